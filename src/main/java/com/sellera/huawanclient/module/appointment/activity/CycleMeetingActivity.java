/*
 * Lets the user pick how often a meeting repeats from six fixed options, then hands the choice
 * back to the caller. The caller's current choice arrives as the "cycleMeeting" extra. setListView
 * matches that extra against the option labels to place the check mark, and each tap moves the
 * mark and overwrites cycleMeeting. The save button returns that string under the same key with
 * RESULT_OK, while both back buttons finish without a result, so the caller keeps its old value.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.view.adapter.CommonAdapter;
import com.sellera.huawanclient.common.view.adapter.ViewHolder;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.huawanvideo.cn.R;

import java.util.ArrayList;
import java.util.List;

public class CycleMeetingActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    @BindView(R.id.cycle_meeting_list)
    ListView cycleMeetingListView;
    @BindString(R.string.appointment_cycle_meeting_never)
    String never;
    @BindString(R.string.appointment_cycle_meeting_day)
    String day;
    @BindString(R.string.appointment_cycle_meeting_mouth)
    String mouth;
    @BindString(R.string.appointment_cycle_meeting_week)
    String week;
    @BindString(R.string.appointment_cycle_meeting_two_week)
    String two_week;
    @BindString(R.string.appointment_cycle_meeting_year)
    String year;

    /**
     * Label of the selected option: it starts as the incoming extra, and save returns it.
     */
    private String cycleMeeting;
    /**
     * Index of the row that shows the check mark. It stays 0, the first option, when the incoming
     * label matches none of the options.
     */
    private int checkId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_meeting);
        // initLogic reads views from the layout, so it must run after setContentView.
        initLogic();
    }

    @Override
    protected  void initLogic(){
        super.initLogic();
        this.initTopbar();
        // Read before setListView, which compares each option label with this value.
        cycleMeeting = getIntent().getStringExtra("cycleMeeting");
        setListView();
    }

    @Override
    public void initTopbar(){
        super.initTopbar();
        toolBarBack.setText(R.string.appointment_appointment);
        toolBarTitle.setText(R.string.regular_meeting);
        toolBarSave.setText(R.string.done);
    }

    @OnClick({R.id.toolbar_back, R.id.back, R.id.toolbar_save})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.back:
            case R.id.toolbar_back:
                this.finish();
                break;
            //编辑完成按钮
            case R.id.toolbar_save:
                // 将需要传递的参数放入Intent中，作为结果返回
                Intent intent = new Intent();
                // Returns the label text itself, not an index, so the caller receives the
                // localized string.
                intent.putExtra("cycleMeeting", cycleMeeting);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            default:
                break;
        }
    }

    private void setListView() {
        // Array order fixes both the display order and the index stored in checkId; for example, a
        // caller passing the week label gets checkId 2.
        String[] cycleMeetings = new String[]{never, day, week, two_week, mouth, year};
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < cycleMeetings.length; i++) {
            list.add(cycleMeetings[i]);
            // Matching is exact string equality against the localized labels, so the caller must
            // pass one of these same strings to get the mark preselected.
            if (cycleMeeting.equals(cycleMeetings[i])) {
                checkId = i;
            }
        }
        final CommonAdapter adapter = new CommonAdapter<String>(this, R.layout.public_cyclemeeting_list_item, list) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                // Only the row whose position equals checkId shows the check image.
                holder.setVisible(R.id.cycle_meeting_checked, position == checkId);
                holder.setText(R.id.cycle_meeting_list_item_show, list.get(position));
            }
        };
        cycleMeetingListView.setAdapter(adapter);
        cycleMeetingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updating both fields keeps the mark and the returned label in step.
                // notifyDataSetChanged then redraws every row so the old mark disappears.
                checkId = position;
                cycleMeeting = list.get(position);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
