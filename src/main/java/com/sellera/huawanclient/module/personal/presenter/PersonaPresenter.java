/*
 * Drives the personal meeting calendar. It picks a date range from the selected date and the
 * visible week, fetches the user's meetings in that range, converts their start times to local
 * time, and gives the view the booked days plus the meetings on the selected day. It also fetches
 * a single meeting, handles a delete reply, and builds invitation text from a server template,
 * which goes out by SMS or copy depending on invation_type. Every request uses the same callback
 * class, which branches on the request code: 3 for the list, 13 for delete, 17 for the invitation,
 * 2 for meeting info.
 */
package com.sellera.huawanclient.module.personal.presenter;

import android.util.Log;

import com.sellera.huawanclient.common.app.SelleraApplication;
import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.common.util.TempUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.Meeting;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class PersonaPresenter extends BasePresenter {

    private PersonalView view;

    //周状态
    private final static  int MIDDLE = 0;
    /**
     * Position of the selected date against the visible week: ABOVE after its end, BELOW before
     * its start, EMMPTY when either week bound is unset.
     */
    private final static  int ABOVE = 1;
    private final static  int BELOW = -1;
    private final static  int EMMPTY = 2;

    /**
     * Day strings in yyyy-MM-dd, the pattern compareSelectedDateToSelectdWeek parses them with;
     * selectedDate falls back to today when empty.
     */
    private  String selectedDate;
    private  String curWeekStartDate;
    private  String curWeekEndDate;

    /**
     * Last invitation built by gerStartTime, with the start time filled in.
     */
    private String invitionText;
    private String meetingNumber;

    /**
     * Values for invation_type, which gerStartTime reads to decide how the text is handed on.
     */
    public final int invation_WX = 1;
    public final int invation_SMS = 2;
    public final int invation_COPY = 3;
    private int invation_type;

    private int callback_type = -1;//TAB到会议号码之后的回调命令
    /**
     * Values for callback_type, which this class only stores and returns.
     */
    public final static int TYPE_DEFAULT = -1;
    public final static int TYPE_EDIT = 5;
    public final static int TYPE_DELETE = 6;

     public PersonaPresenter(PersonalView view) {
        this.view = view;
    }

    /**
     * Before any setter runs, the week bounds are unset and the selected date becomes today, so
     * the range is built from today with offsets -7 and 7.
     */
    public void init() {
        requestMyMeetings();
    }

    // 处理查询用户的会议列表
    public void handleQueryMeetings(List<Meeting> datas) {
        List<Meeting> itemDatas = new ArrayList<>();
        List<String> appointedDates = new ArrayList<>();

        String selectedDate = getSelectedDate();

        for (Meeting item : datas) {
            // Start times are overwritten in place with local time, so the Meeting objects passed
            // to the view already hold local times.
            item.setStartTime(DateUtil.convert2LocalTime(item.getStartTime(),null));

            // The day part of the start is compared as text with selectedDate, so both must use
            // the same format.
            String dateTime = DateUtil.getFormatDate(item.getStartTime());
            long end = System.currentTimeMillis();
            long start = DateUtil.str2Date(item.getStartTime()).getTime();
            item.getDuration();

            // Only meetings on the selected day go into the list, but every meeting's day goes
            // into the booked dates, duplicates included; two meetings on one day add that day
            // twice.
            if (dateTime.equals(selectedDate)) {
                itemDatas.add(item);
            }
            appointedDates.add(dateTime);
        }

        // 通知界面上已预约的会议日期
        view.updateAppointedDates(appointedDates);

        // 通知界面上会议列表
        view.updateSelectedDateListView(itemDatas);
    }
    //生成邀请信并按邀请方式分发
    private  void gerStartTime(Meeting meeting){
        // The server's start time is converted to local with pattern yyyy-MM-dd HH:mm; its last
        // three characters are then dropped before it replaces every ${startTime} placeholder in
        // the template content.
        String startTime = DateUtil.convert2LocalTime(meeting.getStartTime(),"yyyy-MM-dd HH:mm");
        startTime = meeting.getContent().replace("${startTime}",startTime.substring(0,startTime.length() -3));
        setInvitionText(startTime);
        // SMS and COPY pass the text to the view; invation_WX and any unknown value only store it,
        // where getInvitionText can read it.
        switch (invation_type){
                case invation_WX:
                    break;
                case invation_SMS:
                    view.invation_SMS(getInvitionText());
                    break;
                case invation_COPY:
                    view.inbation_copy(getInvitionText());
                    break;
            }

    }

    /**
     * 比较选中的日期和周的位置关系
     */
    private int compareSelectedDateToSelectdWeek() {
        // If either week bound is unset, EMMPTY makes requestMyMeetings use a window around the
        // selected date instead.
        if (StringUtil.isEmpty(getCurWeekStartDate()) ||
                StringUtil.isEmpty(getCurWeekEndDate())) {
            return EMMPTY;
        }

        Date selectedDate = DateUtil.str2Date(getSelectedDate(), "yyyy-MM-dd");
        Date curWeekStart = DateUtil.str2Date(getCurWeekStartDate(), "yyyy-MM-dd");
        Date curWeekEnd = DateUtil.str2Date(getCurWeekEndDate(), "yyyy-MM-dd");

        // Both bounds are inclusive, so a selected day equal to the week start or end counts as
        // MIDDLE.
        if (selectedDate.getTime() >= curWeekStart.getTime() &&
                selectedDate.getTime() <= curWeekEnd.getTime()) {
            return MIDDLE;

        } else if (selectedDate.getTime() < curWeekStart.getTime()) {
            return BELOW;

        } else if (selectedDate.getTime() > curWeekEnd.getTime()) {
            return ABOVE;
        }

        return -2;
    }

    /**
     * 获取会议邀请信息
     */

    public void getMessageMode(String language){
         // Needs meetingNumber set through setMeetingNumber; the reply, under code 17, goes to
         // gerStartTime.
         Map<String, String> requestMap = getRequestBasicInfo();
         requestMap.put("meetingNumber", meetingNumber);//会议号
         requestMap.put("messagesType", "0");//邀请信，默认填0
         requestMap.put("language", language);//语言
         HttpConnectUtil.request(PersonaPresenter.class.getName(), requestMap,17, new HttpCallback());
    }

    /**
     * 按id对会议操作
     *
     * @param id id
     * @param reqTyp 操作类别请求码
     */
    public void opMeetingById(String id, int reqTyp) {
        // reqTyp is both the request code and the key the callback switches on, so only codes
        // HttpCallback handles, such as 13 for a delete reply, get a reaction.
        Map<String, String> requestMap = getRequestBasicInfo();
        requestMap.put("meetingNumber", id);

        HttpConnectUtil.request(PersonaPresenter.class.getName(), requestMap, reqTyp, new HttpCallback());
    }

    // 将分钟转换成小时
    public String duration2String(int duration) {
        // Converts minutes to HH:MM with each part zero-padded below 10: 95 gives "01:35", 5 gives
        // "00:05", 600 gives "10:00". Hours are not capped, so 1500 gives "25:00".
        String durationStr = duration / 60 < 10? "0"+duration/60 : duration/60+"";
        durationStr += ":";
        durationStr += duration % 60 < 10 ? "0"+duration % 60 : duration % 60+"";

        return durationStr;
    }

    // 查询用户的会议列表
    public void requestMyMeetings() {
        String startTime = "";
        String endTime = "";

        // The start is the earlier of week start and selected date (offset 0), and the end is the
        // later of week end and selected date (offset 1). For example, a date after the week runs
        // from week start to the selected date. With no week, offsets -7 and 7 are applied around
        // the selected date.
        int position = compareSelectedDateToSelectdWeek();
        switch (position) {
            case MIDDLE:
                startTime = DateUtil.getSpecifiedDayZeroTimeStr(getCurWeekStartDate(), 0);
                endTime = DateUtil.getSpecifiedDayZeroTimeStr(getCurWeekEndDate(), 1);
                break;

            case ABOVE:
                startTime = DateUtil.getSpecifiedDayZeroTimeStr(getCurWeekStartDate(), 0);
                endTime = DateUtil.getSpecifiedDayZeroTimeStr(getSelectedDate(), 1);
                break;

            case BELOW:
                startTime = DateUtil.getSpecifiedDayZeroTimeStr(getSelectedDate(), 0);
                endTime = DateUtil.getSpecifiedDayZeroTimeStr(getCurWeekEndDate(), 1);
                break;

            case EMMPTY:
                startTime = DateUtil.getSpecifiedDayZeroTimeStr(getSelectedDate(), -7);
                endTime = DateUtil.getSpecifiedDayZeroTimeStr(getSelectedDate(), 7);
                break;
        }

        // Both bounds are sent through convert2GMTTime, the counterpart of the convert2LocalTime
        // applied to returned start times in handleQueryMeetings.
        startTime = DateUtil.convert2GMTTime(startTime);
        endTime = DateUtil.convert2GMTTime(endTime);

        requestMyMeetings(startTime, endTime);
    }

    // 查询用户的会议列表
    public void requestMyMeetings(String startTime, String endTime) {
        // Request code 3; handleQueryMeetings filters the reply and shows it.
        Map<String, String> requestMap = getRequestBasicInfo();
        requestMap.put("startTime", startTime);
        requestMap.put("endTime", endTime);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), requestMap, 3, new HttpCallback());
    }
 //获取会议信息
    public void serverGetMeetingMsg(String meetingNumber ) {
        // Code 2; the outcome goes to view.requestLatestMeetingInfoCB, with true and the meeting
        // or with false and null.
        Map<String, String> requestMap = getRequestBasicInfo();
        requestMap.put("meetingNumber",meetingNumber);
        HttpConnectUtil.request(PersonaPresenter.class.getName(), requestMap,2, new HttpCallback());
    }

    /**
     * Only codes 2 and 13 show and hide the loading dialog, so the list and invitation requests
     * run without it.
     */
    private class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            switch (id){
                case 2:
                    view.showLoadingDialog();
                    break;
                case 13:
                    view.showLoadingDialog();
                    break;
            }

        }

        @Override
        public void onAfter(int id) {
            switch (id) {
                case 2:
                    view.dismissLoadingDialog();
                    break;
                case 13:
                    view.dismissLoadingDialog();
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Dismisses without checking the code and shows code 401 with the exception.
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String result, int requestCode) {

            Log.e(TAG, "onResponse：complete: " + result);

            if (GsonUtil.isInvalidJson(result)) {
                view.showError(403, null, null);
                return;
            }

            CommonResponse commonResponse = null;

            switch (requestCode) {

                // 查询用户预约的会议列表
                case 3:
                    // Only the list reply goes through TempUtil.replaceStrangeStrings before
                    // parsing; the other codes parse the raw text.
                    String checkedJson = TempUtil.replaceStrangeStrings(result);
                    commonResponse = new GsonResponseParser< List<Meeting> >(){}.parse(checkedJson);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        handleQueryMeetings((List<Meeting>) commonResponse.getData());
                    }
                    // Success and password change are checked separately here; any other failure
                    // leaves the view unchanged.
                    if(isPasswordChanged(commonResponse.getStatus())){
                        view.loginOut();
                        return;
                    }
                    break;
               //删除会议
                case 13:
                    commonResponse = new GsonResponseParser<String>() {}.parse(result);
                    // Delete uses isResponseSuccessRemove instead of isResponseSuccess; on success
                    // it shows the delete_ok text with code 402 and reloads the list.
                    if (isResponseSuccessRemove(commonResponse.getStatus(), commonResponse.getMessage())) {
                        view.showError(402, SelleraApplication.getInstance().getResources().getString(R.string.delete_ok), null);
                        requestMyMeetings();
                    } else {
                        if (isPasswordChanged(commonResponse.getStatus())){
                            view.loginOut();
                            return;
                        }else if(isResponseMeetingIngFailed(commonResponse.getStatus())){
                            view.showInfo(407,view.getMeeting_ing_remove_failed());//进行中 删除失败
                        }else {
                            requestMyMeetings();
                            view.showError(402, view.getRequest_cancelMeeting_error(), null);// 删除失败
                        }
                    }
                    break;

                //获取会议邀请信息
                case 17:
                    commonResponse = new GsonResponseParser<Meeting>() {}.parse(result);
                    // Success builds and dispatches the invitation; any failure other than a
                    // password change shows code 406 with a fixed text rather than a string from
                    // the view.
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        gerStartTime((Meeting) commonResponse.getData());
                        Log.e("God", "信息" +result);
                    }else{
                        if (isPasswordChanged(commonResponse.getStatus())) {
                            view.loginOut();
                            return;
                        }else {
                            view.showError(406,"网络连接失败",null);//网络连接失败
                        }

                    }
                    break;
                case 2:
                    commonResponse = new GsonResponseParser<Meeting>() {}.parse(result);

                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        Log.e("God", "获取信息成功" +result);
                        view.requestLatestMeetingInfoCB(true,(Meeting)commonResponse.getData());
                    }else {
                        if (isPasswordChanged(commonResponse.getStatus())) {
                            view.loginOut();
                            return;
                        }else {
                            view.requestLatestMeetingInfoCB(false,null);
                            Log.e("God", "获取信息失败" +result);
                        }
                    }
                    break;


                default:
                    break;
            }
        }
    }

    /**
     * Fills an empty selectedDate with today's string once, so later reads keep that day even
     * after midnight.
     */
    public String getSelectedDate() {
        if (StringUtil.isEmpty(selectedDate)) {
            selectedDate = DateUtil.getTodayStr();
        }

        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getCurWeekStartDate() {
        return curWeekStartDate;
    }

    public void setCurWeekStartDate(String curWeekStartDate) {
        this.curWeekStartDate = curWeekStartDate;
    }

    public String getCurWeekEndDate() {
        return curWeekEndDate;
    }

    public void setCurWeekEndDate(String curWeekEndDate) {
        this.curWeekEndDate = curWeekEndDate;
    }

    public String getInvitionText() {
        return invitionText;
    }

    public void setInvitionText(String invitionText) {
        this.invitionText = invitionText;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public int getInvation_type() {
        return invation_type;
    }

    /**
     * gerStartTime reads this when the invitation reply arrives, not when getMessageMode is
     * called, so set it before the reply comes back.
     */
    public void setInvation_type(int invation_type) {
        this.invation_type = invation_type;
    }

    public int getCallback_type() {
        return callback_type;
    }

    /**
     * Only stored here; no code in this class reads it.
     */
    public void setCallback_type(int callback_type) {
        this.callback_type = callback_type;
    }
}
