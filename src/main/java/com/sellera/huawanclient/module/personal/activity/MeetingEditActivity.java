/*
 * Shows an existing meeting for editing: on creation it asks MeetingEditPresenter to load the
 * meeting named by the "meetingNumber" extra, and the presenter fills the form back through
 * resetTimePicker. Clicks arrive in goSubPage, which either opens pickers whose choices return
 * through numberPickerClickYes, or opens the name, password and time zone pages whose replies
 * return through onActivityResult under request codes 101, 102 and 107. Saving hands the form to
 * the presenter, which calls showMeetingEditSuccess once the change is accepted. Share users see
 * the parties row instead of the cycle and time zone rows and cannot change date, time or
 * duration.
 */
package com.sellera.huawanclient.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.DialogInfoClickListener;
import com.sellera.huawanclient.common.util.LocalUtil;
import com.sellera.huawanclient.common.util.TimeZoneUtil;
import com.sellera.huawanclient.common.view.dialog.NumberPickerUtil;
import com.sellera.huawanclient.common.view.dialog.NumberPickerView;
import com.sellera.huawanclient.config.ClientConfig;
import com.sellera.huawanclient.module.appointment.activity.ChangeNameActivity;
import com.sellera.huawanclient.module.appointment.activity.ChangeTimeZoneActivity;
import com.sellera.huawanclient.module.appointment.activity.HostPasswordActivity;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.personal.presenter.MeetingEditPresenter;
import com.sellera.huawanclient.module.personal.presenter.MeetingEditView;
import com.huawanvideo.cn.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NumberUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;

/**
 * 编辑预约页面
 */
public class MeetingEditActivity extends BaseActivity implements MeetingEditView, NumberPickerView, DialogInfoClickListener {

    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;

    @BindView(R.id.conf_name)
    TextView conf_Name;
    @BindView(R.id.editText_date)
    EditText editTextDate;
    @BindView(R.id.editText_time)
    EditText  editTextTime;
    @BindView(R.id.editText_duration_hour)
    EditText editTextHours;
    @BindView(R.id.editText_duration_minutes)
    EditText editTextMinutes;

    @BindView(R.id.time_zones_show)
    TextView timeZoneShow;
    @BindView(R.id.cycle_meeting_show)
    TextView cycleMeetingShow;

    @BindView(R.id.conf_password)
    TextView conf_password;
    @BindView(R.id.sb_host_video_open)
    SwitchButton hostVideoOpen;
    @BindView(R.id.sb_participants_video_open)
    SwitchButton particpantsVideoOpen;
    @BindView(R.id.sb_allow_front_moderator)
    SwitchButton frontBeforHost;

    @BindView(R.id.rooms_parties)        //与会方
    TextView rooms_parties;

    @BindView(R.id.turn_room_parties)    //与会方
    RelativeLayout turn_rooms_parties;
    @BindView(R.id.turn_cycle_meeting)     //周期性会议
    RelativeLayout turn_cycle_meeting;
    @BindView(R.id.turn_change_time_zone)     //时区
    RelativeLayout turn_Change_time_zone;

    @BindString(R.string.request_modify_meeting_success)
    String request_modify_meeting_success;
    @BindString(R.string.request_modify_meeting_no_durations)
    String request_modify_meeting_no_durations;
    @BindString(R.string.request_modify_meeting_error)
    String request_modify_meeting_error;
    @BindString(R.string.request_modify_meeting_conflict)        //修改时间时存在冲突的会议提示语
    String request_modify_meeting_conflict;
    @BindString(R.string.invalid_time_select_early)  //选择时间早于当前时间
    String invalid_time_select_early;
    @BindString(R.string.not_pwd) // 密码未设置时显示
    String optional;

    @BindString(R.string.personal_list_edit)
    String appointment;
    @BindString(R.string.yes)
    String yes;
    @BindString(R.string.no)
    String no;

    /**
     * The presenter is built with this activity as its MeetingEditView, so it can fill the form
     * and read the message strings and host key through the overrides below.
     */
    private MeetingEditPresenter presenter = new MeetingEditPresenter(this);

