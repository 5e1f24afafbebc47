/*
 * Runs a meeting-booking screen. Widgets collect the name, host key, date, start time, duration,
 * time zone, party size, repeat rule and video options, and an AppointmentPresenter holds the
 * booking state and makes the server calls. Edits go into the presenter through updateFields with
 * numeric field codes (101 name, 102 host key, 103 date, 104 time, 105 hours, 106 minutes, 107
 * zone id, 109 parties, 114 repeat, 117 zone name, 118 repeat end), and updatePageFields writes
 * values for these codes into the widgets. Child activities started for a result, picker dialogs
 * and the time ruler's callbacks all feed values in through these paths, and the getters read the
 * widgets back for the presenter. The flag_edit field links onActivityResult and onResume, so that
 * a return from certain editors keeps the calendar position instead of resetting it to today.
 */
package com.sellera.huawanclient.module.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.DialogOneButtonClickListener;
import com.sellera.huawanclient.common.util.LocalUtil;
import com.sellera.huawanclient.common.util.TimeZoneUtil;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.common.view.dialog.NumberPickerUtil;
import com.sellera.huawanclient.common.view.dialog.NumberPickerView;
import com.sellera.huawanclient.common.view.ruler.Block;
import com.sellera.huawanclient.common.view.ruler.RulerError;
import com.sellera.huawanclient.common.view.ruler.RulerHandler;
import com.sellera.huawanclient.common.view.ruler.RulerShow;
import com.sellera.huawanclient.config.ClientConfig;
import com.sellera.huawanclient.model.RecommendData;
import com.sellera.huawanclient.module.appointment.activity.AddRoomsActivity;
import com.sellera.huawanclient.module.appointment.activity.AppointmentNumberPeopleActivity;
import com.sellera.huawanclient.module.appointment.activity.AppointmentSuccessActivity;
import com.sellera.huawanclient.module.appointment.activity.ChangeNameActivity;
import com.sellera.huawanclient.module.appointment.activity.ChangeTimeZoneActivity;
import com.sellera.huawanclient.module.appointment.activity.CycleMeetingActivity;
import com.sellera.huawanclient.module.appointment.activity.HostPasswordActivity;
import com.sellera.huawanclient.module.appointment.activity.RoomsListActivity;
import com.sellera.huawanclient.module.appointment.presenter.AppointmentPresenter;
import com.sellera.huawanclient.module.appointment.presenter.AppointmentView;
import com.sellera.huawanclient.module.common.BaseFragment;
import com.huawanvideo.cn.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelroto.weekcalendar.view.WeekCalendar;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.NumberUtil;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;
import java.util.List;

/**
 * Implements AppointmentView so the presenter, which is built with this fragment, can drive the
 * screen. NumberPickerView delivers picker choices to numberPickerClickYes, and
 * DialogOneButtonClickListener delivers dialog confirmations to clickYes.
 */
public class FragmentAppointment extends BaseFragment implements AppointmentView, NumberPickerView, DialogOneButtonClickListener {
    /**
     * A day click here sets the date field and reloads that day's data (see initCalendar).
     * Pickers, the room list result and onResume move the calendar through goToDate.
     */
    @BindView(R.id.week_calendar)
    WeekCalendar weekCalendar;

    @BindView(R.id.editText_date)
    EditText editText_date;

    @BindView(R.id.editText_time)
    EditText editText_time;

    @BindView(R.id.editText_duration_hour)
    EditText editText_duration_hour;

    @BindView(R.id.editText_duration_minutes)
    EditText editText_duration_minutes;

    /**
     * Hidden while the start-now switch is checked, through the listener installed in initViews.
     */
    @BindView(R.id.start_time_layout)
    LinearLayout start_time_layout;

    private boolean flag_edit;//标识是否编辑过，若编辑过则不要重新初始化数据

    @BindView(R.id.conf_name)
    TextView conf_name;

    @BindView(R.id.conf_password)
    TextView conf_password;

    @BindView(R.id.conf_parties)
    TextView confParties;

    /**
     * Shown only when the repeat text is something other than the never string; this is updated
     * after result 114.
     */
    @BindView(R.id.choice_cycleMeeting_time)
    RelativeLayout choice_cycleMeeting_end_time;

    /**
     * Visible only in immediate mode. It is disabled after a room is chosen from the room list
     * (result 110) and can be re-enabled through setPartiesEnable.
     */
    @BindView(R.id.turn_number_people)
    RelativeLayout turn_number_people;

    @BindView(R.id.cycle_meeting_show)
    TextView cycle_meeting_show;

    @BindView(R.id.toolbar_back)
    TextView toolBarBack;

    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    @BindView(R.id.toolbar_save)
    TextView toolBarSave;

