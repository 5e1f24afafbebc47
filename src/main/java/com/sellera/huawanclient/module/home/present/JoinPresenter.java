/*
 * Validates a meeting number typed by the user and tells a JoinView whether the meeting can be
 * joined now. checkMeetingNuber signs the number with a timestamp and sends it with request id 25.
 * HttpCallback shows a loading dialog before the call, hides it afterwards and reports errors to
 * the view. On a successful reply it passes the parsed MeetingInfo to getMeetingInfoSuccess, which
 * compares the meeting's start time with the current time to choose between success and
 * not-yet-open.
 */
package com.sellera.huawanclient.module.home.present;

import android.util.Log;

import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.MeetingInfo;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 专门处理填写会议号加入会议的业务逻辑
 */
public class JoinPresenter extends BasePresenter {

    private JoinView view;

    public JoinPresenter(JoinView view) {
        this.view = view;
    }

    /**
     * 填写会议号加入会议网络请求
     *
     * @param meetingNumber
     */
    public void checkMeetingNuber(String meetingNumber) {
        Map<String, String> pamrms = new HashMap<>();
        String timeStamp = DateUtil.getTimeStamp();
        pamrms.put("meetingNumber", meetingNumber);
        pamrms.put("timeStamp", timeStamp);
        // The token is the MD5 of the meeting number, a fixed key segment and the timestamp,
        // joined with "|", so the timestamp sent must be this same value.
        pamrms.put("token", MD5Tool.getMD5(meetingNumber + "|YOUR_APP_KEY|" + timeStamp));

        Log.e("God", "pamrms值" + pamrms.toString());

        HttpConnectUtil.request(JoinPresenter.class.getName(), pamrms, 25, new JoinPresenter.HttpCallback());
    }


    public class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            // Showing and dismissing the dialog are both keyed to id 25, so callbacks for any
            // other id leave the dialog untouched.
            switch (id) {
                case 25:
                    JoinPresenter.this.view.showLoadingDialog();
                    break;
            }
        }

        @Override
        public void onAfter(int id) {
            switch (id) {
                case 25:
                    JoinPresenter.this.view.dismissLoadingDialog();
                    break;
            }
        }

        /**
         * 处理请求失败的回调
         *
         * @param call  call
         * @param e     e
         * @param requestId 用户请求标识，用以区分回调
         */
        @Override
        public void onError(Call call, Exception e, int requestId) {
            Log.e("God", "失败");
            // Every transport failure is reported to the view with code 401 and the exception,
            // whatever the request id.
            JoinPresenter.this.view.showError(401, null, e);
        }

        /**
         * 处理请求成功的回调
         *
         * @param response  response
         * @param requestId 用户请求标识，用以区分回调
         */
        @Override
        public void onResponse(String response, int requestId) {
            Log.e("onResponse", response);
            if (GsonUtil.isInvalidJson(response)) {
                return;
            }
            switch (requestId) {
                case 25:  //填写会议号加入会议
                    if (GsonUtil.isEmptyData(response)) {
                        JoinPresenter.this.view.checkMeetingNumberSuccess(false);
                        return;
                    }
                    CommonResponse<MeetingInfo> dataResponse = new GsonResponseParser<MeetingInfo>() {
                    }.parse(response);
                    // Success depends on status and message through isResponseSuccess; any other
                    // reply, like empty data above, becomes checkMeetingNumberSuccess(false).
                    if (JoinPresenter.this.isResponseSuccess(dataResponse.getStatus(), dataResponse.getMessage())) {
                        Log.e("God", "成功返回" + response);
                        JoinPresenter.this.getMeetingInfoSuccess(dataResponse.getData());
                    } else {
                        JoinPresenter.this.view.checkMeetingNumberSuccess(false);
                        Log.e("God", "失败返回" + response);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * An empty start time means there is no schedule to check, so joining is allowed. Otherwise
     * the start is converted to local time and parsed at minute precision. A start later than now
     * calls checkMeetingInfoNotOpen with the formatted start, while a start equal to or before now
     * allows joining. For example, with now at 10:30:40 a start of 10:30 is an earlier instant, so
     * joining is allowed, while a start of 10:31 is reported as not open.
     */
    private void getMeetingInfoSuccess(MeetingInfo meetingInfo) {

        //对比当前时间是否超过 startTime
        if (StringUtil.isEmpty(meetingInfo.getStartTime())) {
            view.checkMeetingNumberSuccess(true);
        } else {
            Date date = DateUtil.str2Date(DateUtil.convert2LocalTime(meetingInfo.getStartTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
            if (date.getTime() > new Date().getTime()) { //会议开始时间晚于当前时间，会议尚未开始
                view.checkMeetingInfoNotOpen(DateUtil.date2Str(date, "yyyy-MM-dd HH:mm"));
            } else {
                //当前在 正常会议时间内 允许加入
                view.checkMeetingNumberSuccess(true);
            }
        }
    }
}
