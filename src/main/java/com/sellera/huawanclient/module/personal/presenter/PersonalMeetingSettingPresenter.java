/*
 * Loads and saves the current user's personal meeting room settings. serverGetMeetingMsg sends
 * request id 2 to fetch the meeting for the cached PMI id. MeetingEdit validates input and then
 * sends request id 22 with the host key and the optionJbh flag. Both requests share one
 * HttpCallback, which uses the id to choose the loading-dialog handling and the response parser.
 * All results are reported back through the PersonalMeetingSettingView passed to the constructor.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class PersonalMeetingSettingPresenter extends BasePresenter {

    private PersonalMeetingSettingView view;
    private String hostKey;
    private Boolean optionJbh;

    public PersonalMeetingSettingPresenter(PersonalMeetingSettingView view) {
        this.view = view;
    }

    /**
     * Checks run in order: a missing PMI id reports 402 with the modify-failed text; otherwise a
     * password over 10 characters reports 406 (e.g. "12345678901" has 11). Only when both checks
     * pass is the save request sent, and an empty password passes the length check.
     */
    public void MeetingEdit(){
        if(UserCache.getInstance().getPmiId() == null){
            this.view.showInfo(402, this.view.getRequest_modify_meeting_falied());
        }else if(this.view.getPassword().length() > 10){
            this.view.showInfo(406, this.view.getRequset_hostKey_null());
        }else {
            this.serverMeetingSetting(UserCache.getInstance().getPmiId(), this.view.getFrontBeforeHost(), this.view.getPassword());
        }
    }

    //获取页面需要显示的信息
    public void serverGetMeetingMsg(){
        // Starts from the base presenter's common parameters and adds the meeting number to look
        // up.
        Map<String, String> param = getRequestBasicInfo();
        param.put("meetingNumber", UserCache.getInstance().getPmiId());
        // Id 2 is what HttpCallback matches on to parse a Meeting and call resetMsg.
        HttpConnectUtil.request(PersonalMeetingSettingPresenter.class.getName(), param, 2, new HttpCallback());
    }

    //发起网络请求
    private void serverMeetingSetting(String meetingNumber, int frontBeforeHost, String hostKey){
        Map<String, String> param = getRequestBasicInfo();
        param.put("meetingNumber", meetingNumber);
        param.put("hostKey", hostKey);
        // The int is sent as decimal text, so 1 becomes "1".
        param.put("optionJbh", ""+frontBeforeHost);
        // Id 22 sends the response to the save branch, which parses a User and reports success or
        // the 402 failure.
        HttpConnectUtil.request(PersonalMeetingSettingPresenter.class.getName(), param, 22, new HttpCallback());
    }

    public Boolean getOptionJbh() {
        return optionJbh;
    }

    public void setOptionJbh(Boolean optionJbh) {
        this.optionJbh = optionJbh;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    /**
     * Shared callback for both requests; every step switches on the request id given to
     * HttpConnectUtil.request.
     */
    public class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            // Ids other than 2 and 22 show no dialog.
            switch (id){
                case 2:
                    view.showLoadingDialog();
                    break;
                case 22:
                    view.showLoadingDialog();
                    break;
            }
        }

        @Override
        public void onAfter(int id) {
            switch (id){
                case 2:
                    view.dismissLoadingDialog();
                    break;
                case 22:
                    view.dismissLoadingDialog();
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            // Dismisses whatever the id is, then reports code 401 with the exception itself.
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int i) {
            // Responses that are not valid JSON report 403 for both ids before any parsing.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }

            switch (i){
                case 2:    //获取会议信息回传
                    // The empty anonymous subclass ({}) keeps Meeting as the type argument, so the
                    // parser can see it at runtime.
                    CommonResponse<Meeting> meetingResponse = new GsonResponseParser<Meeting>(){}.parse(response);
                    if (isResponseSuccess(meetingResponse.getStatus(), meetingResponse.getMessage())) {
                        Log.e("God", "获取信息成功"+response);
                        view.resetMsg(meetingResponse.getData());
                    } else if (isPasswordChanged(meetingResponse.getStatus())) {
                        view.loginOut();
                    } else {
                        Log.e("God", "获取信息失败"+response);
                    }
                    break;
                case 22: //修改个人会议室回传
                    CommonResponse<User> saveResponse=new GsonResponseParser<User>() {}.parse(response);
                    if(isResponseSuccess(saveResponse.getStatus(), saveResponse.getMessage())) {
                        Log.e("God", "成功返回"+response);
                        view.personalMeetingSettingSuccess();
                    }else {
                        if (isPasswordChanged(saveResponse.getStatus())) {
                            view.loginOut();
                        } else {
                            Log.e("God", "失败返回"+response);
                            // A failed save that is not a password change shows code 402 with the
                            // modify-failed text.
                            view.showError(402, view.getRequest_modify_meeting_falied(), null);
                        }
                    }
                    break;
            }
        }
    }
}
