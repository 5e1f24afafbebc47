/*
 * Shows the user's booked meetings for a day chosen on a week calendar and lets them start, edit,
 * remove or share each one. Calendar taps and swipes store the chosen date or week range on the
 * presenter and ask it to reload. The presenter answers through updateSelectedDateListView and
 * updateAppointedDates, which fill the list, the empty panel, the title and the calendar marks.
 * Edit and remove first fetch the meeting's latest state, keeping the pending action as the
 * presenter's callback type until requestLatestMeetingInfoCB reads it. Every start goes through
 * startMeeting, which launches at once when the SDK is ready and otherwise registers first and
 * continues in onTick.
 */
package com.sellera.huawanclient.module.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.DialogInvitationListener;
import com.sellera.huawanclient.common.interfaces.SDKInitialListener;
import com.sellera.huawanclient.common.util.CalanderUtil;
import com.sellera.huawanclient.common.util.SelleraSDKUtils;
import com.sellera.huawanclient.common.util.LocalUtil;
import com.sellera.huawanclient.common.util.MessageUtils;
import com.sellera.huawanclient.common.view.adapter.CommonAdapter;
import com.sellera.huawanclient.common.view.adapter.ViewHolder;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.common.view.expandlayout.ExpandableLayoutItem;
import com.sellera.huawanclient.common.view.expandlayout.ExpandableLayoutListView;
import com.sellera.huawanclient.model.Meeting;
import com.sellera.huawanclient.module.common.BaseFragment;
import com.sellera.huawanclient.module.personal.activity.MeetingEditActivity;
import com.sellera.huawanclient.module.personal.activity.MymeettingRoomActivity;
import com.sellera.huawanclient.module.personal.presenter.PersonaPresenter;
import com.sellera.huawanclient.module.personal.presenter.PersonalView;
import com.huawanvideo.cn.R;
import com.pelroto.weekcalendar.view.WeekCalendar;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import meeting.confcloud.cn.huawansdk.BizMeetingFinishedListener;

/**
 * Serves as the presenter's view, as the listener that gets SDK registration results through
 * onTick and onFinish, and as the listener for the choices in the share dialog.
 */
public class FragmentPersonal extends BaseFragment implements PersonalView, SDKInitialListener, DialogInvitationListener {
    @BindView(R.id.exclusive_layout)
    LinearLayout exclusive_layout;
    @BindView(R.id.exclusive_conference_id)
    TextView exclusive_conference_id;
    @BindView(R.id.week_calendar)
    WeekCalendar weekCalendar;
    @BindView(R.id.appointment_meeting_number)
    TextView timeTitle;
    @BindView(R.id.list_view)
    ExpandableLayoutListView listView;
    // UI
    @BindView(R.id.have_meetings)
    LinearLayout haveMeetings;
    @BindView(R.id.no_meeting)
    LinearLayout noMeetings;
    //开始会议
    @BindView(R.id.start_meeting)
    Button startMeeting;

    @BindString(R.string.no_wechat)
    String noWechat;

    @BindString(R.string.invate_message_error)
    String invate_message_error;
    @BindString(R.string.request_modify_meeting_success) //修改会议成功
    String request_modify_meeting_success;

    @BindString(R.string.request_invitation_wx)
    String invitaon_wx;

    @BindString(R.string.request_cancelMeeting_error)
    String request_cancelMeeting_error;
    @BindString(R.string.meeting_ing_can_not_fix)
    String meetingIngfix;

    @BindString(R.string.meeting_ing_can_not_remove)
    String meetingIngRemoveFailed;

    @BindString(R.string.meeting_time_early_now)
    String meetingTime_early;

    @BindString(R.string.request_copy_msg)
    String copy_msg_success;

    @BindString(R.string.meeting_finish)
    String meetingFinish;
    @BindString(R.string.meeting_much)
    String meetingsMuch;

    @BindColor(R.color.colorEDFFFE)
    int small_gray;

    @BindString(R.string.language)
    String language;
    @BindString(R.string.min)
    String str_minute;

