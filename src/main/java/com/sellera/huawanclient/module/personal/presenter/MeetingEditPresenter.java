/*
 * Loads one meeting's details from the server, shows them on the edit screen, then checks the
 * user's changes and submits them. getMeetingMsg() needs meetingNumber set first. Its reply
 * (request code 2) fills the option fields, and MeetingEdit later sends those fields back together
 * with the edited values. Share users take their own path: their conference type is not read, the
 * past-start check is skipped, and the edit goes out as request 21 without start time or duration,
 * while other users send request 12. The inner callback maps each request code to loading-dialog
 * handling and to success, logout or error output on the view.
 */
package com.sellera.huawanclient.module.personal.presenter;

import android.util.Log;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.Meeting;
import com.sellera.huawanclient.model.User;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class MeetingEditPresenter extends BasePresenter {

    /**
     * Screen that receives every result; it also supplies the localized message strings passed to
     * showInfo and showError.
     */
    private MeetingEditView view;

    // 会议信息
    private String meetingNumber;
    private String confName;
    private String startTime;//会议开始时间
    /**
     * Option flags are kept as the server's strings; "1" means on, as the conversion in
     * getMeetingMsg(Meeting) shows.
     */
    private String optionJbh;
    private String optionVideoHost;//主持人视频
    private String optionVideoParticipants;
    private String hostKey;
    /**
     * Parsed from the server's string when a meeting loads; share users never read it, so for them
     * it keeps its default 0 unless setConfType is called.
     */
    private int confType;
    private int durations;//开会时长      会议时效
    private String isCycle;
    private String confNumParties;

    /**
     * Only when this is true does MeetingEdit reject a start time earlier than now.
     */
    private boolean isChangeTime;//是否修改时间

    public MeetingEditPresenter(MeetingEditView view) {
        this.view = view;
    }
    /**
     * With no meeting number (null or empty), shows the generic modify error with code 400 and
     * sends nothing; otherwise fires request 2, whose reply lands in getMeetingMsg(Meeting).
     */
    public void getMeetingMsg(){
        if(StringUtil.isEmpty(meetingNumber)){
            view.showInfo(400,view.getRequest_modify_meeting_error());
            return;
        }
        serverGetMeetingMsg(meetingNumber);
    }
    //获取会议信息
    private void getMeetingMsg(Meeting meeting) {
        //会议名称
        setConfName( meeting.getMeetingName());

        //修改会议时间
        setStartTime(meeting.getStartTime());
        //时长
        setDurations(meeting.getDuration());

        //参会者数量
        setConfNumParties(meeting.getConfNumParties());

        setOptionJbh(meeting.getOptionJbh());

        //主持人视频
        setOptionVideoHost(meeting.getOptionVideoHost());

        //参会者视频
        setOptionVideoParticipants(meeting.getOptionVideoParticipants() );


        //修改主持人密码
        setHostKey( meeting.getHostKey());
        //会议类型，共享用户不读取
        if (!UserCache.getInstance().isShareUser()){
            // Integer.parseInt throws NumberFormatException when the server's value is not a
            // decimal integer, e.g. "" fails while "3" gives 3.
            setConfType(Integer.parseInt(meeting.getConfType()));
        }

        // The start time is converted to local time with pattern yyyy-MM-dd HH:mm:ss before it
        // reaches the picker; each option string becomes true only when it equals "1", so "0", "2"
        // or any other value shows as off.
        view.resetTimePicker(DateUtil.convert2LocalTime(startTime,"yyyy-MM-dd HH:mm:ss"),durations, confName, optionJbh.equals("1") ? true : false, optionVideoHost.equals("1") ? true : false, optionVideoParticipants.equals("1") ? true : false, hostKey,confNumParties,confType);

    }

    //修改会议
    public void MeetingEdit(String meetingStartTime, String duration, String confName, String hostKey) {

        // A null meeting number, name or host key aborts with the generic error, but an empty
        // string passes this check.
        if (meetingNumber == null || confName == null || hostKey == null) {
            view.showInfo(400,view.getRequest_modify_meeting_error());
            return;
        }
        // Duration arrives as text and must be non-null, because equals is called on it before
        // isEmpty; "0" or "" stops the edit with the no-duration message.
        if(duration.equals("0") || duration.isEmpty()){
            view.showInfo(400,view.getRequest_modify_meeting_no_durations());
            return;
        }
        // Now is formatted here, then converted with convert2GMTTime and parsed again below, so
        // meetingStartTime is compared in the same zone the request sends it in (GMT, per the
        // startTime field comment).
        String newStartTime = DateUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm:ss");//获取当前时间
        // Applies only when the time was changed and the user is not a share user; a start before
        // now gives code 406 and nothing is sent. Example: with now at 10:00 GMT, a start of 09:30
        // the same day is rejected and 10:30 passes.
        if(isChangeTime && !UserCache.getInstance().isShareUser()&&DateUtil.str2Date(meetingStartTime).before(DateUtil.str2Date(DateUtil.convert2GMTTime(newStartTime)))){
            view.showInfo(406,view.getRequest_midify_meeting_time_early());
            return;
        }
        // The option values come from the fields filled by the last load, not from the arguments,
        // so a changed option reaches the server only through its setter.
        serverMeetingEditExclu(meetingNumber, meetingStartTime, duration, confName, getOptionVideoHost(), optionVideoParticipants, getOptionJbh(), hostKey);
    }

    /**
     * Request code 2 is how HttpCallback recognises this reply; the class name is passed as the
     * request key.
     */
    private void serverGetMeetingMsg(String meetingNumber) {
        Map<String, String> requestMap = getRequestBasicInfo();
        requestMap.put("meetingNumber", meetingNumber);
        HttpConnectUtil.request(MeetingEditPresenter.class.getName(), requestMap, 2, new HttpCallback());
    }

    //修改主权会议
    private void serverMeetingEditExclu(String sMeetingNum, String sMeetingStartTime, String sDuration, String confName, String sVideoHost, String optionVideoParticipants, String optionJbh, String sHostKey) {
        // Options are joined to "" below, so a null field is sent as the text "null".
        Map<String, String> requestMap = getRequestBasicInfo();

        requestMap.put("meetingNumber", sMeetingNum);
        requestMap.put("confName", confName);
        requestMap.put("optionVideoHost", ""+sVideoHost);
        requestMap.put("hostKey", sHostKey);//主持人密码


        String reqKey = MeetingEditPresenter.class.getName();
        int reqCode = 0;

        requestMap.put("optionVideoParticipants", ""+optionVideoParticipants);
        requestMap.put("optionJbh", ""+optionJbh);
        // Share users stop here with request 21; the map holds no startTime or duration, so only
        // name, host key and options are sent.
        if(UserCache.getInstance().isShareUser()){
            reqCode = 21;
            HttpConnectUtil.request(reqKey, requestMap, reqCode, new HttpCallback());
            return;
        }
        // Other users add the start time and duration exactly as MeetingEdit received them, and
        // the reply is handled under code 12.
        requestMap.put("startTime", sMeetingStartTime);//格林尼治时间
        requestMap.put("duration", sDuration);
        reqCode = 12;
        HttpConnectUtil.request(reqKey, requestMap, reqCode, new HttpCallback());
    }
    /**
     * Dispatches on the id that comes back with each call; its cases match the request codes 2, 12
     * and 21 used above.
     */
    public class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            // All three codes show the same loading dialog; any other code shows none.
            switch (id) {
                case 2:
                    view.showLoadingDialog();
                    break;
                case 12:
                    view.showLoadingDialog();
                    break;
                case 21:
                    view.showLoadingDialog();
                    break;
            }

        }

        @Override
        public void onAfter(int id) {
            // Mirrors onBefore, so a code added there also needs its dismiss here.
            switch (id) {
                case 2:
                    view.dismissLoadingDialog();
                    break;
                case 12:
                    view.dismissLoadingDialog();
                    break;
                case 21:
                    view.dismissLoadingDialog();
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Dismisses without checking the code, then reports the exception with code 401 and no
            // message.
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }


        @Override
        public void onResponse(String result, int i) {

            // Text that GsonUtil rejects as JSON ends with code 403 before any parsing.
            if (GsonUtil.isInvalidJson(result)) {
                view.showError(403, null, null);
                return;
            }
            CommonResponse commonResponse = null;

            // Used only by case 12, to hold whether the failure was a schedule conflict.
            boolean flag = false;
            switch (i){
                case 2:
                    commonResponse = new GsonResponseParser<Meeting>() {
                    }.parse(result);
                    // On success the parsed meeting fills the fields and the picker; a status that
                    // isPasswordChanged accepts logs the user out and shows nothing else; other
                    // failures show code 402.
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        Log.e("God", "获取信息成功" +result);
                        getMeetingMsg((Meeting) commonResponse.getData());
                    }else {
                        if (isPasswordChanged(commonResponse.getStatus())) {
                            view.loginOut();
                            return;
                        }else {
                            view.showError(402,view.getRequest_modify_meeting_error(),null);
                        }
                    }
                    break;
                case 12:
                    commonResponse = new GsonResponseParser<User>() {
                    }.parse(result);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        Log.e("God", "修改成功返回" +result);
                        view.showMeetingEditSuccess();
                    }else {
                        if (isPasswordChanged(commonResponse.getStatus())){
                            view.loginOut();
                            return;
                        }else {
                            Log.e("God", "修改失败返回" +result);
                            // isTimeConflict reads status and message to separate an overlap with
                            // another meeting (conflict text) from other failures (generic error),
                            // both shown with code 407.
                            flag = isTimeConflict(commonResponse.getStatus(), commonResponse.getMessage());
                            if (flag) {//当前修改时间与其他会议冲突
                                view.showInfo(407,view.getRequest_modify_meeting_conflict());//会议时间已被占用
                            } else {
                                view.showInfo(407,view.getRequest_modify_meeting_error());
                            }
                        }
                    }
                    break;
                case 21:   //共享用户修改会议
                    // Same handling as case 12 but without the conflict check.
                    commonResponse = new GsonResponseParser<User>() {
                    }.parse(result);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        view.showMeetingEditSuccess();
                    }else {
                        if (isPasswordChanged(commonResponse.getStatus())){
                            view.loginOut();
                            return;
                        }else {
                            Log.e("God", "修改失败返回" +result);
                            view.showInfo(407,view.getRequest_modify_meeting_error());
                        }
                    }
                    break;
            }

        }
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOptionVideoHost() {
        return optionVideoHost;
    }

    public void setOptionVideoHost(String optionVideoHost) {
        this.optionVideoHost = optionVideoHost;
    }

    public String getOptionVideoParticipants() {
        return optionVideoParticipants;
    }

    public void setOptionVideoParticipants(String optionVideoParticipants) {
        this.optionVideoParticipants = optionVideoParticipants;
    }

    public String getOptionJbh() {
        return optionJbh;
    }

    public void setOptionJbh(String optionJbh) {
        this.optionJbh = optionJbh;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public int getDurations() {
        return durations;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public String getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(String isCycle) {
        this.isCycle = isCycle;
    }

    public String getConfNumParties() {
        return confNumParties;
    }

    public void setConfNumParties(String confNumParties) {
        this.confNumParties = confNumParties;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    /**
     * getMeetingMsg() refuses a null or empty number and MeetingEdit refuses a null one, so set
     * this before either.
     */
    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public int getConfType() {
        return confType;
    }

    public void setConfType(int confType) {
        this.confType = confType;
    }

    public boolean isChangeTime() {
        return isChangeTime;
    }

    /**
     * Set to true once the user edits the start time; otherwise MeetingEdit skips the past-time
     * check.
     */
    public void setChangeTime(boolean changeTime) {
        isChangeTime = changeTime;
    }
}
