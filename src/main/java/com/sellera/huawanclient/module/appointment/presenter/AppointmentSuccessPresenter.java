/*
 * Keeps the booked meeting's fields, which the screen fills through the setters. It also turns the
 * server's invitation template into text for the view. getMessageMode sends request 17 for
 * meetingID. On success gerStartTime replaces ${startTime} in the reply's content with the local
 * start time, stores the result and passes it to showAppointment. A changed password logs the user
 * out. Other failures are shown as error 406.
 */
package com.sellera.huawanclient.module.appointment.presenter;

import android.util.Log;

import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.Meeting;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Holds the booked meeting shown by AppointmentSuccessActivity and fetches its invitation text
 * (request 17).
 */
public class AppointmentSuccessPresenter extends BasePresenter {

    /**
     * Logs under BasePresenter's name, as in AddRoomsPresenter.
     */
    protected static final String TAG = BasePresenter.class.getName();

    private AppointmentSuccessView view;

    private String theme;
    private String meetingID;
    /**
     * "yyyy-MM-dd HH:mm:ss", local time.
     */
    private String startTime;
    /**
     * Minutes, as a decimal string.
     */
    private String durations;
    private String cycleMeetingEndTime;
    /**
     * The repeat rule's label, as the booking form shows it.
     */
    private String cycleMeeting;
    /**
     * The invitation text, null until request 17 answers.
     */
    private String content;

    public AppointmentSuccessPresenter(AppointmentSuccessView view) {
        this.view = view;
    }

    /**
     * 获取会议邀请信息
     */
    public void getMessageMode(String language) {
        Map<String, String> requestMap = getRequestBasicInfo();
        // setMeetingID must have been called first, since this value picks the meeting on the
        // server.
        requestMap.put("meetingNumber", meetingID);//会议号
        requestMap.put("messagesType", "0");//邀请信，默认填0
        requestMap.put("language", language);//语言
        // Tagged with this class name, so a cancelTag with the same name stops it.
        HttpConnectUtil.request(AppointmentSuccessPresenter.class.getName(), requestMap, 17, new HttpCallback());
    }

    /**
     * The duration as "HH:mm"; for example "90" gives "01:30".
     */
    public String updateDurations() {
        // durations must hold a whole number; null or other text makes parseInt throw. For "125":
        // 125 / 60 = 2 gives "02", 125 % 60 = 5 gives "05", so the result is "02:05". Durations of
        // 100 hours or more give three hour digits, for example 6000 gives "100:00".
        int duration = Integer.parseInt(durations);
        String durationStr = duration / 60 < 10 ? "0" + duration / 60 : duration / 60 + "";
        durationStr += ":";
        durationStr += duration % 60 < 10 ? "0" + duration % 60 : duration % 60 + "";
        return durationStr;
    }

    //生成邀请信
    private void gerStartTime(Meeting meeting) {
        // The converted text must be at least three characters long, or the substring below
        // throws.
        String startTime = DateUtil.convert2LocalTime(meeting.getStartTime(), "yyyy-MM-dd HH:mm");
        // Same as PersonaPresenter: the last three characters of the converted time are dropped
        // before it replaces the ${startTime} placeholder in the server's content.
        setContent(meeting.getContent().replace("${startTime}", startTime.substring(0, startTime.length() - 3)));
        // The text is stored first, so getContent later returns exactly what the view was shown.
        view.showAppointment(getContent());
    }

    private class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            view.dismissLoadingDialog();
            // A failed call is reported as 401 together with its exception.
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String result, int requestCode) {
            Log.e(TAG, "onResponse：complete: " + result);
            if (GsonUtil.isInvalidJson(result)) {
                // A reply that is not valid JSON is reported as 403 and ends handling.
                view.showError(403, null, null);
                return;
            }
            switch (requestCode) {
                //获取会议邀请信息
                case 17:
                    CommonResponse<Meeting> commonResponse = new GsonResponseParser<Meeting>() {}.parse(result);
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        // The Meeting's content and startTime become the invitation.
                        gerStartTime(commonResponse.getData());
                        Log.e("God", "信息" + result);
                    } else {
                        if (isPasswordChanged(commonResponse.getStatus())) {
                            // A changed password logs out and shows no error.
                            view.loginOut();
                            return;
                        } else {
                            // Any other failed status is shown as 406 with a fixed message.
                            view.showError(406, "网络连接失败", null);//网络连接失败
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDurations() {
        return durations;
    }

    public void setDurations(String durations) {
        this.durations = durations;
    }

    public String getCycleMeetingEndTime() {
        return cycleMeetingEndTime;
    }

    public void setCycleMeetingEndTime(String cycleMeetingEndTime) {
        this.cycleMeetingEndTime = cycleMeetingEndTime;
    }

    public String getCycleMeeting() {
        return cycleMeeting;
    }

    public void setCycleMeeting(String cycleMeeting) {
        this.cycleMeeting = cycleMeeting;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
