package com.sellera.huawanclient.module.common;

import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.sellera.huawanclient.common.app.UserCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the presenters: the answer status checks and the signed fields every request carries.
 * The server uses the same status codes.
 */
public abstract class BasePresenter {

    protected static final String TAG = BasePresenter.class.getName();

    public static final int STATUS_SUCCESS = 200;
    /** Wrong login name or password. */
    public static final int STATUS_LOGIN_FAILED = 201;
    /** The request's token no longer matches the account: its password was changed. */
    public static final int STATUS_PASSWORD_CHANGED = 202;
    /** Too many failed logins: the account is locked. */
    public static final int STATUS_LOGIN_LOCKED = 203;
    public static final int STATUS_ACCOUNT_EXPIRED = 204;
    /** The booking collides with another one; the answer's data lists free times near it. */
    public static final int STATUS_RECOMMEND = 101;
    /** The meeting's time collides with another meeting of the account. */
    public static final int STATUS_TIME_CONFLICT = 301;
    /** The meeting is running and cannot be removed. */
    public static final int STATUS_MEETING_RUNNING = 302;
    /** No room can hold the booking. */
    public static final int STATUS_NO_ROOM = 303;
    public static final int STATUS_FAILED = 500;

    protected boolean isResponseSuccess(int status, String message) {
        return status == STATUS_SUCCESS;
    }

    protected boolean isResponseSuccessRemove(int status, String message) {
        return status == STATUS_SUCCESS;
    }

    protected boolean isUpdateSuccess(int status, boolean result) {
        return status == STATUS_SUCCESS && result;
    }

    protected boolean isLoginFalied(int status) {
        return status == STATUS_LOGIN_FAILED || status == STATUS_PASSWORD_CHANGED;
    }

    protected boolean isPasswordChanged(int status) {
        return status == STATUS_PASSWORD_CHANGED;
    }

    protected boolean isResponseLoginFiledLocking(int status) {
        return status == STATUS_LOGIN_LOCKED;
    }

    protected boolean isAccountExpired(int status) {
        return status == STATUS_ACCOUNT_EXPIRED;
    }

    protected boolean isTimeConflict(int status, String message) {
        return status == STATUS_TIME_CONFLICT;
    }

    protected boolean isResponseMeetingIngFailed(int status) {
        return status == STATUS_MEETING_RUNNING;
    }

    /** Records the update flag; callers pass false when there is no newer version to offer. */
    protected void checkedUpdate(boolean update) {
        UserCache.getInstance().setUpdate(update);
    }

    protected synchronized Map<String, String> getRequestBasicInfo() {
        String timeStamp = DateUtil.getTimeStamp();
        Map<String, String> params = new HashMap<>();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        return params;
    }

    protected synchronized String getToken(String timeStamp) {
        return MD5Tool.getMD5(UserCache.getInstance().getLoginName() + "|" + UserCache.getInstance().getLoginPassword() + "|" + timeStamp);
    }
}