    @BindString(R.string.mouth)
    String mouth;
    @BindString(R.string.day)
    String day;


    /**
     * Stays null until the first non-empty result reaches updateAdapter, which builds it. Later
     * results reuse it by swapping its data.
     */
    private CommonAdapter commonAdapter;
    protected LayoutInflater inflater;
    /**
     * Position of the last tapped row, or -1 for none. convert shades only this row, and only
     * while its expand item is open.
     */
    private int checkedID = -1;
    /**
     * Built with this fragment as its view. Between calls it holds the selected date, the week
     * range, the invitation type, the pending callback type and the meeting number to share.
     */
    private PersonaPresenter presenter = new PersonaPresenter(this);

    /*******************************************************
     * Call Back
     */

    BizMeetingFinishedListener meetingListener = new BizMeetingFinishedListener() {
        @Override
        public void onFinished() {
            // Clears the cached in-meeting flag, which isAuthLogin checks before it starts a
            // meeting, then tells the user the meeting has ended.
            UserCache.getInstance().setMeetingIng(false);
            showInfo(406, meetingFinish);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化公用布局 eg:titlelayout,以及初始化所有的控件
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_personal, null);
        // Order matters here. The common layout is set up first, then the presenter is
        // initialised, then initViews wires the calendar callbacks that call into the presenter.
        initCommonLogic(view);
        presenter.init();
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with the presenter's class name when the fragment
        // is destroyed.
        OkHttpUtils.getInstance().cancelTag(PersonaPresenter.class.getName());
    }


