/*
 * Lets the user pick how long before an event a reminder fires, from nine fixed choices, and
 * returns that choice when the page closes. setListView fills the list from localized labels and
 * marks the row at checkId, and taps move checkId. finish is overridden, so any close that goes
 * through it sends RESULT_OK with both the selected label and its minute count. Both values are
 * read from two parallel arrays at the same index. There is no save button, so closing the page is
 * how the choice is confirmed.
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

import com.sellera.huawanclient.common.util.LocalUtil;
import com.sellera.huawanclient.common.view.adapter.CommonAdapter;
import com.sellera.huawanclient.common.view.adapter.ViewHolder;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.huawanvideo.cn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒时间页面
 */

public class EventRemiderActivity extends BaseActivity{
    @BindView(R.id.toolbar_back)
    TextView toolBarBack;//导航栏返回
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;//导航栏标题
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;//导航栏完成
    @BindView(R.id.rooms_parties_list)
     ListView roomListView;
    @BindString(R.string.appointment_success_add_event_remind)
    String addEventHint;//添加日程提醒
    @BindString(R.string.remind_time_before_start)
    String beforeMeetingStart;//会议开始时
    @BindString(R.string.remind_time_before_5_min)
    String min5;//5分钟前
    @BindString(R.string.remind_time_before_10_min)
    String min10;//10分钟前
    @BindString(R.string.remind_time_before_15_min)
    String min15;//15分钟前
    @BindString(R.string.remind_time_before_30_min)
    String min30;//30分钟前
    @BindString(R.string.remind_time_before_1_hour)
    String oneHour;//1小时前
    @BindString(R.string.remind_time_before_1_day)
    String oneDay;//1天前
    @BindString(R.string.remind_time_before_2_day)
    String TwoDays;//2天前
    @BindString(R.string.remind_time_before_1_week)
    String oneWeek;//1星期前
    @BindString(R.string.back)
    String back;
    @BindString(R.string.appointment_success_add_event)
    String addEvent;
    /**
     * Minutes before start for each option, in the same order as the labels from setRemindTime.
     * For example, index 6 pairs the one-day label with "1440" (24 × 60). Both arrays must keep
     * the same length and order, or the returned label and minutes will describe different
     * options.
     */
    private  String [] remindTime={"0","5","10","15","30","60","1440","2880","10080"};
    /**
     * Selected row. It starts at 0, the at-start option with "0" minutes, because no earlier
     * choice is read from the intent.
     */
    private   int checkId=0;
    /**
     * Labels shown in the list; the adapter and finish both read them from here.
     */
    private List<String> roomsList;
    private String[] remind;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_number_people);
        initLogic();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // In Chinese the back button shows the add-event label; other languages show a plain back
        // label.
        toolBarBack.setText(LocalUtil.isLanguageZH() ?addEvent:back);
        toolBarTitle.setText(addEventHint);
        // The save button is hidden because the result is returned on close instead.
        toolBarSave.setVisibility(View.GONE);
        roomsList=new ArrayList<>();
        remind = setRemindTime();
        setListView(remind);
    }
    @OnClick({R.id.toolbar_back,R.id.back})
    public void clickEvents(View view){
        switch (view.getId()){
            case R.id.back:
            case R.id.toolbar_back:
                this.finish();
                break;
        }
    }

    /**
     * 关闭页面时返回选择的提醒时间
     */
    @Override
    public void finish() {
        Intent intent=new Intent();
        // Both extras are taken at the same checkId, so they always describe one option; with no
        // tap, they are option 0 and "0".
        intent.putExtra("remind",roomsList.get(checkId));
        intent.putExtra("remindTime",remindTime[checkId]);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * 设置listview数据和监听
     */
    public void setListView(String  [] remind) {
        for (String item:remind){
            roomsList.add(item);
        }
        final CommonAdapter commonAdapter = new CommonAdapter<String>(this, R.layout.public_rooms_parties_list_item, roomsList) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                // Only the row at checkId shows the check image; all other rows hide it, which
                // clears stale marks when rows are recycled.
                if (position==checkId){
                    holder.setVisible(R.id.rooms_parties_image_checked,true);
                }else {
                    holder.setVisible(R.id.rooms_parties_image_checked,false);
                }
                holder.setText(R.id.rooms_parties_show,roomsList.get(position).toString());
            }

        };
        roomListView.setAdapter(commonAdapter);
        roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index changes here; finish looks up the label and minutes from it.
                checkId=position;
                commonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取日程提醒时间选项
     */
    private String[] setRemindTime(){
         // The order here must match remindTime, index for index.
         return new String[]{beforeMeetingStart,min5,  min10, min15, min30, oneHour, oneDay,TwoDays,oneWeek};
    }
}
