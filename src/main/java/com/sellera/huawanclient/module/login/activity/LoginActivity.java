/*
 * Login screen that shows the app version, prefills the last login name and routes login,
 * forgotten-password and join-without-login taps to their handlers. Login and the update check go
 * through a WelcomeLoginPresenter, which calls back into this class through LoginView. When an
 * update is reported, showUpdateSuccess opens an update dialog only while the UserCache update
 * flag is unset, and clickYes opens the update URL from the presenter's version model. Pending
 * network requests tagged with this class name are cancelled in onDestroy.
 */
package com.sellera.huawanclient.module.login.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.DialogUpdateClickListener;
import com.sellera.huawanclient.common.util.LocalUtil;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.home.activity.HomeActivity;
import com.sellera.huawanclient.module.login.presenter.LoginView;
import com.sellera.huawanclient.module.login.presenter.WelcomeLoginPresenter;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.MDMUtils;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

public class LoginActivity extends BaseActivity implements LoginView, DialogUpdateClickListener {
    /**
     * 用户名
     */
    @BindView(R.id.login_user_name)
    EditText et_useName;
    /**
     * 登陆密码
     */
    @BindView(R.id.login_user_password)
    EditText et_Password;

    @BindView(R.id.version_code)
    TextView versionCode;
    @BindString(R.string.response_login_error)
    String response_login_error;
    @BindString(R.string.hint_login_name_or_key)
    String hint_login_name_or_key;
    @BindString(R.string.hint_login_name)
    String hint_login_name;
    @BindString(R.string.hint_login_key)
    String hint_login_key;
    @BindString(R.string.login_falied_three_times)
    String loginFaliedThreeTimes;
    @BindString(R.string.login_failed_expired)
    String login_failed_expired;
    /**
     * Created with the activity itself as its view, so presenter callbacks land in the LoginView
     * methods below.
     */
    private WelcomeLoginPresenter welcomeLoginPresenter = new WelcomeLoginPresenter(this, false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initLogic reads the bound EditText and TextView fields, so it must run after the layout
        // is set.
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this class name so their callbacks are not delivered after
        // the activity is gone.
        OkHttpUtils.getInstance().cancelTag(LoginActivity.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        //检查更新
        welcomeLoginPresenter.checkUpdate(getVersion());
        versionCode.setText(getString(R.string.hint_login_version) + MDMUtils.getVersion(getApplicationContext(), getPackageName()));
        // Prefills the name only when one is cached, leaving the field empty otherwise.
        if (!StringUtil.isEmpty(UserCache.getInstance().getLoginName())) {
            et_useName.setText(UserCache.getInstance().getLoginName());
        }
        // Each field passes its own hint string to OnFocusChangListener.
        et_useName.setOnFocusChangeListener(OnFocusChangListener(hint_login_name));
        et_Password.setOnFocusChangeListener(OnFocusChangListener(hint_login_key));
        //设置字体样式
        et_Password.setTypeface(Typeface.DEFAULT);
        //设置字体为密码形式
        et_Password.setTransformationMethod(new PasswordTransformationMethod());
    }

    @OnClick({R.id.login_button_login, R.id.btn_forget_password, R.id.login_button_join})
    public void goSubPage(View v) {
        switch (v.getId()) {
            case R.id.login_button_login: //登陆
                MobclickAgent.onEvent(this, "Boot_login");
                // The trimmed user name is handed to the presenter before login(), so the request
                // uses the current field content.
                welcomeLoginPresenter.setLoginName(getUserName());
                welcomeLoginPresenter.login();
                break;
            case R.id.btn_forget_password: //忘记密码
                toForgetPasswordActivity();
                break;
            case R.id.login_button_join: //免登录入会
                MobclickAgent.onEvent(this, "Boot_joinMeeting");
                toJoinMeetingActivity();
                break;
            default:
                break;
        }
    }

    //当前版本号
    public String getVersion() {

        return MDMUtils.getVersion(this, this.getPackageName());
    }

    @Override
    public String getUserName() {
        // Trimmed, so a name made only of spaces becomes an empty string.
        return et_useName.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // Leading and trailing spaces are removed, so a password with spaces at its ends is
        // returned without them.
        return et_Password.getText().toString().trim();
    }

    @Override
    public void toHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // finish() removes the login screen, so Back from the home screen does not return here;
        // toJoinMeetingActivity does the same.
        finish();
    }

    @Override
    public void toLoginActivity() {

    }


    /**
     * 忘记密码 跳转网页
     */
    public void toForgetPasswordActivity() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://conf.example/forgetpassword.html"));
        startActivity(intent);
    }

    public void toJoinMeetingActivity() {
        Intent intent = new Intent(this, LoginJoinActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void checkMeetingNumberSuccess(boolean isCheckSuccess) {

    }

    @Override
    public String getHint_login_name_or_key() {
        return hint_login_name_or_key;
    }

    @Override
    public void checkMeetingInfoNotOpen(String time) {

    }

    @Override
    public String getResponse_login_error() {
        return response_login_error;
    }

    @Override
    public String getLoginFailedThreeTimes() {
        return loginFaliedThreeTimes;
    }


    @Override
    public void showUpdateSuccess(VersionModel versionModel) {
        // Title and message follow the device language: the Chinese texts when LocalUtil reports
        // Chinese, the English ones otherwise.
        String updatetitle = LocalUtil.isLanguageZH() ? versionModel.getUpdatetitle() : versionModel.getUpdatetitleEN();
        String updateMessage = LocalUtil.isLanguageZH() ? versionModel.getUpdateMessage() : versionModel.getUpdateMessageEN();
        // Once the update flag is set, later reports show no dialog, so the user sees the prompt
        // at most once while the flag stays set.
        if (UserCache.getInstance().isUpdate()) {
            return;
        }
        // Dialog type 1 is the value clickYes checks before opening the update link.
        DialogUtil.updateVersion(this, 1, this, updatetitle, updateMessage);
        UserCache.getInstance().setUpdate(true);
    }

    @Override
    public void loginFailedExpired() {
        showInfo(407, login_failed_expired);
    }

    @Override
    public void clickYes(int dialogType) {
        if (dialogType == 1) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The link comes from the model held by the presenter, not from the argument passed to
            // showUpdateSuccess.
            intent.setData(Uri.parse(welcomeLoginPresenter.getVersionModel().getUpdateUrl()));
            startActivity(intent);
        }
    }
}