    /**
     * Zero-padded hour labels "00" to "23", filled in initLogic and offered by both the start-time
     * picker and the duration-hour picker.
     */
    String[] hours = new String[24];//小时数组
    /**
     * Zone used to convert the chosen start time to GMT on save; it starts as the default zone and
     * is replaced by the zone id returned under request code 107.
     */
    private String timeZoneId;//时区id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initLogic, which reads the bound views.
        setContentView(R.layout.activity_meeting_edit);
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with the presenter's class name when the page
        // goes away.
        OkHttpUtils.getInstance().cancelTag(MeetingEditPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolBarBack.setText(R.string.personal);
        toolBarTitle.setText(R.string.personal_list_edit);
        // With an empty label the toolbar save item shows nothing; saving goes through the
        // R.id.save view instead.
        toolBarSave.setText("");


        //加入默认时区
        timeZoneShow.setText(TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneName());
        // The shown name and the id both come from the default zone, so they stay in step until
        // the time zone page returns a new pair.
        timeZoneId = TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneId();

        //临时用户显示与会方，隐藏周期性会议和时区
        if (UserCache.getInstance().isShareUser()) {
            turn_cycle_meeting.setVisibility(View.GONE);
            turn_Change_time_zone.setVisibility(View.GONE);
        } else {
            turn_rooms_parties.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // The meeting number must be set before getMeetingMsg, which loads that meeting.
        presenter.setMeetingNumber(intent.getStringExtra("meetingNumber"));
        presenter.getMeetingMsg();

        //设置小时
        for(int i=0;i<hours.length;i++) {
            // Single digits get a leading zero, so 7 becomes "07" while 15 stays "15".
            if (i < 10) {
                hours[i] = "0" + i;
            }
            else {
                hours[i] = i + "";
            }
        }
    }

    @OnClick({R.id.toolbar_back,R.id.toolbar_save,R.id.editText_date,R.id.editText_time,R.id.back,R.id.save,
            R.id.editText_duration_hour,R.id.editText_duration_minutes,
            R.id.turn_change_name,R.id.turn_change_time_zone,R.id.turn_host_password,R.id.turn_room_parties})
    public void goSubPage(View view) {             //点击事件
        switch (view.getId()) {
            case R.id.toolbar_back:
            case R.id.back://点击返回：结束本页面
                finish();
                break;
            case R.id.editText_date:    //日期的选取
                // Share users may not change the start date, so the click is ignored; the same
                // early return guards the time and both duration fields below.
                if (UserCache.getInstance().isShareUser())
                {
                    return;
                }
                NumberPickerUtil.showDatePicker(this, this, TYPE_DATE_PICKER);
                break;
            case R.id.editText_time:  //时间的选取
                if (UserCache.getInstance().isShareUser())
                {
                    return;
                }
                // The shown time is converted back to 24-hour form before it is passed to the
                // picker as its current value.
                NumberPickerUtil.showTimePicker(this, this, hours,ClientConfig.minuts, DateUtil.convertAmPmTo24Hour(editTextTime.getText().toString()));
                break;
            case R.id.editText_duration_hour:  //时长的选取
                //临时用户不能修改时间
                if (UserCache.getInstance().isShareUser())
                {
                    return;
                }
                NumberPickerUtil.showNumberPicker(this, hours,this, TYPE_NUMBER_PICKER_PICKER_HOUR);
                break;
            case R.id.editText_duration_minutes:  //时长的选取
                //临时用户不能修改时间
                if (UserCache.getInstance().isShareUser())
                {
                    return;
                }
                NumberPickerUtil.showNumberPicker(this, ClientConfig.minuts,this, TYPE_NUMBER_PICKER_PICKER_MINUTES);
                break;
            case R.id.save://保存修改信息
                //设置选择项是否开启
                presenter.setOptionVideoHost(this.hostVideoOpen.isChecked()?"1":"2");//主持人视频是否允许，1代表允许，2代表不允许
                presenter.setOptionVideoParticipants(this.particpantsVideoOpen.isChecked()?"1":"2");//其他与会方视频是否允许，1代表允许，2代表不允许
                presenter.setOptionJbh(this.frontBeforHost.isChecked()?"1":"0");//0代表主持人不在与会者不能进入会议，1代表主持人不在与会者可以进入会议
                // Start time is the chosen local date and time converted to GMT in timeZoneId;
                // duration is sent in minutes, e.g. 2 hours and 30 minutes gives 2*60+30 = 150.
                // Both duration fields must hold plain integers, or parseInt throws.
                presenter.MeetingEdit(DateUtil.convert2GMTTime(getSelectedTime(),timeZoneId),
                        String.valueOf(Integer.parseInt(editTextHours.getText().toString()) *60
                                + Integer.parseInt(editTextMinutes.getText().toString())),
                        conf_Name.getText().toString(), getHostkey());        //开始时间，时长，会议名,主持人密码
                break;

            case R.id.turn_change_time_zone:    //修改时区
                // Request codes 107, 101 and 102 used here must match the cases in
                // onActivityResult that read each page's reply.
                Intent intent = new Intent(this, ChangeTimeZoneActivity.class);
                intent.putExtra("fromPage","2");
                intent.putExtra("timeZoneName", timeZoneShow.getText().toString());
                startActivityForResult(intent, 107);
                break;
            case R.id.turn_change_name:    //修改名称
                intent = new Intent(this, ChangeNameActivity.class);
                intent.putExtra("fromPage","2");
                intent.putExtra("conf_name", conf_Name.getText().toString());
                startActivityForResult(intent, 101);
                break;
            case R.id.turn_host_password:       //修改密码
                intent = new Intent(this, HostPasswordActivity.class);
                intent.putExtra("fromPage","2");
                intent.putExtra("conf_password", conf_password.getText().toString());
                startActivityForResult(intent, 102);
                break;
        }
    }

    /**
     * 选择的会议开始时间（日期加时间）
     */
    public String getSelectedTime() {
        // Builds "yyyy-MM-dd HH:mm:ss" from the first ten characters of the date field, which hold
        // the date while any weekday text after it is dropped, plus the 24-hour time and ":00"
        // seconds.
        return editTextDate.getText().toString().substring(0,10)+" "+getInputTime()+":00";
    }

    /**
     * 会议时间
     */
    public String getInputTime() {
        // The time field shows AM/PM form, so it is converted back to 24-hour HH:mm before use.
        return DateUtil.convertAmPmTo24Hour(editTextTime.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//页面返回
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-page leaves the form unchanged, and data is not read in that case.
        if(resultCode != RESULT_OK)  return;
        switch (requestCode) {
            case 101:
            {
                conf_Name.setText(data.getStringExtra("conf_name"));
                break;
            }
            case 107:
            {
                timeZoneShow.setText(data.getStringExtra("timeZoneName"));
                timeZoneId = data.getStringExtra("timeZoneId");
                break;
            }
            case 102:
            {
                // An empty password is shown as the not-set text, which getHostkey later turns
                // back into an empty host key.
                conf_password.setText(StringUtil.isEmpty(data.getStringExtra("conf_password"))?optional:data.getStringExtra("conf_password"));
                break;
            }
        }
    }

    @Override
    public void resetTimePicker(String time, int duration,String name, Boolean isFrontModerator,Boolean isHostVideoOpen,Boolean isParticipantsVideoOpen,
                                String hostPassword,String roomsParties,  int cycleType) {
        // Time arrives as "yyyy-MM-dd HH:mm:ss"; the date part is shown with a weekday suffix in
        // the app language and the time part in AM/PM form.
        editTextDate.setText(DateUtil.convertWithWeektail(DateUtil.date2Str(DateUtil.str2Date(time, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"),
                LocalUtil.isLanguageZH()));
        editTextTime.setText(DateUtil.convert24ToAmPm(DateUtil.date2Str(DateUtil.str2Date(time, "yyyy-MM-dd HH:mm:ss"), "HH:mm")));
        // Duration arrives in minutes and is split, e.g. 95 gives 1 hour and 35 minutes.
        editTextHours.setText(Integer.toString(duration/60));
        editTextMinutes.setText(Integer.toString(duration%60));
        conf_Name.setText(name);
        hostVideoOpen.setChecked(isHostVideoOpen);
        particpantsVideoOpen.setChecked(isParticipantsVideoOpen);
        frontBeforHost.setChecked(isFrontModerator);
        // With no password the field keeps its current text.
        if (hostPassword != null && hostPassword.length() > 0) {
            conf_password.setText(hostPassword);
        }
        if (UserCache.getInstance().isShareUser()) {
            rooms_parties.setText(roomsParties);    //与会方显示
        }
        // Only cycle type 2 shows yes; any other value shows no.
        cycleMeetingShow.setText(cycleType==2?yes:no);//是否是周期性会议
    }


    private void edit() {
        // Returns RESULT_OK so the calling page can tell the meeting was changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getRequest_modify_meeting_success() {
        return request_modify_meeting_success;
    }

    @Override
    public String getRequest_modify_meeting_error() {
        return request_modify_meeting_error;
    }

    @Override
    public String getRequest_modify_meeting_conflict() {
        return request_modify_meeting_conflict;
    }

    @Override
    public String getRequest_modify_meeting_no_durations() {
        return request_modify_meeting_no_durations;
    }


    @Override
    public String getRequest_midify_meeting_time_early() {
        return invalid_time_select_early;
    }

    @Override
    public String getHostkey() {
        // Returns the field text as the host key unless that text equals the not-set label, in
        // which case an empty key is returned.
        if(!this.conf_password.getText().equals(optional)) {
            return  conf_password.getText().toString();
        }
        return "";
    }

    @Override
    public void showMeetingEditSuccess() {
        edit();
    }

    @Override
    public void numberPickerClickYes(int flag, int flag2,int flag3, int type) {
        switch (type) {
            case TYPE_DATE_PICKER:        //日期
                // Month and day are padded with numberComplement to build "yyyy-MM-dd"; both sides
                // of the check are parsed at midnight, so today passes and only earlier days are
                // rejected with message code 406.
                String timeP = flag + "-" +
                        NumberUtil.numberComplement(flag2) + "-" +
                        NumberUtil.numberComplement(flag3);
                if (DateUtil.str2Date(timeP, "yyyy-MM-dd").getTime() < DateUtil.str2Date(DateUtil.getTodayStr(), "yyyy-MM-dd").getTime()) {
                    showInfo(406, invalid_time_select_early);
                } else {
                    editTextDate.setText(DateUtil.convertWithWeektail(timeP, LocalUtil.isLanguageZH()));
                    presenter.setChangeTime(true);//只要选择了时间后 就已经认定修改了时间。
                }
                break;
            case TYPE_TIME_PICKER:        //时间
                // The hour gets a leading zero, e.g. 9 becomes "09"; minute index 0 picks
                // ClientConfig.minuts[0] and any other index picks minuts[1].
                timeP =  (flag < 10 ? "0" + flag:flag) + ":" +
                        (flag2==0?ClientConfig.minuts[0]:ClientConfig.minuts[1]);
                // Unlike the date check, this compares the full start instant with the current
                // moment, so an earlier time on today's date is rejected.
                if(DateUtil.str2Date(editTextDate.getText().toString().substring(0,10)+" "+timeP+":00").getTime()
                        < new Date().getTime()) {
                    showInfo(406,invalid_time_select_early);
                }
                else {
                    editTextTime.setText(DateUtil.convert24ToAmPm(timeP));
                    presenter.setChangeTime(true);//只要选择了时间后 就已经认定修改了时间。
                }
                break;
            case TYPE_NUMBER_PICKER_PICKER_HOUR:
                editTextHours.setText(String.valueOf(flag));
                break;
            case TYPE_NUMBER_PICKER_PICKER_MINUTES:
                // Only the first two entries of ClientConfig.minuts can be chosen here, the same
                // two the time picker offers.
                editTextMinutes.setText(flag==0?ClientConfig.minuts[0]:ClientConfig.minuts[1]);
            default:
                break;
        }
    }


    @Override
    public void clickYes(int type) {
        // Dialog type 1 closes the page with RESULT_OK, just as a successful save does.
        if (type == 1) {
            edit();
        }
    }

}
