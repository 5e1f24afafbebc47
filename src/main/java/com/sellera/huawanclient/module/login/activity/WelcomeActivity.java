/*
 * Splash screen that prepares the device and the conferencing SDK, then either signs the user in
 * automatically or sends them to the login screen. onCreate calls initLogic, which registers this
 * activity as the SDK listener. When the SDK reports registration through onTick, or finishes
 * through onFinish, goToLoginPage checks the cached credentials. With both present, the
 * welcome-mode presenter logs in and calls back toHomeActivity or toLoginActivity, and each of
 * those finishes this screen.
 */
package com.sellera.huawanclient.module.login.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.SDKInitialListener;
import com.sellera.huawanclient.common.util.SelleraSDKUtils;
import com.sellera.huawanclient.common.util.UMengUtil;
import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.home.activity.HomeActivity;
import com.sellera.huawanclient.module.login.presenter.LoginView;
import com.sellera.huawanclient.module.login.presenter.WelcomeLoginPresenter;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.MDMUtils;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 欢迎界面
 *
 */
public class WelcomeActivity extends BaseActivity implements LoginView, SDKInitialListener {

    /**
     * Created in welcome mode, so the presenter tags its requests with this class name and sends
     * the cached password without hashing it again.
     */
    private WelcomeLoginPresenter welcomeLoginPresenter = new WelcomeLoginPresenter(this, true);

    @BindString(R.string.response_login_error)
    String response_login_error;
    @BindString(R.string.hint_login_name_or_key)
    String hint_login_name_or_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP calls tagged with this class name, which the welcome-mode presenter
        // passes as the first argument of each request.
        OkHttpUtils.getInstance().cancelTag(WelcomeActivity.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        MDMUtils.initScreenSize(this);//获取屏幕宽高
        SelleraSDKUtils.getInstance(WelcomeActivity.this).initHWSDK();
        // This activity is the listener, so the SDK's progress arrives in onTick and onFinish
        // below.
        SelleraSDKUtils.getInstance(WelcomeActivity.this).startCheckSdkRegister(WelcomeActivity.this, null, null, null, null, null, this);
        UMengUtil.init();
    }

    public void goToLoginPage() {
        // If either the name or the password is empty, the user goes to the manual login screen
        // instead of an automatic login.
        if (StringUtil.isEmpty(UserCache.getInstance().getLoginName()) || StringUtil.isEmpty(UserCache.getInstance().getLoginPassword())) {
            toLoginActivity();
        }else {
            // The presenter's own name field is set first because its failure counting reads that
            // field; login itself reads the credentials back through getUserName and getPassword.
            welcomeLoginPresenter.setLoginName(UserCache.getInstance().getLoginName());
            welcomeLoginPresenter.login();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading dialog the presenter showed before the screen leaves view.
        dismissLoadingDialog();
    }

    @Override
    public void toHomeActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void toLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onTick(boolean registered, String userId, String nickName, String token, String confId, String meetingNumber) {
        // Only a registered SDK continues to login here; onFinish continues regardless.
        if (registered){
            goToLoginPage();
        }
    }

    @Override
    public void onFinish() {
        goToLoginPage();
    }

    @Override
    public String getHint_login_name_or_key() {
        return this.hint_login_name_or_key;
    }

    @Override
    public String getResponse_login_error() {
        return this.response_login_error;
    }

    @Override
    public String getUserName() {
        return UserCache.getInstance().getLoginName();
    }

    @Override
    public String getPassword() {
        return UserCache.getInstance().getLoginPassword();
    }

    /**
     * The update, meeting and expiry callbacks have no effect on this screen, and
     * getLoginFailedThreeTimes supplies no lock-message text.
     */
    @Override
    public void showUpdateSuccess(VersionModel versionModel) {

    }

    @Override
    public String getLoginFailedThreeTimes() {
        return null;
    }

    @Override
    public void checkMeetingNumberSuccess(boolean isWellNumber) {

    }

    @Override
    public void checkMeetingInfoNotOpen(String startTime) {

    }

    @Override
    public void loginFailedExpired() {

    }
}
