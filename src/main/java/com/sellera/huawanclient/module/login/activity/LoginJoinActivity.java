/*
 * Drives the screen for joining a meeting by number, and also handles meeting links that arrive as
 * intent data with a /join or /start path. Manual joins go from onClick through the presenter's
 * number check to checkMeetingNumberSuccess and then startJoinMeeting. Link joins and starts go
 * from fillData to joinMeeting or startMeeting. When the SDK is not yet initialized, these calls
 * trigger registration and the work resumes in onTick, which reads the shared isStart flag and
 * tempPassword to pick a start or a join. meetingListener runs when a meeting ends and resets
 * isStart and isAuth.
 */
package com.sellera.huawanclient.module.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.PopwindowClickListener;
import com.sellera.huawanclient.common.interfaces.SDKInitialListener;
import com.sellera.huawanclient.common.util.SelleraSDKUtils;
import com.sellera.huawanclient.common.util.UMengUtil;
import com.sellera.huawanclient.common.view.dialog.CustomToast;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.common.view.dialog.PopwindowUtil;
import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.home.activity.HomeActivity;
import com.sellera.huawanclient.module.login.presenter.LoginView;
import com.sellera.huawanclient.module.login.presenter.WelcomeLoginPresenter;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.MDMUtils;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import meeting.confcloud.cn.huawansdk.BizMeetingFinishedListener;

