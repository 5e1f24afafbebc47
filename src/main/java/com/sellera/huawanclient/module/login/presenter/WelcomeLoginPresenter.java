/*
 * Runs the login-related server calls for both the welcome and login screens and reports the
 * results to a LoginView. Each public entry point builds a parameter map and sends it through
 * HttpConnectUtil with a numeric id (1 login, 23 update check, 24 authorized login, 25 meeting
 * check) and a shared HttpCallback. The callback switches on that id to show dialogs, parse the
 * reply and navigate. A successful login copies the user into UserCache, while a plain rejection
 * updates a per-account failure record kept in UserCache as a comma-separated string. The
 * isFromWelcomePage flag picks the request tag, the password hashing and the error handling.
 */
package com.sellera.huawanclient.module.login.presenter;

import android.util.Log;
import android.widget.Toast;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.common.view.dialog.CustomToast;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.LoginFalied;
import com.sellera.huawanclient.model.MeetingInfo;
import com.sellera.huawanclient.model.User;
import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.sellera.huawanclient.module.login.activity.LoginActivity;
import com.sellera.huawanclient.module.login.activity.WelcomeActivity;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 登陆
 * <p/>
 */
public class WelcomeLoginPresenter extends BasePresenter {

    /**
     * Screen that receives every result; it is set once in the constructor.
     */
    private LoginView view;

    /**
     * Account whose failure record is updated on a rejected login; only setLoginName fills it, and
     * login does not.
     */
    private String loginName;
    private boolean isFromWelcomePage;
    private VersionModel versionModel;
    private boolean authLogin;//判断是不是授权登陆
    private String authMeetingNo;//授权登陆的会议号
    /**
     * Set by getLoginFalied to whether its latest scan matched the account.
     */
    private boolean hasCoum;

    public WelcomeLoginPresenter(LoginView v, boolean isFromWelcomePage) {
        view = v;
        this.isFromWelcomePage = isFromWelcomePage;
    }

    /**
     * 登陆
     */
    public void login() {
        // Credentials come from the view, so the welcome screen supplies cached values and the
        // login screen supplies what the user typed.
        String loginName = view.getUserName();
        String password = view.getPassword();

        // Nothing is sent when either value is empty; the view shows code 400 with its hint text
        // instead.
        if (StringUtil.isEmpty(loginName) || StringUtil.isEmpty(password)) {
            view.showInfo(400, view.getHint_login_name_or_key());
            return;
        }

        serverLogin(loginName, password);
    }

    /**
     * 检查更新
     */
    public void checkUpdate(String version) {
        Map<String, String> params = new HashMap<>();
        params.put("systemName", "android");
        params.put("productName", "sellera-android");
        // Keeps the text after the first 'V', so "V2.1" gives "2.1"; with no 'V', indexOf returns
        // -1 and the whole string is kept.
        params.put("versionId", version.substring(version.indexOf("V") + 1));
        Class<?> activityClazz;
        // The tag passed as the first request argument is the name of the screen that owns this
        // presenter.
        if (isFromWelcomePage) {
            activityClazz = WelcomeActivity.class;
        } else {
            activityClazz = LoginActivity.class;
        }
        Log.e("God", "pamrms值" + params.toString());
        HttpConnectUtil.request(activityClazz.getName(), params, 23, new HttpCallback());
    }

    private void setVersionModel(VersionModel model) {
        versionModel = model;
        view.showUpdateSuccess(versionModel);
    }