    @BindView(R.id.sb_allow_front_moderator)
    SwitchButton sb_allow_front_moderator;

    @BindView(R.id.sb_host_video_open)
    SwitchButton sb_host_video_open;

    @BindView(R.id.sb_participants_video_open)
    SwitchButton sb_participants_video_open;

    /**
     * When checked, getImmediate returns 1 and the start time block is hidden.
     */
    @BindView(R.id.now_start_bt)
    SwitchButton now_start_bt;

    @BindView(R.id.now_start)
    RelativeLayout now_start;

    @BindView(R.id.turn_cycle_meeting)
    RelativeLayout turn_cycle_meeting;

    @BindView(R.id.ruler_layout)
    RelativeLayout ruler_layout;

    /**
     * Created together with the fragment and given this fragment as its AppointmentView.
     */
    private AppointmentPresenter presenter = new AppointmentPresenter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so no parent applies the root element's layout parameters.
        // initCommonLogic receives the view before presenter.initLogic runs.
        View myView = inflater.inflate(R.layout.fragment_appointment, null);
        //实现通用的逻辑
        initCommonLogic(myView);
        //初始化进入为页面添加的逻辑
        presenter.initLogic();
        return myView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with the presenter's class name when the fragment
        // is destroyed.
        OkHttpUtils.getInstance().cancelTag(AppointmentPresenter.class.getName());
    }

    /**
     * Resets the screen to defaults: it clears the ruler, resets the presenter's data, turns on
     * both video switches and the moderator switch, and turns start-now off. It then shows the
     * widget set for an immediate (isNow) or a scheduled booking and moves the calendar to today.
     */
    @Override
    public void initViews(boolean isNow) {
        ruler.resetRuler(true);
        ruler.setRulerHandler(rulerHandler);

        presenter.resetData();
        //设置日历点击事件和标记日期
        initCalendar();

        sb_host_video_open.setCheckedImmediately(true);
        sb_allow_front_moderator.setCheckedImmediately(true);
        sb_participants_video_open.setCheckedImmediately(true);

        // On the first call no checked-change listener is attached yet, so this reset does not
        // change start_time_layout's visibility.
        now_start_bt.setCheckedImmediately(false);// Start now
        conf_password.setText(optional);
        now_start_bt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    start_time_layout.setVisibility(View.GONE);
                } else {
                    start_time_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Immediate mode shows the start-now row and the party-size row and hides repeating.
        // Scheduled mode shows the repeat row, resets its text to the never value, and hides both
        // the repeat end-date row and the party-size row. The ruler layout stays hidden in both
        // modes.
        if (isNow) {
            now_start.setVisibility(View.VISIBLE);
            ruler_layout.setVisibility(View.GONE);
            turn_cycle_meeting.setVisibility(View.GONE);
            layout_bottom_share.setVisibility(View.VISIBLE);
            turn_number_people.setVisibility(View.VISIBLE);
        } else {
            now_start.setVisibility(View.GONE);
            ruler_layout.setVisibility(View.GONE);
            turn_cycle_meeting.setVisibility(View.VISIBLE);
            choice_cycleMeeting_end_time.setVisibility(View.GONE);
            cycle_meeting_show.setText(cycleMeetingNever);
            layout_bottom_share.setVisibility(View.VISIBLE);
            turn_number_people.setVisibility(View.GONE);
        }
        //跳转日历到指定的一天
        calendarGoToSpecifiedData(DateUtil.getTodayDate());
    }

    @Override
    public void showRecommendTime(List<RecommendData> list) {
        // With exactly one suggestion the dialog gets null as its second slot. With two or more,
        // only the first two are offered. A null or empty list shows nothing. The user's choice
        // comes back to clickYes as position 111 or 112.
        if (list != null && list.size() == 1) {
            DialogUtil.showRecommendDialog(getActivity(), list.get(0), null , FragmentAppointment.this, getImmediate());
        } else if (list != null && list.size() >= 2) {//有推荐时间，弹出窗口进行选择
            DialogUtil.showRecommendDialog(getActivity(), list.get(0), list.get(1), FragmentAppointment.this, getImmediate());
        }
    }

    private void initCalendar() {
        // A day click stores the date under code 103, resets the selected date and time in the
        // presenter, and then asks it to load data for that day.
        weekCalendar.setOnDateClickListener(new WeekCalendar.OnDateClickListener() {
            @Override
            public void onDateClick(String data) {
                presenter.updateFields(103, data);
                presenter.restDateAndTimeBySelected();
                presenter.loadData(data, true);
            }
        });
        //设置日历标记的日期
        showAppointedDateOnCalendarView(null);
    }

    @Override
    public void updateRuler(String date, List<Block> blocks) {
        // Share users skip ruler drawing entirely. For other users the ruler is cleared before the
        // day's blocks are drawn, and the label shows the room name followed by the party count
        // and the people string in parentheses, for example name(8 people).
        if (UserCache.getInstance().isShareUser()) return;
        ruler.resetRuler(true);
        ruler.updateByDate(date, blocks);
        mettingRoomName.setVisibility(View.VISIBLE);
        mettingRoomName.setText(presenter.getRoomName() + "(" + UserCache.getInstance().getNumParties() + peopleStr +")");
    }

    @Override
    public void updateRulerOccupyBlocks(List<Block> blocks) {
        if (UserCache.getInstance().isShareUser()) return;
        // Unlike updateRuler, this does not reset the ruler first; it only replaces the occupied
        // blocks before refreshing the room label.
        ruler.updateOccupyBlocks(blocks);
        mettingRoomName.setVisibility(View.VISIBLE);
        mettingRoomName.setText(presenter.getRoomName() + "(" + UserCache.getInstance().getNumParties() + peopleStr +")");
    }

    @Override
    public void scrollRulerTo(int position) {
        // Share users skip ruler scrolling, as they skip every other ruler update.
        if (UserCache.getInstance().isShareUser()) return;
        ruler.scrollToRelativeIndex(position);
    }

    @Override
    public boolean updateRulerBySelectPeriod(int start, int end) {
        // For share users the ruler is bypassed and true is returned. For other users the ruler's
        // own result for the start and end selection is returned.
        if (UserCache.getInstance().isShareUser()) return true;
        return ruler.updateBySelect(start, end);
    }

    @Override
    public int getOptionJbh() {
        // Two encodings are in use. The moderator and immediate flags are 1 or 0, while the two
        // video options in getOptionStartType and getOptionVideoParticipants are 1 for on and 2
        // for off.
        return sb_allow_front_moderator.isChecked() ? 1: 0;
    }

    @Override
    public int getImmediate() {
        return now_start_bt.isChecked() ? 1: 0;
    }

    @Override
    public boolean getIsCycle() {
        // Any repeat text other than the never string counts as repeating, so this check depends
        // on cycle_meeting_show holding exactly that localized string when there is no repeat.
        return cycle_meeting_show.getText().toString().equals(cycleMeetingNever) ? false : true;
    }

    @Override
    public void calendarGoToSpecifiedData(Date todayDate) {
        weekCalendar.goToDate(todayDate, false);
    }

    @Override
    public int getOptionStartType() {
        return sb_host_video_open.isChecked() ? 1 : 2;
    }

    @Override
    public int getOptionVideoParticipants() {
        return sb_participants_video_open.isChecked() ? 1 : 2;
    }

    @Override
    public void showAppointedDateOnCalendarView(List<String> listsData) {
        // A null list, as passed from initCalendar, is handed on to the calendar unchanged.
        weekCalendar.setSelectDates(listsData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 555 from any child finishes the host activity, whatever the request code.
        // Because 555 is not RESULT_OK, the next check then returns.
        if (resultCode == 555) {
            getActivity().finish();
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Each editor's result goes into the presenter by field code. The name, password, time
        // zone and party-size editors set flag_edit so that the following onResume keeps the
        // calendar where it is. The room list and repeat results do not set it.
        switch (requestCode) {
            case 101://修改会议名称
                presenter.updateFields(requestCode, data.getStringExtra("conf_name"));
                flag_edit = true;
                break;
            case 102://修改host密码
                String hoestPassword = data.getStringExtra("conf_password");
                presenter.updateFields(requestCode, hoestPassword);
                // An empty password shows the not_pwd text, which is the same string held in
                // optional; getHostKey compares against that string.
                if (TextUtils.isEmpty(hoestPassword)) {
                    conf_password.setText(getString(R.string.not_pwd));
                } else {
                    conf_password.setText(hoestPassword);
                }
                flag_edit = true;
                break;
            case 107://选择时区
                // The zone id and the zone display name are stored under separate codes, 107 and
                // 117. In updatePageFields, code 107 controls whether the converted-time row is
                // shown.
                presenter.updateFields(107, data.getStringExtra("timeZoneId"));
                presenter.updateFields(117, data.getStringExtra("timeZoneName"));
                flag_edit = true;
                break;
            case 109://参会者数目
                presenter.updateFields(requestCode, data.getStringExtra("confParties"));
                flag_edit = true;
                break;
            case 110://选择会议室
                // A chosen room brings its party size, stored under the party code 109, along with
                // its start time and duration. The calendar and the date, time and duration fields
                // are moved to match, the time zone conversion is recomputed, and party-size
                // selection is locked.
                presenter.updateFields(109, data.getStringExtra("confParties"));
                presenter.setRoomId(data.getStringExtra("roomId"));
                // 修改日期，时间，时长
                weekCalendar.goToDate(DateUtil.str2Date(data.getStringExtra("startTime"), "yyyy-MM-dd"));
                // Duration comes back in minutes and is split into hours and remaining minutes.
                // For example, "90" gives hour "1" and minutes "30", and getTotalDuration then
                // reads back 90 for the time zone recompute.
                upDatePicker(DateUtil.getFormatDate(data.getStringExtra("startTime"), "yyyy-MM-dd"),
                        DateUtil.getFormatDate(data.getStringExtra("startTime"), "HH:mm"),
                        String.valueOf(Integer.valueOf(data.getStringExtra("durations")) / 60),
                        String.valueOf(Integer.valueOf(data.getStringExtra("durations")) % 60));
                // 修改时区
                presenter.setTimeZoneTime(presenter.getTimeZoneName(), presenter.getTimeZoneID(), getSelectedTime(), getTotalDuration());
                //禁用参会者数目选择
                turn_number_people.setEnabled(false);
                break;
            case 114://重复会议
                presenter.updateFields(114, data.getStringExtra("cycleMeeting"));
                // Visibility of the end-date row is derived from getIsCycle, which reads the
                // current repeat text.
                choice_cycleMeeting_end_time.setVisibility(getIsCycle() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void updatePageFields(int fieldName, String fieldValue) {
        // Maps each field code to its widget; codes with no case here are ignored. The date is
        // displayed with a weekday suffix and the time in AM/PM form, so the readers convert back:
        // getSelectedTime keeps only the first ten characters of the date, and getInputTime turns
        // the time back into 24-hour form.
        switch (fieldName) {
            case 101:
                conf_name.setText(fieldValue);
                break;
            case 102:
                conf_password.setText(StringUtil.isEmpty(fieldValue) ? optional : fieldValue);
                break;
            case 103:
                editText_date.setText(DateUtil.convertWithWeektail(fieldValue ,LocalUtil.isLanguageZH()));
                break;
            case 104:
                editText_time.setText(DateUtil.convert24ToAmPm(fieldValue));
                break;
            case 105:
                editText_duration_hour.setText(fieldValue);
                break;
            case 106:
                editText_duration_minutes.setText(fieldValue);
                break;
            case 107:
                // The converted-time row appears only when the chosen zone id differs from the
                // default zone id.
                if (!TimeZoneUtil.getTimeZoneUtil().getDefaultTimeZoneId().equals(fieldValue)) {
                    time_zone_time_show.setVisibility(View.VISIBLE);
                } else {
                    time_zone_time_show.setVisibility(View.GONE);
                }
                break;
            case 109:
                confParties.setText(fieldValue);
                break;
            case 116:
                timeZoneResult.setText(fieldValue);
                break;
            case 117:
                timeZoneName.setText(fieldValue);
                break;
            case 114:
                // Besides updating the display, code 114 also sets the presenter's repeat value,
                // so getCycleMeeting and the shown text agree.
                presenter.setCycleMeeting(fieldValue);
                cycle_meeting_show.setText(fieldValue);
                break;
            case 118:
                cycle_meeting_end_time_show.setText(fieldValue);
                break;
        }
    }

    @Override
    public String getHostKey() {
        // Compares the displayed password text with the optional placeholder. When they differ,
        // the text is returned as the host key; otherwise an empty string is returned.
        if (!conf_password.getText().equals(optional)) {
            return conf_password.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    public void upDatePicker(String date, String time, String hour, String min) {
        // The date goes straight into the date field here, while the time and both duration parts
        // pass through the presenter's updateFields.
        updatePageFields(103, date);
        presenter.updateFields(104, time);
        presenter.updateFields(105, hour);
        presenter.updateFields(106, min);
    }

    @Override
    public String getSelectedTime() {
        // Builds "yyyy-MM-dd HH:mm:00" from the first ten characters of the date field and the
        // 24-hour input time. A start of 14:30 yields the suffix " 14:30:00". This relies on the
        // displayed date beginning with the ten-character yyyy-MM-dd form.
        return editText_date.getText().toString().substring(0, 10) + " " + getInputTime() + ":00";
    }

    @Override
    public int getTotalDuration() {
        // Total minutes from the two duration fields; for example, 1 hour and 30 minutes gives 90.
        // Empty or non-numeric text makes Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(editText_duration_hour.getText().toString()) * 60 +
                Integer.valueOf(editText_duration_minutes.getText().toString());
    }

    @Override
    public String getInputTime() {
        return DateUtil.convertAmPmTo24Hour(editText_time.getText().toString());
    }

    @Override
    public void showAppointErrorDialogShare(String msg) {
        // Shows the fixed share-user failure text. Its confirm tap reaches clickYes as
        // APPOINTMENT_ERROR_SHARE, which opens the room list in mode 701 with the current time and
        // duration.
        DialogUtil.showCheckMsgDialog(getActivity(), appointment_fail_to_recommond, appointment_fail_to_recommond_content_share, sure, APPOINTMENT_ERROR_SHARE, FragmentAppointment.this);
    }

    @Override
    public void showAppointErrorDialogExclisive(String msg) {
        // Exclusive-user variant of the failure dialog, tagged APPOINTMENT_ERROR_EXLU for
        // clickYes.
        DialogUtil.showCheckMsgDialog(getActivity(), appointment_fail_to_recommond, appointment_fail_to_recommond_content_exclusive, sure, APPOINTMENT_ERROR_EXLU, FragmentAppointment.this);
    }

    @Override
    public String getDurationHour() {
        return editText_duration_hour.getText().toString();
    }

    @Override
    public String getDurationMinutes() {
        return editText_duration_minutes.getText().toString();
    }

    @Override
    public void renderFragment() {
        // Reloads data for the presenter's current date and sets the default meeting name to the
        // user's nickname followed by the default-name suffix. It then rebuilds the calendar and
        // moves it to today without the extra goToDate flag.
        presenter.loadData(presenter.getCurSelectedDate(), false);
        presenter.updateFields(101, UserCache.getInstance().getNickName() + default_confName);
        weekCalendar.initDatas();
        weekCalendar.goToDate(new Date(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the name, password, time zone or parties editor (they set flag_edit)
        // keeps the current calendar position once; the flag is cleared for the next return.
        if (flag_edit) {//刚从编辑的页面返回时，不要刷新数据
            flag_edit = false;
            return;
        } else {//再次进入预约页面时，清空编辑的标识
            flag_edit = false;
            // Android delivers onActivityResult before onResume, so returning from the room list
            // or the repeat editor, neither of which sets flag_edit, also reaches this reset to
            // today.
            weekCalendar.initDatas();
            weekCalendar.goToDate(new Date(), false);
        }
    }

    /**
     * 标题栏
     */
    @Override
    public void initTopbar() {
        super.initTopbar();
        // With no "type" extra on the host activity's intent, the back label reads personal; any
        // non-empty type shows the join label.
        if (TextUtils.isEmpty(getActivity().getIntent().getStringExtra("type"))) {
            toolBarBack.setText(R.string.personal);
        } else {
            toolBarBack.setText(R.string.home_join);
        }
        toolBarTitle.setText(getResources().getString(R.string.yy_meetting));
        toolBarSave.setText(R.string.done);
        toolBarSave.setVisibility(View.GONE);//隐藏保存按钮
    }

    /**
     * 各个模块的跳转
     */
    @OnClick({R.id.choice_cycleMeeting_time, R.id.editText_date, R.id.editText_duration_hour, R.id.editText_duration_minutes
            , R.id.editText_time, R.id.toolbar_save, R.id.turn_room_save, R.id.turn_change_name, R.id.turn_cycle_meeting
            , R.id.turn_host_password, R.id.turn_number_people, R.id.turn_add_room, R.id.turn_room_list
            , R.id.turn_change_time_zone, R.id.back, R.id.toolbar_back})
    public void goSubPage(View v) {
        // Back buttons close the host activity. The date, time and duration fields open picker
        // dialogs whose choices come back to numberPickerClickYes under the type constant passed
        // here. The turn_ rows open editor activities, most of them for a result.
        switch (v.getId()) {
            case R.id.toolbar_back:
            case R.id.back:
                getActivity().finish();
                break;
            //日期，重复会议结束时间
            case R.id.editText_date:
                NumberPickerUtil.showDatePicker(getActivity(), FragmentAppointment.this, TYPE_DATE_PICKER);
                break;
            case R.id.choice_cycleMeeting_time:
                NumberPickerUtil.showDatePicker(getActivity(), FragmentAppointment.this, TYPE_DATE_PICKER_CYCLEMEETING_END);
                break;
            case R.id.editText_duration_hour:
                // Hours come from DateUtil.getHours and minutes from ClientConfig.minuts.
                // numberPickerClickYes multiplies the minute pick by 30, so it is treated as a
                // half-hour index rather than a minute count.
                NumberPickerUtil.showNumberPicker(getActivity(), DateUtil.getHours(), FragmentAppointment.this, TYPE_NUMBER_PICKER_PICKER_HOUR);
                break;
            case R.id.editText_duration_minutes:
                NumberPickerUtil.showNumberPicker(getActivity(), ClientConfig.minuts, FragmentAppointment.this, TYPE_NUMBER_PICKER_PICKER_MINUTES);
                break;

            case R.id.editText_time:
                // The picker is preset with the current start time in 24-hour form; its result
                // comes back under TYPE_TIME_PICKER.
                NumberPickerUtil.showTimePicker(getActivity(), FragmentAppointment.this,
                        DateUtil.getHours(), ClientConfig.minuts, getInputTime());
                break;
            //保存会议
            case R.id.toolbar_save:
            case R.id.turn_room_save:
                // Saving requires a network connection and otherwise shows error 401. The
                // party-count check runs before appointMeeting.
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                    return;
                }
                presenter.checkConfNumPartie();
                presenter.appointMeeting();
                break;
            // 添加会议室
            case R.id.turn_add_room:
                startActivity(new Intent(getActivity(), AddRoomsActivity.class));
                break;
            //修改会议名称
            case R.id.turn_change_name:
                Intent intent = new Intent(getActivity(), ChangeNameActivity.class);
                intent.putExtra("fromPage", "1");
                intent.putExtra("conf_name", conf_name.getText().toString());
                startActivityForResult(intent, 101);
                break;
            //修改时区
            case R.id.turn_change_time_zone:
                Intent timezoneIntent = new Intent(getActivity(), ChangeTimeZoneActivity.class);
                timezoneIntent.putExtra("fromPage", "1");
                timezoneIntent.putExtra("timeZoneName", timeZoneName.getText().toString());
                startActivityForResult(timezoneIntent, 107);
                break;
            //重复会议
            case R.id.turn_cycle_meeting:
                Intent cycle = new Intent(getActivity(), CycleMeetingActivity.class);
                cycle.putExtra("cycleMeeting", cycle_meeting_show.getText().toString());
                startActivityForResult(cycle, 114);
                break;
            //修改主持人密码
            case R.id.turn_host_password:
                Intent hostIntent = new Intent(getActivity(), HostPasswordActivity.class);
                hostIntent.putExtra("fromPage", "1");
                hostIntent.putExtra("conf_password", conf_password.getText().toString());
                startActivityForResult(hostIntent, 102);
                break;
            case R.id.turn_number_people:
                // Party-size selection needs the network, as does the room list below, because
                // both screens are opened only when a connection is available.
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                    return;
                }
                Intent numIntent = new Intent(getActivity(), AppointmentNumberPeopleActivity.class);
                numIntent.putExtra("confParties", presenter.getConfNumPartie());
                startActivityForResult(numIntent, 109);
                break;
            case R.id.turn_room_list:
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                    return;
                }
                // Logs an analytics event before opening the room list in mode 702, which passes
                // only the date.
                MobclickAgent.onEvent(getActivity(), "appointment_Meetinglist");
                toRoomListActivity(702);
                break;
        }
    }

    /**
     * 跳转到会议室列表页面
     */
    private void toRoomListActivity(int pageType) {
        // Mode 701 sends a full start time (presenter date, then the 24-hour time, then ":00") and
        // the total duration in minutes. Other modes send only the presenter's date. Every mode
        // returns under request code 110.
        Intent roomIntent = new Intent(getActivity(), RoomsListActivity.class);
        roomIntent.putExtra("pageType", pageType);
        roomIntent.putExtra("confParties", presenter.getConfNumPartie());
        if (pageType == 701) {
            roomIntent.putExtra("startTime", presenter.getCurSelectedDate() + " " + getInputTime() + ":00");
            roomIntent.putExtra("pageType", 701);
            roomIntent.putExtra("durations", String.valueOf(getTotalDuration()));
        } else {
            roomIntent.putExtra("startTime", presenter.getCurSelectedDate());
        }
        startActivityForResult(roomIntent, 110);
    }

    @Override
    public void numberPickerClickYes(int num1, int num2, int num3, int pickerType) {
        switch (pickerType) {
            // A date before today is rejected with info 406. Today itself passes, because only a
            // strictly earlier time is refused. Accepted dates move the calendar, whose day
            // handling then follows the same path as a click.
            case TYPE_DATE_PICKER:
                //日期选择
                String date = num1 + "-" + NumberUtil.numberComplement(num2) + "-" + NumberUtil.numberComplement(num3);
                if (DateUtil.str2Date(date, "yyyy-MM-dd").getTime() < DateUtil.str2Date(DateUtil.getTodayStr(), "yyyy-MM-dd").getTime()) {
                    showInfo(406, invalid_time_select_early);
                    return;
                }
                weekCalendar.goToDate(DateUtil.str2Date(date, "yyyy-MM-dd"));
                break;
            case TYPE_TIME_PICKER:
                //时间选择
                presenter.handleSelectTimeChange(num1, num2);
                break;
            case TYPE_NUMBER_PICKER_PICKER_HOUR:
                //时长（小时）
                presenter.handleSelectDuration(105, num1);
                break;
            case TYPE_NUMBER_PICKER_PICKER_MINUTES:
                //时长（分钟）
                presenter.handleSelectDuration(106, num1 * 30);
                break;
            case TYPE_DATE_PICKER_CYCLEMEETING_END:
                //重复会议结束时间
                String endDate = num1 + "-" + NumberUtil.numberComplement(num2) + "-" + NumberUtil.numberComplement(num3);
                // The repeat end date gets the same before-today check and is then stored under
                // code 118.
                if (DateUtil.str2Date(endDate, "yyyy-MM-dd").getTime() < DateUtil.str2Date(DateUtil.getTodayStr(), "yyyy-MM-dd").getTime()) {
                    showInfo(406, invalid_time_select_early);
                    return;
                }
                presenter.updateFields(118, endDate);
                break;
        }
    }

    /**
     * appoint success 预约成功
     */
    @Override
    public void showAppointSuccessExclusive(String conf_name, String meetingID, String startTime, String durationTime) {
        // The analytics event name differs for share users and other users.
        MobclickAgent.onEvent(getActivity(), (UserCache.getInstance().isShareUser() ? "appointment_AppointmentMeeting_res" : "appointment_res"), "1");
        Intent succeddIntent = new Intent(getActivity(), AppointmentSuccessActivity.class);
        succeddIntent.putExtra("cycleMeeting", presenter.getCycleMeeting());
        succeddIntent.putExtra("cycle_meeting_end_time", cycle_meeting_end_time_show.getText());
        succeddIntent.putExtra("conf_name", conf_name);
        succeddIntent.putExtra("meetingId", meetingID);
        // The server's start time is converted to local time for the success screen. Request code
        // 555 has no case in onActivityResult's switch; only a result code of 555 finishes the
        // host there.
        succeddIntent.putExtra("startTime", DateUtil.convert2LocalTime(startTime, "yyyy-MM-dd HH:mm:ss"));
        succeddIntent.putExtra("durations", durationTime);
        startActivityForResult(succeddIntent, 555);
    }

    @Override
    public void clickYes(int position) {
        // For a share user with start-now on, any dialog confirmation only turns start-now off and
        // returns, without handling the position.
        if (getImmediate() == 1 && UserCache.getInstance().isShareUser()) {
            now_start_bt.setCheckedImmediately(false);
            return;
        }
        switch (position) {
            case APPOINTMENT_ERROR_SHARE:
                //跳转到会议室列表页面进行子编辑
                toRoomListActivity(701);
                break;
            // Positions 111 and 112 apply the first or second recommended slot from
            // presenter.getDataList.
            case 111://推荐会议，选择第一条
                setRecommendTime(0);
                break;
            case 112://推荐会议，选择第二条
                setRecommendTime(1);
                break;
        }
    }

    /**
     * Converts the slot's start to local "yyyy-MM-dd HH:mm:ss", applies the date through the
     * date-picker path, and then applies the time through the time-picker path with minutes given
     * as a half-hour index. For example, 09:30 gives hour 9 and index 1; 10:00 turns "00" into "0"
     * and index 0; 10:45 also gives index 1, since division rounds down. If the date is before
     * today, the date step returns early but the time is still applied. An exception, such as from
     * a malformed time, skips the remaining steps and is swallowed.
     */
    private void setRecommendTime(int position) {
        try {
            List<RecommendData> list = presenter.getDataList();
            if (list != null && list.size() > position) {
                String localTime = DateUtil.convert2LocalTime(list.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                if (!TextUtils.isEmpty(localTime)) {
                    String[] timeArr = localTime.split(" ");
                    if (timeArr.length > 1) {
                        String[] date = timeArr[0].split("-");
                        numberPickerClickYes(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), TYPE_DATE_PICKER);
                        String[] time = timeArr[1].split(":");
                        String h = time[0];
                        if (h.startsWith("0")) {
                            h = h.replaceFirst("0", "");
                        }
                        String m = time[1];
                        if (m.startsWith("0")) {
                            m = m.replaceFirst("0", "");
                        }
                        numberPickerClickYes(Integer.parseInt(h), Integer.parseInt(m) / 30, -1, TYPE_TIME_PICKER);
                    }
                }
            }
        } catch (Exception e) {}

    }

    /**
     * Made visible and filled with the room name and party count by the two ruler update methods.
     */
    @BindView(R.id.name)
    TextView mettingRoomName;

    /**
     * Reset in initViews, where rulerHandler is attached, and redrawn by updateRuler and
     * updateRulerOccupyBlocks. All updates are skipped for share users.
     */
    @BindView(R.id.ruler)
    RulerShow ruler;

    @BindView(R.id.ruler_result_text)
    TextView rulerResult;

    @BindView(R.id.layout_bottom_share)
    LinearLayout layout_bottom_share;

    @BindView(R.id.time_zone_name)
    TextView timeZoneName;

    @BindView(R.id.time_zone_time_result)
    TextView timeZoneResult;

    @BindView(R.id.time_zone_time_show)
    RelativeLayout time_zone_time_show;

    @BindView(R.id.cycle_meeting_end_time_show)
    TextView cycle_meeting_end_time_show;

    @BindView(R.id.layout_add_room)
    LinearLayout layout_add_room;

    @BindString(R.string.appointment_fail_to_recommond)
    String appointment_fail_to_recommond;

    @BindString(R.string.appointment_fail_to_recommond_content_exclusive)
    String appointment_fail_to_recommond_content_exclusive;

    @BindString(R.string.appointment_fail_to_recommond_content_share)
    String appointment_fail_to_recommond_content_share;

    @BindString(R.string.setting_sure)
    String sure;

    @BindString(R.string.invalid_time_select_early)
    String invalid_time_select_early;

    @BindString(R.string.invalid_time_select_occupy_start)
    String invalid_time_select_occupy_start;

    @BindString(R.string.invalid_time_select_occupy_period)
    String invalid_time_select_occupy_period;

    @BindString(R.string.request_appoint_error)
    String request_appoint_error;

    @BindString(R.string.request_appoint_error_filed_required_exclusive)
    String request_appoint_error_filed_required_exclusive;

    @BindString(R.string.request_appoint_error_filed_required_share)
    String request_appoint_error_filed_required_share;

    @BindString(R.string.personal_remove_no)
    String cancel;

    /**
     * Placeholder for a missing host key. initViews and code 102 display it, and getHostKey
     * compares against it.
     */
    @BindString(R.string.not_pwd)
    String optional;

    @BindString(R.string.default_name)
    String default_confName;

    @BindString(R.string.request_meetings_error)
    String request_meetings_error;

    /**
     * Reference text for no repeat: getIsCycle treats any other repeat text as repeating, and
     * initViews writes it for scheduled mode.
     */
    @BindString(R.string.appointment_cycle_meeting_never)
    String cycleMeetingNever;

    @BindString(R.string.request_appoint_ok)
    String request_appoint_ok;

    @BindString(R.string.request_appoint_error_time_same)
    String request_appoint_error_time_same;

    @BindString(R.string.request_copy_msg)
    String copy_msg_success;

    @BindString(R.string.request_invitation_wx)
    String invitaon_wx;

    @BindString(R.string.people)
    String peopleStr;

    @BindString(R.string.start_time)
    String time;

    @BindString(R.string.language)
    String language;

    /**
     * 时间标尺回调
     */
    private RulerHandler rulerHandler = new RulerHandler() {
        // markText shows the ruler's text in rulerResult, and the null check keeps a callback that
        // arrives without a bound label from failing. selectChange passes the chosen date, start
        // and duration to the presenter, and clearSelect resets the selected date and time.
        @Override
        public void markText(String text, float time, String separation) {
            if (rulerResult != null) {
                rulerResult.setText(text);
            }
        }

        @Override
        public void selectChange(String date, int start, int duration, String msg) {
            presenter.setStartTimeAndDuration(date, start, duration);
        }

        @Override
        public void clearSelect() {
            presenter.restDateAndTimeBySelected();
        }

        @Override
        public void error(RulerError error) {

        }
    };

    @Override
    public String getRequest_meetings_error() {
        return request_meetings_error;
    }

    @Override
    public String getInvalid_time_select_early() {
        return invalid_time_select_early;
    }

    @Override
    public String getInvalid_time_select_occupy_start() {
        return invalid_time_select_occupy_start;
    }

    @Override
    public String getInvalid_time_select_occupy_period() {
        return invalid_time_select_occupy_period;
    }

    @Override
    public String getRequest_appoint_error_filed_required() {
        // The required-field message depends on user type, like the failure dialogs.
        if (UserCache.getInstance().isShareUser()) {
            return request_appoint_error_filed_required_share;
        } else {
            return request_appoint_error_filed_required_exclusive;
        }
    }

    @Override
    public String getDefault_confName() {
        return default_confName;
    }

    @Override
    public String getString_time() {
        return time;
    }

    @Override
    public String getRequest_appoint_error_time_same() {
        return request_appoint_error_time_same;
    }

    @Override
    public Context getcurContext() {
        // Returns the host activity; Fragment.getActivity gives null when the fragment is not
        // attached.
        return getActivity();
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void setPartiesEnable(boolean enable) {
        // Reverses the lock that result 110 puts on party-size selection.
        turn_number_people.setEnabled(enable);
    }
}
