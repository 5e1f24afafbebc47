/*
 * Shows the time zones from TimeZoneUtil's map in a single-choice list, marks the zone whose name
 * came in the "timeZoneName" extra, and filters the list as the user types. The presenter holds
 * the full id-to-name map, a second map for search hits, and an id list and a name list. This code
 * expects map2list to rebuild those lists from whichever map it is given, aligned by index.
 * checkedZoneId follows the user's pick across searches, and setAdapter recomputes checkedId from
 * it each time the list is rebuilt.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.util.TimeZoneUtil;
import com.sellera.huawanclient.module.appointment.presenter.ChangeTimeZonePresenter;
import com.sellera.huawanclient.module.appointment.presenter.ChangeTimeZoneView;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.common.view.adapter.CommonAdapter;
import com.sellera.huawanclient.common.view.adapter.ViewHolder;
import com.huawanvideo.cn.R;

import java.util.List;

/**
 * Picks a time zone from a searchable list. Save returns the "timeZoneName" and "timeZoneId"
 * extras for the checked zone.
 */
public class ChangeTimeZoneActivity extends BaseActivity implements ChangeTimeZoneView {
    @BindView(R.id.time_zone_list)
    ListView listView;
    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    @BindView(R.id.time_zone_search)
    LinearLayout timeZoneSearch;
    @BindView(R.id.change_time_zone_search)
    EditText editText;

    /**
     * Starts at 0, so if getCheckId finds no matching name, the first row is checked.
     */
    private int checkedId=0;
    /** The checked zone's id; checkedId is its row in the lists as they show now, -1 if absent. */
    private String checkedZoneId;

    private ChangeTimeZonePresenter presenter=new ChangeTimeZonePresenter(this);

    @BindString(R.string.appointment)
    String appointment;
    @BindString(R.string.personal_list_edit)
    String edit;
    @BindString(R.string.personal_room_setting)
    String personalRoomSeeting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_time_zone);
        initLogic();
        // initLogic runs first to attach the search field's focus listener; initViews then fills
        // the list and reads the intent.
        initViews();
    }

    protected void initViews(){
        Intent intent=getIntent();
        String timeZoneName=intent.getStringExtra("timeZoneName");
        String fromPage = intent.getStringExtra("fromPage");
        getBackBar(fromPage);
        // Must run before getCheckId and setAdapter, which read the presenter's lists.
        presenter.setTimeZoneMap(TimeZoneUtil.getTimeZoneUtil().getTimeZoneMap());
        getCheckId(timeZoneName);

        listView.setChoiceMode(listView.CHOICE_MODE_SINGLE);
        setAdapter(presenter.getTimeZoneNameList());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only text restores the full list; anything else is matched
                // in its trimmed form. Each edit rebuilds the adapter.
                if(editText.getText().length()<=0||editText.getText().toString().trim().equals("")){
                    presenter.map2list(presenter.getTimeZoneMap());
                    setAdapter(presenter.getTimeZoneNameList());
                }else{
                    search(editText.getText().toString().trim());
                }
            }
        });
        // Scrolls so the incoming zone's row is visible on open.
        listView.setSelection(checkedId);
    }

    /**
     * "1", "2" and "3" choose the back label; other values leave it unchanged.
     */
    private void getBackBar(String fromPage) {
        if (fromPage.equals("1")) {
            toolBarBack.setText(appointment);
        } else if (fromPage.equals("2")) {
            toolBarBack.setText(edit);
        } else if (fromPage.equals("3")) {
            toolBarBack.setText(personalRoomSeeting);
        }
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the search bar once the field is focused; nothing in this class makes it
                // visible again.
                if(hasFocus){
                    timeZoneSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initTopbar() {
        super.initTopbar();
        toolBarBack.setText("");
        toolBarTitle.setText(R.string.time_zone);
        toolBarSave.setText(R.string.done);
    }

    @OnClick({R.id.back,R.id.toolbar_back,R.id.toolbar_save})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_save:
                Intent intent=new Intent();
                // The checked zone goes back, whether or not a search now hides its row.
                intent.putExtra("timeZoneName",presenter.getTimeZoneMap().get(checkedZoneId));
                intent.putExtra("timeZoneId",checkedZoneId);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * Rebuilds the search hits from scratch. It clears the hit map, then restores the full lists
     * so that index j covers every zone even after an earlier, narrower search. It keeps each zone
     * whose name contains keywords, using a case-sensitive substring test, so "Tok" matches
     * "Tokyo" but "tok" does not. The lists are then rebuilt from the hits only and the adapter is
     * replaced.
     */
    public void search(String keywords){
        presenter.getTimeZoneMapNew().clear();
        presenter.map2list(presenter.getTimeZoneMap());
        for(int j=0;j<presenter.getTimeZoneMap().size();j++){
            if(presenter.getTimeZoneNameList().get(j).indexOf(keywords)>-1){
                // Keyed by the zone id taken from the same index j, so the id and name stay
                // paired.
                presenter.getTimeZoneMapNew().put(presenter.getTimeZoneIdList().get(j),presenter.getTimeZoneNameList().get(j));
            }
        }
        if(presenter.getTimeZoneMapNew()!=null){
            presenter.map2list(presenter.getTimeZoneMapNew());
            setAdapter(presenter.getTimeZoneNameList());
        }else{
            setAdapter(null);
        }
    }

    /**
     * A new adapter is built on every call. checkedId is set to the checked zone's row in the new
     * lists, so the check mark stays on that zone, or shows nowhere if a search hides it.
     */
    public void setAdapter(List<String> list){
        // indexOf on the id list. Example: the checked zone is at row 40 of the full list. A
        // search that leaves it third gives 2; a search that leaves it out gives -1, and then no
        // row shows the mark.
        checkedId=presenter.getTimeZoneIdList().indexOf(checkedZoneId);
        final CommonAdapter adapter=new CommonAdapter<String>(this,list, R.layout.public_time_zone_list_item) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                // Reads the list passed in, while clicks read the presenter's id list; the two
                // line up because callers pass the presenter's name list.
                holder.setText(R.id.time_zone,list.get(position));
                if(position==checkedId)
                    holder.getView(R.id.time_zone_checked).setVisibility(View.VISIBLE);
                else
                    holder.getView(R.id.time_zone_checked).setVisibility(View.INVISIBLE);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for(int j= 0;j<parent.getCount();j++){
                    checkedId=position;
                    // Stores the id, not only the row, so the choice survives later searches or
                    // resets that change row numbers.
                    checkedZoneId=presenter.getTimeZoneIdList().get(position);
                    // Redraws the rows so convert moves the check mark to the new checkedId.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Finds the row whose name equals timeZoneName. With duplicates the last match wins; with no
     * match, checkedId keeps its earlier value. checkedZoneId is then read at that row of the full
     * id list.
     */
    private void getCheckId(String timeZoneName) {
        Log.e("God","传入时区名为"+timeZoneName);
        for(int i=0;i<presenter.getTimeZoneMap().size();i++){
            if(presenter.getTimeZoneNameList().get(i).equals(timeZoneName)){
                checkedId=i;
            }
        }
        checkedZoneId=presenter.getTimeZoneIdList().get(checkedId);
    }
}
