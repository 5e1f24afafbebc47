/*
 * Shows the user's personal meeting number and lets them start a meeting in that room, go back, or
 * open the room settings screen. On create, initLogic sends a request tagged with the presenter
 * class name and fills the number text from UserCache. The request carries the login name, a
 * timestamp and an MD5 token built from them, and onDestroy cancels every request under that same
 * tag. Pressing start checks the network first. startMeeting then starts the meeting at once if
 * the SDK reports successful initialisation; otherwise it initialises the SDK and shows a loading
 * dialog until onTick or onFinish arrives through SDKInitialListener.
 */
package com.sellera.huawanclient.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.SDKInitialListener;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.common.util.SelleraSDKUtils;
import com.sellera.huawanclient.common.view.dialog.CustomToast;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.personal.presenter.PersonalMeetingSettingPresenter;
import com.huawanvideo.cn.R;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 *@desc   : 我的会议室
 */
public class MymeettingRoomActivity extends BaseActivity implements SDKInitialListener {

    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    /**
     * Shows the personal meeting id from UserCache; initLogic sets it.
     */
    @BindView(R.id.meetting_no)
    TextView meetting_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_meetting);
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag is the presenter's class name, the same tag serverGetMeetingMsg uses, so the
        // request started on create is cancelled when the screen closes.
        OkHttpUtils.getInstance().cancelTag(PersonalMeetingSettingPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        serverGetMeetingMsg();
        meetting_no.setText(UserCache.getInstance().getPmiId());

    }

    /**
     * Sends the basic login parameters plus meetingNumber set to the user's personal meeting id.
     */
    public void serverGetMeetingMsg(){
        Map<String, String> params = getRequestBasicInfo();
        params.put("meetingNumber", UserCache.getInstance().getPmiId());
        HttpConnectUtil.request(PersonalMeetingSettingPresenter.class.getName(), params,
                2, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Builds a new map on each call. The timeStamp entry and the token are made from one timestamp
     * value, so the two always match.
     */
    protected synchronized Map<String, String> getRequestBasicInfo() {
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = new HashMap<>();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        return params;
    }

    /**
     * Joins login name, password and timestamp with "|" and hashes the result with MD5; for login
     * name a, password b and timestamp t, the hashed text is a|b|t.
     */
    protected synchronized String getToken(String timeStamp) {
        return MD5Tool.getMD5(UserCache.getInstance().getLoginName() + "|" + UserCache.getInstance().getLoginPassword() + "|" + timeStamp);
    }

    @Override
    public void initTopbar() {
        super.initTopbar();
        toolBarBack.setText(R.string.setting);
        toolBarTitle.setText(R.string.person_meetting);
        toolBarSave.setText(R.string.setting_text);
    }

    /**
     * The start button uses values from UserCache: t_userId, nickname, t_token and the personal
     * meeting id, as userId, nickName, token and confId. Without network it shows a long toast and
     * starts nothing.
     */
    @OnClick({R.id.toolbar_back, R.id.back, R.id.toolbar_save, R.id.start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
            case R.id.back:
                finish();
                break;
            case R.id.start:
                if(!NetworkUtil.isNetworkAvailable()){
                    CustomToast.show(getString(R.string.not_network), Toast.LENGTH_LONG);
                }else {
                    startMeeting(UserCache.getInstance().getT_userId(), UserCache.getInstance().getNickName(), UserCache.getInstance().getT_token(), UserCache.getInstance().getPmiId());
                }
                break;
            case R.id.toolbar_save:
            startActivity(new Intent(MymeettingRoomActivity.this, PersonalRoomSettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Returns without any message when user id, token or conference id is empty; an empty nickname
     * is replaced by the login name. The audio and camera flags come from shared preferences and
     * default to true. When the SDK is not ready, this activity is registered as the listener, so
     * the meeting starts later in onTick instead.
     */
    private void startMeeting(String userId, String nickName, String token, String confId) {
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(token) || StringUtil.isEmpty(confId)) {
            return;
        }
        if (StringUtil.isEmpty(nickName)) {
            nickName = UserCache.getInstance().getLoginName();
        }

        if (SelleraSDKUtils.getInstance(this).isInitialSuccessful()) {
            SelleraSDKUtils.getInstance(MymeettingRoomActivity.this).startMeeting(SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", true),
                    SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", true), userId, nickName, token, confId, () -> {
                        // Runs when the meeting ends: it clears the meeting-in-progress flag and
                        // shows the finish message with code 406.
                        UserCache.getInstance().setMeetingIng(false);
                        showInfo(406, getString(R.string.meeting_finish));
            });
        } else {
            showLoadingDialog();
            SelleraSDKUtils.getInstance(this).initHWSDK();
            SelleraSDKUtils.getInstance(this).startCheckSdkRegister(this, userId, nickName, token, confId, null, this);
        }
    }

    /**
     * Receives the values that startMeeting passed to the registration check, so nickName already
     * holds the login-name fallback. It starts the meeting the same way as the direct path and
     * closes the loading dialog afterwards.
     */
    @Override
    public void onTick(boolean success, String userId, String nickName, String token, String confId, String meetingNumber) {
        if (!success || StringUtil.isEmpty(userId) || StringUtil.isEmpty(nickName) || StringUtil.isEmpty(token) || StringUtil.isEmpty(confId)) {
            return;
        }

        SelleraSDKUtils.getInstance(this).startMeeting(SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", true),
                SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", true), userId, nickName, token, confId, () -> {
                    UserCache.getInstance().setMeetingIng(false);
                    showInfo(406, getString(R.string.meeting_finish));
                });
        dismissLoadingDialog();
    }

    /**
     * Closes the loading dialog opened in startMeeting.
     */
    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }
}