    /**
     * 检查会议号返回的时间
     *
     * @param meetingInfo
     */
    private void getMeetingInfoSuccess(MeetingInfo meetingInfo) {
        // A meeting with no start time counts as open right away.
        if (StringUtil.isEmpty(meetingInfo.getStartTime())) {
            view.checkMeetingNumberSuccess(true);
            return;
        }
        // The server time is converted to local time and reparsed at minute precision, so a start
        // of 10:30 compared at 10:30:20 is already in the past and counts as open.
        Date date = DateUtil.str2Date(DateUtil.convert2LocalTime(meetingInfo.getStartTime(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
        if (date.getTime() > new Date().getTime()) {//会议开始时间大于当前时间
            view.checkMeetingInfoNotOpen(DateUtil.date2Str(date, "yyyy-MM-dd HH:mm"));
        } else {//正在进行中或者刚开始
            view.checkMeetingNumberSuccess(true);
        }
    }

    /**
     * 登陆成功
     */
    private void handleLoginResponse(User model) {
        // Caches the server's user fields, including the password value it returns, which the
        // welcome screen's automatic login reads back and sends without hashing.
        UserCache.getInstance().setLoginName(model.getLoginName());
        UserCache.getInstance().setLoginPassword(model.getLoginPass());
        UserCache.getInstance().setShareUser(model.isShareUser());
        UserCache.getInstance().setSupportCreateNewUser(model.isSupportCreateNewUser());
        UserCache.getInstance().setNickName(model.getNickName());
        UserCache.getInstance().setImgFile(model.getImgFile());
        UserCache.getInstance().setPmiId(model.getPmiId());
        UserCache.getInstance().setNumParties(model.getNumParties());
        UserCache.getInstance().setPersonalRoom(model.getPersonalRoom());
        UserCache.getInstance().setT_token(model.getT_token());
        UserCache.getInstance().setT_userId(model.getT_userId());
        // Authorization state is always overwritten, so a plain login clears a meeting number left
        // over from an earlier authorized one.
        if (authLogin) {
            UserCache.getInstance().setAuthLogin(true);
            UserCache.getInstance().setAuthMeetingNo(authMeetingNo);
        } else {
            UserCache.getInstance().setAuthLogin(false);
            UserCache.getInstance().setAuthMeetingNo(null);
        }
        view.toHomeActivity();
    }

    public void authLogin(String meetingNo, Boolean isAuth) {
        // The flag and the meeting number are stored before sending, so handleLoginResponse can
        // copy them into the cache when the reply arrives.
        setAuthLogin(isAuth);
        setAuthMeetingNo(meetingNo);
        Map<String, String> params = new HashMap<>();
        String timeStamp = DateUtil.getTimeStamp();
        params.put("meetingNumber", meetingNo);
        params.put("timeStamp", timeStamp);
        // The token is the MD5 of the meeting number, a fixed key and this timestamp joined by
        // '|'; the same timestamp is sent alongside it.
        params.put("token", MD5Tool.getMD5(meetingNo + "|YOUR_AUTH_LOGIN_KEY|" + timeStamp));
        Class<?> activityClazz;
        if (isFromWelcomePage) {
            activityClazz = WelcomeActivity.class;
        } else {
            activityClazz = LoginActivity.class;
        }
        Log.e("God", "登录信息" + params.toString());
        HttpConnectUtil.request(activityClazz.getName(), params, 24, new HttpCallback());
    }


    /**
     * 检查会议号
     *
     * @param meetingNo
     */
    public void checkMeetingNuber(String meetingNo) {
        // Builds the same signed request as authLogin but with its own key and id 25, and it
        // leaves the authorization fields untouched.
        Map<String, String> params = new HashMap<>();
        String timeStamp = DateUtil.getTimeStamp();
        params.put("meetingNumber", meetingNo);
        params.put("timeStamp", timeStamp);
        params.put("token", MD5Tool.getMD5(meetingNo + "|YOUR_MEETING_CHECK_KEY|" + timeStamp));
        Class<?> activityClazz;
        if (isFromWelcomePage) {
            activityClazz = WelcomeActivity.class;
        } else {
            activityClazz = LoginActivity.class;
        }
        Log.e("God", "pamrms值" + params.toString());
        HttpConnectUtil.request(activityClazz.getName(), params, 25, new HttpCallback());
    }

    /**
     * 服务器登陆
     *
     * @param loginName
     * @param loginPass
     */
    private void serverLogin(String loginName, String loginPass) {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        // The welcome screen resends the cached value as it is, while the login screen hashes the
        // typed password with MD5 first.
        if (isFromWelcomePage) {
            params.put("loginPass", loginPass);
        } else {
            params.put("loginPass", MD5Tool.getMD5(loginPass));
        }
        Class<?> activityClazz;
        if (isFromWelcomePage) {
            activityClazz = WelcomeActivity.class;
        } else {
            activityClazz = LoginActivity.class;
        }
        Log.e("God", "登录信息" + loginName);
        HttpConnectUtil.request(activityClazz.getName(), params, 1, new HttpCallback());
    }

    /**
     * Rebuilds the failure records from the cached string, whose comma-separated entries have the
     * form name=count=locking=time, for example "user=1=false=" followed by the time.
     */
    private List<LoginFalied> getlist() {
        List<LoginFalied> loginFalieds = new ArrayList<>();
        Log.e("God", "内容值为" + UserCache.getInstance().getLoginFalied());
        String[] datas = UserCache.getInstance().getLoginFalied().split(",");
        // With nothing cached, the list starts with a single zero-count, unlocked record for the
        // current account.
        if (StringUtil.isEmpty(UserCache.getInstance().getLoginFalied())) {
            LoginFalied loginFalied = new LoginFalied();
            loginFalied.setLoginName(loginName);
            loginFalied.setCount(0);
            loginFalied.setIsLocking("false");
            loginFalied.setLastFaliedTime(DateUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm:ss"));
            loginFalieds.add(loginFalied);
        } else {
            // Each entry must hold all four fields; a missing field or a non-numeric count raises
            // an exception here.
            for (String data : datas) {
                String[] msg = data.split("=");
                LoginFalied loginFalied = new LoginFalied();
                loginFalied.setLoginName(msg[0]);
                loginFalied.setCount(Integer.parseInt(msg[1]));
                loginFalied.setIsLocking(msg[2]);
                loginFalied.setLastFaliedTime(msg[3]);
                loginFalieds.add(loginFalied);
            }
        }
        return loginFalieds;
    }

    /**
     * Returns the account's existing record, or appends a fresh zero-count record to the list and
     * returns that, so the later save includes the new account.
     */
    private LoginFalied getLoginFalied(List<LoginFalied> loginFalieds, String loginName) {
        for (int i = 0; i < loginFalieds.size(); i++) {
            Log.e("God", "内容值为" + loginFalieds.get(i).getLoginName());
            if (loginFalieds.get(i).getLoginName().equals(loginName)) {
                hasCoum = true;
                return loginFalieds.get(i);
            } else {
                hasCoum = false;
            }
        }
        if (!hasCoum) {
            LoginFalied loginFalied = new LoginFalied();
            loginFalied.setLoginName(loginName);
            loginFalied.setCount(0);
            loginFalied.setIsLocking("false");
            loginFalied.setLastFaliedTime(DateUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm:ss"));
            loginFalieds.add(loginFalied);
            return loginFalied;
        }
        return null;
    }

    /**
     * The record is taken from the same list that is saved afterwards, so the changes setTimer
     * makes in place reach the cache.
     */
    private void loginFiled() {
        List<LoginFalied> loginFalieds = getlist();
        setTimer(getLoginFalied(loginFalieds, loginName));
        saveMsg(loginFalieds);
    }

    private void setTimer(LoginFalied loginFalied) {
        // The helper decides, from the last failure time and the value 10, whether this failure is
        // counted; if it is not, only the time is refreshed and the count stays.
        if (DateUtil.getOffsetLoginFiled(loginFalied.getLastFaliedTime(), 10)) {
            Log.e("God", "count值为" + loginFalied.getCount());
            loginFalied.setCount(loginFalied.getCount() + 1);
            loginFalied.setLastFaliedTime(DateUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm:ss"));
            // The third counted failure locks the account: a count of 2 becomes 3, the record is
            // marked locked, the view gets code 407 with the lock text, and the count restarts at
            // 0.
            if (loginFalied.getCount() > 2) {
                loginFalied.setIsLocking("true");
                view.showInfo(407, view.getLoginFailedThreeTimes());
                loginFalied.setCount(0);
            }
        } else {
            loginFalied.setLastFaliedTime(DateUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm:ss"));
        }
        Log.e("God", "count值为" + loginFalied.getCount());
    }

    private void saveMsg(List<LoginFalied> loginFalieds) {
        // str starts as null so the first record is written without a leading comma; an empty list
        // stores null.
        String str = null;
        for (LoginFalied loginFalied : loginFalieds) {
            if (StringUtil.isEmpty(str)) {
                str = loginFalied.getLoginName() + "=" + loginFalied.getCount() + "=" + loginFalied.getIsLocking() + "=" + loginFalied.getLastFaliedTime();
            } else {
                str = str + "," + loginFalied.getLoginName() + "=" + loginFalied.getCount() + "=" + loginFalied.getIsLocking() + "=" + loginFalied.getLastFaliedTime();
            }
        }
        UserCache.getInstance().setLoginFalied(str);
        Log.e("God", "插入值为" + str);
    }

    /**
     * A new instance is created for each request, and the id given to HttpConnectUtil selects the
     * branch in every callback.
     */
    private class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            switch (id) {
                default:
                    break;
                case 1:
                    // An automatic login from the welcome screen runs without a loading dialog.
                    if (!isFromWelcomePage) {
                        view.showLoadingDialog();
                    }
                    break;
                case 25:
                    view.showLoadingDialog();
                    break;
            }
        }

        @Override
        public void onAfter(int id) {
            switch (id) {
                default:
                    break;
                case 1:
                case 25:
                    // Only ids 1 and 25 showed a dialog, so only they dismiss it here; onError and
                    // onResponse also dismiss it for every id.
                    view.dismissLoadingDialog();
                    break;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            view.dismissLoadingDialog();
            switch (id) {
                default:
                    break;
                case 1:
                case 24: {
                    // A failed automatic login falls back to the login screen; from the login
                    // screen the error is shown instead.
                    if (isFromWelcomePage) {
                        view.toLoginActivity();
                    } else {
                        view.showError(401, null, e);
                    }
                }
                break;
                case 23:
                    checkedUpdate(false);
                    break;
                case 25:
                    view.showError(401, null, e);
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            view.dismissLoadingDialog();
            // Malformed JSON shows code 403 and then runs the same id-specific error path, with a
            // null call and a null exception.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                onError(null, null, id);
                return;
            }
            switch (id) {
                default:
                    break;
                // 授权登录与普通登录的返回按同样方式处理
                case 1:
                case 24: {
                    CommonResponse<User> commonResponse = new GsonResponseParser<User>() {
                    }.parse(response);
                    Log.e("God", "登录返回信息" + commonResponse.getStatus());
                    // Statuses are checked in order: success, then locked account, then expired
                    // account; any other status counts as a failed attempt.
                    if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                        handleLoginResponse(commonResponse.getData());
                    } else if (isResponseLoginFiledLocking(commonResponse.getStatus())) {
                        CustomToast.show(view.getLoginFailedThreeTimes(), Toast.LENGTH_SHORT);
                        view.toLoginActivity();
                    } else if (isAccountExpired(commonResponse.getStatus())) {
                        view.loginFailedExpired();
                        view.toLoginActivity();
                    } else {
                        // Only this generic rejection updates the failure record, keyed by the
                        // loginName field rather than by the name that was sent.
                        loginFiled();
                        view.showInfo(407, view.getResponse_login_error());
                        view.toLoginActivity();
                    }
                }
                break;
                case 23: {
                    // An empty data payload is treated as no update being available.
                    if (GsonUtil.isEmptyData(response)) {
                        checkedUpdate(false);
                    } else {
                        CommonResponse<VersionModel> commonResponse = new GsonResponseParser<VersionModel>() {
                        }.parse(response);
                        if (isUpdateSuccess(commonResponse.getStatus(), commonResponse.getResult())) {
                            Log.e("God", "成功返回" + response);
                            setVersionModel(commonResponse.getData());
                        } else {
                            Log.e("God", "失败返回" + response);
                            checkedUpdate(false);
                        }
                    }
                }
                break;
                case 25: {
                    // Empty data or a non-success status reports an invalid meeting number; a
                    // success goes on to the start-time check.
                    if (GsonUtil.isEmptyData(response)) {
                        view.checkMeetingNumberSuccess(false);
                    } else {
                        CommonResponse<MeetingInfo> commonResponse = new GsonResponseParser<MeetingInfo>() {
                        }.parse(response);
                        if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
                            Log.e("God", "成功返回" + response);
                            getMeetingInfoSuccess(commonResponse.getData());
                        } else {
                            view.checkMeetingNumberSuccess(false);
                            Log.e("God", "失败返回" + response);
                        }
                    }
                }
                break;
            }
        }
    }

    public VersionModel getVersionModel() {
        return this.versionModel;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean isAuthLogin() {
        return authLogin;
    }

    public void setAuthLogin(boolean authLogin) {
        this.authLogin = authLogin;
    }

    public String getAuthMeetingNo() {
        return authMeetingNo;
    }

    public void setAuthMeetingNo(String authMeetingNo) {
        this.authMeetingNo = authMeetingNo;
    }
}