    protected void initViews(View view) {
        // 初始化控件
        initCanlendar();
        // Share users get no personal-room area. Other users see their personal meeting ID in it.
        initExclusiveArea(UserCache.getInstance().isShareUser());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the tapped position and redraws every row, so convert can shade the one
                // row and collapse the rest.
                checkedID = i;
                commonAdapter.notifyDataSetChanged();
            }
        });
        // May start a meeting straight away when the session came from an auth login that carries
        // a meeting number.
        isAuthLogin();
    }

    @Override
    public void initTopbar() {
        super.initTopbar();

    }

    @OnClick({R.id.start_meeting,R.id.turn_personal_room_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_meeting:
                // Without a network, error 401 is shown and nothing starts. Each start, edit,
                // remove and share path runs the same check first.
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                    return;
                }
                // Starts the user's own room, passing the cached user ID, nickname and token, with
                // the personal meeting ID as the conference ID.
                startMeeting(UserCache.getInstance().getT_userId(), UserCache.getInstance().getNickName(), UserCache.getInstance().getT_token(), UserCache.getInstance().getPmiId());
                break;
            case R.id.turn_personal_room_setting://跳转到个人会议室的相关信息界面

                Intent intent = new Intent(getActivity(), MymeettingRoomActivity.class);
                startActivity(intent);

                break;

        }
    }

    /**
     * 共享用户时隐藏个人会议室入口
     */
    private void initExclusiveArea(boolean isShareUser) {
        exclusive_layout.setVisibility(isShareUser ? View.GONE : View.VISIBLE);
        if (!isShareUser) {
            exclusive_conference_id.setText(UserCache.getInstance().getPmiId());
        }
    }

    /**
     * 初始化日历控件以及控件的回调方法
     */
    private void initCanlendar() {
        weekCalendar.setOnDateClickListener(new WeekCalendar.OnDateClickListener() {
            //单击一个日期后的回调处理事件
            @Override
            public void onDateClick(String selectedDate) {
                Log.e("God", "开始时间" + selectedDate);
                // A date tap replaces the presenter's selected date and reloads. The list and the
                // title change later, when updateSelectedDateListView is called back.
                presenter.setSelectedDate(selectedDate);
                presenter.requestMyMeetings();
            }
        });
        weekCalendar.setOnSwipeCalendarListener(new WeekCalendar.OnSwipeCalendarListener() {

            //滑动后的回调处理事件
            @Override
            public void onSwipe(String curWeekStartDate, String curWeekEndDate) {
                Log.e("God", "滑动后开始时间" + curWeekStartDate + " 结束日期:" + curWeekEndDate);
                // A swipe stores the new week's first and last dates before reloading, so the
                // request covers the week now on screen.
                presenter.setCurWeekStartDate(curWeekStartDate);
                presenter.setCurWeekEndDate(curWeekEndDate);
                presenter.requestMyMeetings();
            }
        });
    }

    /**
     * 设置我的会议的清单数据以及控件的回调方法
     *
     * @param listView
     */
    private void setAdapter(ExpandableLayoutListView listView, List<Meeting> data) {
        commonAdapter = new CommonAdapter<Meeting>(getActivity().getApplicationContext(), R.layout.public_list_item_row, data) {
            @Override
            protected void convert(ViewHolder viewHolder, Meeting item, final int position) {
                // Each bound row gets its own listener holding that row's meeting, so all four
                // buttons act on the right item even when row views are recycled.
                final ListViewItemClickListenrer itemClickLis = new ListViewItemClickListenrer(item);
                final ExpandableLayoutItem expandItem = viewHolder.getView(R.id.expandItem);
                // Only the tapped row, while expanded, gets the light shade. Every other row turns
                // white and is collapsed without animation, so a recycled view drops any open
                // state left from another row.
                if (checkedID == position && expandItem.isOpened()) {
                    viewHolder.getView(R.id.my_meeting).setBackgroundColor(small_gray);
                } else {
                    viewHolder.getView(R.id.my_meeting).setBackgroundColor(Color.WHITE);
                    if (expandItem.isOpened()) {
                        expandItem.hideWithNoAnimation();
                    }
                }
                // The cycle icon shows only for conference type "2". Otherwise it is INVISIBLE, so
                // it still takes up its space.
                viewHolder.getView(R.id.cycle_cycle_meeting_icon).setVisibility(item.getConfType().equals("2") ? View.VISIBLE : View.INVISIBLE);
                viewHolder.setText(R.id.my_meeting_name, item.getConfName());
                // The start time string is parsed and shown as 24-hour HH:mm, so a 14:30 start
                // shows "14:30". The AM/PM label below is taken from the same start time.
                viewHolder.setText(R.id.my_meeting_time, DateUtil.date2Str(DateUtil.str2Date(item.getStartTime()), "HH:mm"));
                viewHolder.setText(R.id.my_meeting_id, item.getMeetingNumber());
                viewHolder.setText(R.id.my_meeting_time_all, presenter.duration2String(item.getDuration()));
                viewHolder.setText(R.id.my_meeting_time_zone, DateUtil.str2Calendar(item.getStartTime()).get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
                viewHolder.getView(R.id.list_item_start).setOnClickListener(itemClickLis);
                viewHolder.getView(R.id.list_item_edit).setOnClickListener(itemClickLis);
                viewHolder.getView(R.id.list_item_remove).setOnClickListener(itemClickLis);
                viewHolder.getView(R.id.list_item_share).setOnClickListener(itemClickLis);
            }
        };
        listView.setAdapter(commonAdapter);
        // Refreshes the list view with the adapter that was just set.
        commonAdapter.notifyDataSetChanged();

    }

    @Override
    public void invation_WX(String invation_url) {
    }

    @Override
    public void invitation_WX() {
        checkInvatition();
        // WeChat invite uses type 1, SMS type 2 and clipboard type 3. Each then asks the presenter
        // for the message template in the current language.
        presenter.setInvation_type(1);
        presenter.getMessageMode(language);
    }

    @Override
    public void invitation_Message() {
        presenter.setInvation_type(2);
        presenter.getMessageMode(language);
    }

    @Override
    public void invitation_CopyMsgToClipBoard() {
        presenter.setInvation_type(3);
        presenter.getMessageMode(language);
    }

    @Override
    public void invitation_Cancel() {

    }

    private void checkInvatition() {

    }

    /**
     * 删除会议的确认对话框
     *
     * @param context
     */
    private void removeDialogBuilder(Context context, final String meetingNo, final String title, final String time) {
        // Builds the remove-confirmation dialog from the rounded-background layout and shows it
        // before its buttons are looked up in the dialog window.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_remove);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();
        Button sureButton = (Button) dialog.getWindow().findViewById(R.id.remove_sure);
        Button cancelButton = (Button) dialog.getWindow().findViewById(R.id.remove_cancel);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no meeting number the cancel error is shown, the dialog closes, and no
                // request is made.
                if (StringUtil.isEmpty(meetingNo)) {
                    showInfo(400, getRequest_cancelMeeting_error());
                    dialog.dismiss();
                    return;
                }
                // Calls opMeetingById with 13 for this meeting number, then removes the device
                // calendar event that matches the title and the start time.
                presenter.opMeetingById(meetingNo, 13);
                removeCaledar(title, time);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void renderFragment() {
        Log.e("God", "render FragmentPersonal");
        // Reloads the meetings, then rebuilds the calendar and moves it to today. onResume repeats
        // the calendar reset each time the fragment resumes.
        presenter.requestMyMeetings();
        Log.e("God", "刷新日历控件");
        weekCalendar.initDatas();
        weekCalendar.goToDate(new Date(), false);//设置默认日期
    }

    @Override
    public void onResume() {
        super.onResume();
        weekCalendar.initDatas();
        weekCalendar.goToDate(new Date(), false);//设置默认日期
    }

    @Override
    public void updateSelectedDateListView(List<Meeting> data) {
        // A non-empty list shows the list panel and refreshes the adapter. An empty one shows only
        // the no-meeting panel and leaves the adapter's old data untouched.
        if (data.size() > 0) {
            haveMeetings.setVisibility(View.VISIBLE);
            noMeetings.setVisibility(View.GONE);
            updateAdapter(data);
        } else {
            haveMeetings.setVisibility(View.GONE);
            noMeetings.setVisibility(View.VISIBLE);
        }
        if(LocalUtil.isLanguageZH()) {
            // The Chinese title takes the text before the first dot of the formatted date as the
            // month and the rest as the day. For "3.7" with 2 meetings it builds
            // "3"+mouth+"7"+day+"(2"+meetingsMuch+")".
            String timeOff0=DateUtil.getOff0Time(presenter.getSelectedDate(),0,null);
            String str_mouth=timeOff0.substring(0,timeOff0.indexOf("."))+mouth;
            String str_day=timeOff0.substring(timeOff0.indexOf(".")+1)+day;
            timeTitle.setText(str_mouth+str_day+"("+data.size()+meetingsMuch+")");
        }else{
            // Other languages take MM from the yyyy-MM-dd selected date and turn it into an
            // English month name. With dd 07 and 2 meetings the title is that month name, then "
            // 07(2 "+meetingsMuch+")".
            String mouth_eng=DateUtil.getEnMouth(DateUtil.getFormatDate(presenter.getSelectedDate(), "MM", "yyyy-MM-dd"));
            timeTitle.setText(mouth_eng+" "+DateUtil.getFormatDate(presenter.getSelectedDate(), "dd", "yyyy-MM-dd")+"("+data.size()+" "+meetingsMuch+")");
        }
    }

    private void updateAdapter(List<Meeting> data) {
        if (commonAdapter == null) {
            setAdapter(listView, data);
        } else {
            // Clears the checked row before swapping in new data, because old positions may point
            // at different meetings now.
            checkedID = -1;
            commonAdapter.setmDatas(data);
            commonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateAppointedDates(List<String> data) {
        // An empty list clears the calendar marks by passing null.
        if (data.size() > 0) {
            weekCalendar.setSelectDates(data);
        } else {
            weekCalendar.setSelectDates(null);
        }
    }

    @Override
    public String getRequest_cancelMeeting_error() {
        return request_cancelMeeting_error;
    }

    @Override
    public String getMeeting_ing_remove_failed() {
        return meetingIngRemoveFailed;
    }

    @Override
    public String getWXmessage() {
        return invitaon_wx;
    }

    @Override
    public void showShareDialog() {
        // The user's choice comes back to this fragment through the invitation_* callbacks.
        DialogUtil.invitationDialog(getActivity(), FROM_PERSONAL_PAGE, this);
    }

    @Override
    public void removeCaledar(String title, String time) {
        CalanderUtil.removeCaledar(getActivity(), title, time);
    }
    /*******************************************************
     * inner class
     */

    private class ListViewItemClickListenrer implements View.OnClickListener {
        /**
         * The meeting that was bound to the row when convert ran.
         */
        private Meeting item;

        public ListViewItemClickListenrer(Meeting item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.list_item_edit:
                    if (!NetworkUtil.isNetworkAvailable()) {
                        showError(401, null, null);
                        return;
                    }
                    // Edit does not open the editor here. It records TYPE_EDIT as the pending
                    // action and asks the server for the meeting's state, and
                    // requestLatestMeetingInfoCB decides what happens next.
                    presenter.setCallback_type(PersonaPresenter.TYPE_EDIT);
                    //查看会议是否在进行中！
                    presenter.serverGetMeetingMsg(item.getMeetingNumber());
                    break;
                case R.id.list_item_remove:
                    if (!NetworkUtil.isNetworkAvailable()) {
                        showError(401, null, null);
                        return;
                    }
                    // Remove follows the same path with TYPE_DELETE, so the server state is
                    // checked before the confirmation dialog appears.
                    presenter.setCallback_type(PersonaPresenter.TYPE_DELETE);
                    //查看会议是否在进行中！
                    presenter.serverGetMeetingMsg(item.getMeetingNumber());
                    break;
                case R.id.list_item_share:
                    if (!NetworkUtil.isNetworkAvailable()) {
                        showError(401, null, null);
                        return;
                    }
                    // Stores the meeting number on the presenter before the share dialog opens, so
                    // the later invitation calls have it. An analytics event is logged as well.
                    presenter.setMeetingNumber(item.getMeetingNumber());
                    MobclickAgent.onEvent(getActivity(), "me_meetingInfo_invite");
                    showShareDialog();
                    break;
                case R.id.list_item_start:
                    if (!NetworkUtil.isNetworkAvailable()) {
                        showError(401, null, null);
                        return;
                    }
                    // A share user can't start a meeting before its scheduled start. If the parsed
                    // start time is later than now, a hint is shown instead.
                    if (UserCache.getInstance().isShareUser() && DateUtil.str2Date(item.getStartTime()).getTime() > new Date().getTime()) {
                        showInfo(406, meetingTime_early);
                        return;
                    }
                    // Uses the meeting's own user ID and token with the cached nickname, and the
                    // meeting number as the conference ID.
                    startMeeting(item.getT_userId(), UserCache.getInstance().getNickName(), item.getT_token(), item.getMeetingNumber());
                    break;
                default:
                    break;
            }
        }
    }

    /**********************************************************************
     * callback
     **********************************************************************
     */

    @Override
    public void invation_SMS(String input) {//短信分享事件

        // Opens the SMS page filled with the invitation text the presenter has prepared.
        MessageUtils.toSmsMessagePage(getActivity(), presenter.getInvitionText());

    }

    /**
     * 复制会议信息到系统剪贴板
     *
     * @param input
     */
    @Override
    public void inbation_copy(String input) {

        // Copies the same invitation text to the clipboard and confirms the copy with a message.
        MessageUtils.CopyMsgToClipBoard(getActivity(), presenter.getInvitionText());
        showInfo(406, copy_msg_success);
    }


    @Override
    public void requestLatestMeetingInfoCB(boolean ok, Meeting retMeeting) {
        // Acts only when an edit or remove is pending (callback type above 0) and the lookup
        // succeeded. A failed lookup, like each early return below, skips the reset to -1 at the
        // end, so the type keeps its value.
        if (presenter.getCallback_type() > 0 && ok) {
            if (presenter.getCallback_type() == PersonaPresenter.TYPE_EDIT) {
                //这里转为本地时间
                long time_start_sp = DateUtil.str2Date(DateUtil.convert2LocalTime(retMeeting.getStartTime(), null)).getTime();
                long time_now = new Date().getTime();
                if (retMeeting.getConfStatus() == 2 || time_start_sp < time_now) {//会议正在进行中或已开始
                    showInfo(407, meetingIngfix);
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "me_meetingInfo_edit");
                Intent intent = new Intent(getActivity(), MeetingEditActivity.class);
                intent.putExtra("meetingNumber", retMeeting.getMeetingNumber());
                // Request code 112 is matched in onActivityResult, which then shows the success
                // message and reloads.
                startActivityForResult(intent, 112);
            }
            if (presenter.getCallback_type() == PersonaPresenter.TYPE_DELETE) {
                // Removal is refused only for status 2. Unlike edit, a start time in the past
                // doesn't block it.
                if (retMeeting.getConfStatus() == 2) {
                    showInfo(407, meetingIngRemoveFailed);
                    return;
                }
                removeDialogBuilder(getActivity(), retMeeting.getMeetingNumber(), retMeeting.getConfName(), retMeeting.getStartTime());
                commonAdapter.notifyDataSetChanged();
            }
            presenter.setCallback_type(-1);
        }
    }

    /**
     * 加入会议的回调
     *
     * @param result
     * @param t_userId
     * @param nickname
     * @param t_token
     * @param t_confID
     * @param meetingNumber
     */
    @Override
    public void onTick(boolean result, final String t_userId, String nickname, final String t_token, final String t_confID, String meetingNumber) {
        // Starts nothing unless result is true and all four values are non-empty. In that case it
        // returns without closing the loading dialog, which onFinish also closes.
        if (!result || StringUtil.isEmpty(t_userId) || StringUtil.isEmpty(nickname) || StringUtil.isEmpty(t_token) || StringUtil.isEmpty(t_confID))
            return;
        // Same launch as startMeeting. The voice and camera preferences default to on when they
        // were never set.
        SelleraSDKUtils.getInstance(getActivity()).startMeeting(SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", true),
                SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", true),
                t_userId, nickname, t_token, t_confID, meetingListener);
        dismissLoadingDialog();
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit returns here silently, with no message and no reload.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 112) {
            showInfo(406, request_modify_meeting_success);
            // Reloads the presenter's data so the edited meeting shows its new details.
            presenter.init();
        }
    }

    /**********************************************************************
     * 业务逻辑
     **********************************************************************
     */
    private void startMeeting(final String userId, String nickName, final String token, final String confID) {
        // Returns quietly if the user ID, token or conference ID is empty. An empty nickname falls
        // back to the login name.
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(token) || StringUtil.isEmpty(confID)) return;
        if (StringUtil.isEmpty(nickName)) nickName = UserCache.getInstance().getLoginName();
        // If the SDK is ready the meeting starts now. Otherwise a loading dialog shows, the SDK is
        // initialised, and registration is checked with this fragment as the listener, so the
        // start continues in onTick.
        if (SelleraSDKUtils.getInstance(getActivity()).isInitialSuccessful()) {
            SelleraSDKUtils.getInstance(getActivity()).startMeeting(SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", true),
                    SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", true),
                    userId, nickName, token, confID, meetingListener);
        } else {
            showLoadingDialog();
            SelleraSDKUtils.getInstance(getActivity()).initHWSDK();
            SelleraSDKUtils.getInstance(getActivity()).startCheckSdkRegister(getActivity(), userId, nickName, token, confID, null, this);
        }
    }

    private void isAuthLogin() {
        // Does nothing while the cached in-meeting flag is set. meetingListener clears that flag
        // when a meeting ends.
        if (UserCache.getInstance().getMeetingIng()) return;
        // Starts the auth meeting only when auth login is flagged and its meeting number is
        // present, using the cached user ID, nickname and token.
        if (UserCache.getInstance().getAuthLogin() && StringUtil.isNotEmpty(UserCache.getInstance().getAuthMeetingNo())) {
            startMeeting(UserCache.getInstance().getT_userId(), UserCache.getInstance().getNickName(), UserCache.getInstance().getT_token(), UserCache.getInstance().getAuthMeetingNo());
        } else {
            Log.e("God", "协议启会失败");
        }
    }
}