public class LoginJoinActivity extends BaseActivity implements
        SDKInitialListener, PopwindowClickListener , LoginView {
    /**
     * The meeting number field. textwatch caps its text at 11 characters, and it is read again
     * when the number check succeeds.
     */
    @BindView(R.id.login_join_id)
    EditText et_userid;
    @BindView(R.id.meeting_logi_join_background)
    LinearLayout meetingBackground;

    @BindView(R.id.version_code)
    TextView versionCode;
    @BindString(R.string.login_join_id)
    String hint_login_join_id;
    @BindView(R.id.login_join_name)
    EditText et_username;
    @BindString(R.string.hint_login_join_name)
    String hint_login_join_name;
    @BindString(R.string.meetingJoinFailed)
    String meetingJoinFailed;
    @BindString(R.string.meeting_finish)
    String meetingFinish;

    /**
     * Drop-down button for meeting-number history; updateView shows or hides it by the stored
     * count.
     */
    @BindView(R.id.btn_meeting_list)
    FrameLayout popWindowShow;
    /**
     * connectVoice and openVideo are image views used as checkmarks: VISIBLE means the option is
     * on, and their visibility is passed straight to joinMeeting.
     */
    @BindView(R.id.join_checkbox_connect_voice_checked)
    ImageView connectVoice;
    @BindView(R.id.join_checkbox_open_video_checked)
    ImageView openVideo;


    @BindString(R.string.join_meeting_id_size)
    String joinMeetingSize;
    @BindString(R.string.in_meeting)
    String inMeeting;
    @BindString(R.string.hint_join_name)
    String hint_join_name;
    @BindString(R.string.hint_login_join_name)
    String hint_login_name;
    /**
     * Chooses the branch in onTick and meetingListener: true for a link-driven start, false for
     * any join. The link handlers set it before any SDK call.
     */
    private boolean isStart;

    /**
     * Password from a join link's pwd parameter. It is passed to joinMeeting once and then set
     * back to null, so a later manual join does not reuse it.
     */
    private String tempPassword;
    /**
     * cursor and before_length carry the edit position and the prior length from textwatch's
     * earlier callbacks into afterTextChanged.
     */
    private int cursor = 0;
    @BindString(R.string.check_meeting_falied)
    String checkMeetingFalied;
    @BindString(R.string.meeting_not_open)
    String meeting_not_open1;
    @BindString(R.string.meeting_open_time)
    String meeting_not_open2;
    /**
     * Created with this activity as its LoginView, so results come back through
     * checkMeetingNumberSuccess, checkMeetingInfoNotOpen and toHomeActivity.
     */
    private WelcomeLoginPresenter presenter = new WelcomeLoginPresenter(this , false);
    private int before_length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_join);
        initLogic();
        initView();
        // Links are handled after initView has prefilled the fields, so a link's confno overwrites
        // the cached meeting number.
        fillData(getIntent());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with the presenter's class name, so a late
        // response does not call back into a destroyed activity.
        OkHttpUtils.getInstance().cancelTag(WelcomeLoginPresenter.class.getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides a loading dialog left open by startJoinMeeting whenever the screen leaves the
        // foreground.
        dismissLoadingDialog();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new link, not the one the activity was
        // created with.
        setIntent(intent);
        fillData(intent);
    }



    @OnClick({R.id.btn_meeting_list, R.id.open_video, R.id.connect_voice ,R.id.login_button_back_login ,R.id.login_join_button_join})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_join_button_join:
                // The network is checked before the fields, so an offline user sees the network
                // error even when the fields are empty.
                if(!NetworkUtil.isNetworkAvailable()){
                    showError(401,null,null);
                    return;
                }
                String meetingId = et_userid.getText().toString().trim();
                String nickName = et_username.getText().toString().trim();
                // Both values are trimmed, so all-space input counts as empty and only shows a
                // toast.
                if(StringUtil.isEmpty(meetingId) || StringUtil.isEmpty(nickName)){
                    CustomToast.show(meetingJoinFailed , Toast.LENGTH_SHORT);
                    return;
                }
                // This only checks the number. The join happens in checkMeetingNumberSuccess,
                // which reads both fields again at that time.
                presenter.checkMeetingNuber(meetingId);
                break;
            case R.id.login_button_back_login:
                    startActivity(new Intent(this , LoginActivity.class));
                    finish();
                break;
            case R.id.open_video:
                // Toggles the checkmark and saves the new state, which updateCheckBoxes restores
                // on the next visit and startMeeting reads as its default.
                openVideo.setVisibility(openVideo.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                SharedPreferenceUtil.getInstance().setBoolean("auto_open_camera" , openVideo.getVisibility()== View.VISIBLE);
                break;
            case R.id.connect_voice:
                connectVoice.setVisibility(connectVoice.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                SharedPreferenceUtil.getInstance().setBoolean("auto_connect_voice" , connectVoice.getVisibility()== View.VISIBLE);
                break;
            case R.id.btn_meeting_list:
                // The popup is as wide as the background layout and drops below the number field;
                // picking an entry calls popwindowClick.
                PopwindowUtil.getmInstance().showSelectNumberPoupWindow(this, meetingBackground.getWidth(), this, 410)
                        .showAsDropDown(et_userid, 2, -5);
                break;
        }
    }

    /**
     * Starts a meeting as host. It returns without doing anything when user_id, jwt or conf_no is
     * empty, while an empty user_name is allowed. Camera and voice come from the saved
     * preferences, which default to true when never set.
     */
    private void startMeeting(String user_id, String user_name, String jwt, String conf_no) {
        if (StringUtil.isEmpty(user_id) || StringUtil.isEmpty(jwt) || StringUtil.isEmpty(conf_no)) {
            return;
        }
        boolean autoOpenVoice = SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice" ,true);
        boolean autoOpenCamera = SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera" ,true);

        // With the SDK ready, the activity finishes first and the meeting starts at once.
        // Otherwise the SDK is initialized and registration is checked with the same values, so
        // that onTick can finish the start.
        if (SelleraSDKUtils.getInstance(this).isInitialSuccessful()) {
            finish();
            SelleraSDKUtils.getInstance(this).startMeeting(autoOpenVoice, autoOpenCamera, user_id, user_name, jwt, conf_no, meetingListener);
        } else {
            SelleraSDKUtils.getInstance(this).initHWSDK();
            SelleraSDKUtils.getInstance(this).startCheckSdkRegister(this, user_id, user_name, jwt, conf_no, null, this);
        }
    }

    /**
     * 加入会议
     *
     * @param conf_number
     */
    private void startJoinMeeting(String conf_number, String user_name) {
        // When registration is needed, the dialog stays up until onTick, onFinish or onPause
        // dismisses it.
        showLoadingDialog();
        if (SelleraSDKUtils.getInstance(this).isInitialSuccessful()) {
            // The screen finishes only when isAuth is set and a nickname is cached, as on a link
            // join by a known user; otherwise it stays open.
            if (checkStatus()) {
                finish();
            }
            SelleraSDKUtils.getInstance(this).joinMeeting(user_name, conf_number,
                    getTempPassword(), meetingListener, connectVoice.getVisibility() == View.VISIBLE, openVideo.getVisibility() == View.VISIBLE
                    , 410);
            // Clears the link password so it is used for one join only.
            setTempPassword(null);
            dismissLoadingDialog();
        } else {
            SelleraSDKUtils.getInstance(this).initHWSDK();
            // conf_number goes in the guestConferenceId slot, which is where onTick looks for the
            // number on a join.
            SelleraSDKUtils.getInstance(this).startCheckSdkRegister(this, null, user_name, null, null, conf_number, this);
        }
    }

    /**
     * 显示历史会议号条目
     */
    public void updateView() {
        // Hides the history button when the stored list has exactly one entry, and shows it for
        // any other count, including zero.
        int length = SelleraSDKUtils.getInstance(this).getMeetingIdToSP(410).length;
        if (length == 1) {
            popWindowShow.setVisibility(View.GONE);
        } else {
            popWindowShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * sdk初始化监听器
     **/
    @Override
    public void onTick(boolean initialSuccess, String user_id, String user_name,
                       String jwt, String conf_number, String guestConferenceId) {
        // A start comes with its meeting number in conf_number, a join with it in guestConferenceId.
        if (initialSuccess && !StringUtil.isEmpty(isStart ? conf_number : guestConferenceId) && !StringUtil.isEmpty(user_name)) {
            // Reached only with success, a name and the meeting number for the current mode. The
            // bare check from initSdk passes nulls and so stops at the condition above.
            dismissLoadingDialog();
            boolean autoOpenVoice = SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", true);
            boolean autoOpenCamera = SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", true);

            if (isStart) {
                /**
                 * 发起会议注册成功，开始发起会议
                 */
                finish();
                // Finishes before starting, matching the ready path in startMeeting.
                SelleraSDKUtils.getInstance(this).startMeeting(autoOpenVoice, autoOpenCamera, user_id,
                        user_name, jwt, conf_number, meetingListener);
            } else {
                /**
                 * 加入会议注册成功，开始加入会议
                 */
                if (checkStatus()) {
                    finish();
                }
                // Same join as startJoinMeeting's ready path, with guestConferenceId as the number
                // and the one-use password.
                SelleraSDKUtils.getInstance(this).joinMeeting(user_name, guestConferenceId, getTempPassword(),
                        meetingListener, connectVoice.getVisibility() == View.VISIBLE, openVideo.getVisibility() == View.VISIBLE
                        , 410);
                setTempPassword(null);
            }
        }
    }


    @Override
    public void onFinish() {
        // Only clears the loading dialog shown by startJoinMeeting.
        dismissLoadingDialog();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The version label is the hint text followed by the package version.
        versionCode.setText(getString(R.string.hint_login_version) + MDMUtils.getVersion(getApplicationContext(), getPackageName()));
        et_userid.setOnFocusChangeListener(OnFocusChangListener(hint_login_join_id));
        et_username.setOnFocusChangeListener(OnFocusChangListener(hint_login_join_name));

        // The name prefers the cached join name saved from the name dialog, and falls back to the
        // account nickname.
        if(StringUtil.isNotEmpty(UserCache.getInstance().getJoinName())){
            et_username.setText(UserCache.getInstance().getJoinName());
        }else{
            et_username.setText(UserCache.getInstance().getNickName());
        }
        if(StringUtil.isNotEmpty(UserCache.getInstance().getJoinId())) {
            et_userid.setText(UserCache.getInstance().getJoinId());
        }

        updateView();
        updateCheckBoxes();
        // The watcher is added after the cached id is set, so that prefill is not checked against
        // the length cap.
        et_userid.addTextChangedListener(new textwatch());
    }

    /**
     * Keeps the meeting number to 11 characters by removing only the newly inserted characters
     * that overflow, never the ones already there.
     */
    class textwatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            before_length = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            cursor = start;
        }

        @Override
        public void afterTextChanged(Editable s) {

            int end_length = s.toString().length();

            // 会议号最多11位，删除超出部分的输入
            if (end_length > 11){

                // Example: 10 characters with 3 typed at position 4 give 13. Then indexSet = 4 +
                // (3 - 2) = 5 and index = 4 + 3 = 7, so the two inserted characters at 5 and 6 are
                // removed and the text is 11 long.
                int indexSet = cursor + ((end_length - before_length) - (end_length - 11));
                int index = cursor + (end_length - before_length);
                Editable delete = s.delete(indexSet, index);
                // Setting the text runs the watcher again, now with 11 characters, so it stops
                // there. The cursor goes back to the cut point.
                et_userid.setText(delete.toString());
                et_userid.setSelection(indexSet);
                showInfo(406 , joinMeetingSize );
            }
        }

    }



    /**
     * Both options default to on when no preference has been saved.
     */
    private void updateCheckBoxes() {
        connectVoice.setVisibility(SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", true)?View.VISIBLE:View.GONE);
        openVideo.setVisibility(SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", true)?View.VISIBLE:View.GONE);
    }

    private boolean isAuth;

    /**
     * True only in a link-driven flow (isAuth) by a user with a cached nickname. It decides
     * whether joins finish this activity and whether a start can skip login.
     */
    private boolean checkStatus() {
        String nickName = UserCache.getInstance().getNickName();
        return isAuth && StringUtil.isNotEmpty(nickName);
    }

    @Override
    public void popwindowClick() {
        // Fills the number field with the entry picked in the history popup.
        et_userid.setText(PopwindowUtil.getmInstance().getMeetingNumber());
    }

    /**
     * Runs when the SDK meeting ends. A start only clears isStart; a join records the meeting
     * number in history and refreshes the history button. Both then clear the in-meeting flag and
     * isAuth.
     */
    BizMeetingFinishedListener meetingListener = new BizMeetingFinishedListener() {
        @Override
        public void onFinished() {
            if (isStart) {
                setStart(false);
            } else {
                SelleraSDKUtils.getInstance(LoginJoinActivity.this).saveMeetingIdToSP(410);
                updateView();
            }
            // 会议结束后，通知share中的正在开会的标志位集合做更新
            UserCache.getInstance().setMeetingIng(false);
            setAuth(false);
            showInfo(406, meetingFinish);
        }
    };

    /**
     * 处理任意界面入口会议信息
     *
     * @param intent
     */
    private void fillData(@Nullable Intent intent) {
        // The link is parsed as it came: getQueryParameter decodes each value on its own.
        Uri uri = intent == null ? null : intent.getData();
        // A launch without link data leaves the screen as a plain manual-join form.
        if (uri == null) {
            return;
        }
        // 解析链接路径：/start 发起会议，/join 加入会议
        initSdk();     // 初始化SDK
        String path = uri.getPath();
        if (path.equals("/join")) {
            joinMeeting(uri);
        } else if (path.equals("/start")) {
            startMeeting(uri);
        }
    }

    /**
     * 发起会议
     *
     * @param uri
     */
    private void startMeeting(Uri uri) {
        // Both flags are set before the in-meeting check, so they stay set even when the activity
        // finishes there.
        setAuth(true);
        setStart(true);
        if (UserCache.getInstance().getMeetingIng()) {
            showInfo(406, inMeeting);
            finish();
            return;
        }
        String uid = uri.getQueryParameter("uid");
        String confNo = uri.getQueryParameter("confno");
        // The direct path needs checkStatus and a cached user id equal to the link's uid.
        // Otherwise the cache is wiped and the presenter logs in for the link's confno.
        if (checkStatus() && StringUtil.isNotEmpty(UserCache.getInstance().getT_userId())
                && UserCache.getInstance().getT_userId().equals(uid)) {
            String name = uri.getQueryParameter("uname");
            if (StringUtil.isEmpty(name)) {
                name = UserCache.getInstance().getNickName();
            }
            // 如果用户登录过，而且当前URI中的用户名跟自己注册的一致，那么就不用注册，直接发起会议。
            startMeeting(uid, name, UserCache.getInstance().getT_token(), confNo);
        } else {
            UserCache.getInstance().cleanData();
            presenter.authLogin(uri.getQueryParameter("confno"), true);

        }
    }

    /**
     * 加入会议
     *
     * @param uri
     */
    private void joinMeeting(Uri uri) {
        // isStart is cleared first so the SDK callbacks take the join branch.
        setStart(false);
        // 已经进入会议，再次进入直接提示，并结束Activity
        if (UserCache.getInstance().getMeetingIng()) {
            showInfo(406, inMeeting);
            finish();
            return;
        }
        setAuth(true);
        String confnno = uri.getQueryParameter("confno");
        String nickname = uri.getQueryParameter("uname");
        // Stored rather than passed on, because the join may happen only later, in onTick or after
        // the name dialog.
        setTempPassword(uri.getQueryParameter("pwd"));
        // The number is shown in the field and also passed to the name dialog and the join call.
        et_userid.setText(confnno);
        if (StringUtil.isEmpty(nickname)) {
            // 如果入会名称为空，那么弹框让用户自己输入，然后再进入
            Log.e("God", "协议入会名称为空");
            // Without a name, the join waits for the dialog's confirm button; cancelling leaves
            // only the number filled in.
            alertDialogBuilder(this, confnno);
            return;
        }
        startJoinMeeting(confnno, nickname);
    }

    /**
     * 初始化SDK及统计
     **/
    private void initSdk() {
        // 记录下来当前app的高
        MDMUtils.initScreenSize(this);
        SelleraSDKUtils.getInstance(this).initHWSDK();
        // A bare registration check with all values null, so onTick neither starts nor joins
        // anything from it.
        SelleraSDKUtils.getInstance(this).startCheckSdkRegister(this, null, null, null, null, null, this);
        UMengUtil.init();

    }

    @Override
    public View.OnFocusChangeListener OnFocusChangListener(final String content) {
        // Delegates to BaseActivity; it is used for both entry fields and the name dialog.
        return super.OnFocusChangListener(content);
    }


    @Override
    public void toHomeActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void checkMeetingNumberSuccess(boolean checkResult) {
        if(checkResult){
            // Reads both fields again, so the join uses the text as it stands when the check
            // returns.
            startJoinMeeting(et_userid.getText().toString().trim(), et_username.getText().toString().trim());
        }else{
            showInfo(407 , checkMeetingFalied);
        }
    }

    @Override
    public void checkMeetingInfoNotOpen(String startTime) {
        // The message is the first string, then the start time with every '-' turned into '/',
        // then the second string.
        DialogUtil.showInfoDialog(this , meeting_not_open1+startTime.replaceAll("-" ,"/")+meeting_not_open2);
    }

    /**
     * From here to toLoginActivity, the LoginView members return null or do nothing on this
     * screen.
     */
    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getHint_login_name_or_key() {
        return null;
    }

    @Override
    public String getLoginFailedThreeTimes() {
        return null;
    }

    @Override
    public String getResponse_login_error() {
        return null;
    }

    @Override
    public void showUpdateSuccess(VersionModel versionModel) {

    }

    @Override
    public void loginFailedExpired() {

    }

    @Override
    public void toLoginActivity() {

    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }


    /**
     * 弹框提示用户输入谁的名字
     *
     * @param context
     */
    private void alertDialogBuilder(Context context, final String confno) {
        // Name prompt for a link join that has no uname.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_sure_nickname);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();

        Button buttonSure = (Button) dialog.getWindow().findViewById(R.id.old_password_sure);
        Button buttonCancel = (Button) dialog.getWindow().findViewById(R.id.old_password_cancel);
        final EditText nameEditText = (EditText) dialog.getWindow().findViewById(R.id.edit_old_password);
        nameEditText.setOnFocusChangeListener(OnFocusChangListener(hint_join_name));

        // Prefills from the name field first, then from the cached join name.
        if (StringUtil.isNotEmpty(et_username.getText().toString().trim())) {
            nameEditText.setText(et_username.getText().toString().trim());
        } else if (StringUtil.isNotEmpty(UserCache.getInstance().getJoinName())) {
            nameEditText.setText(UserCache.getInstance().getJoinName());
        }
        buttonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank name keeps the dialog open and shows a hint. A valid one is copied to
                // the name field, used to join the link's number and cached as the join name.
                if (StringUtil.isNotEmpty(nameEditText.getText().toString().trim())) {
                    dialog.dismiss();
                    et_username.setText(nameEditText.getText().toString().trim());
                    startJoinMeeting(confno, nameEditText.getText().toString().trim());
                    UserCache.getInstance().setJoinName(nameEditText.getText().toString().trim());
                } else {
                    showInfo(406, hint_login_name);
                }
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public String getTempPassword() {
        return tempPassword;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }
}
