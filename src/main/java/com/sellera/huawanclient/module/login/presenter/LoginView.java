/*
 * Contract the login presenter calls on its screen: navigation to home or login, message texts,
 * stored credentials, and callbacks for update, meeting-number and account-expiry results.
 */
package com.sellera.huawanclient.module.login.presenter;

import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.common.BaseView;

public interface LoginView extends BaseView {

    void toHomeActivity();

    void toLoginActivity();

    String getHint_login_name_or_key();

    String getResponse_login_error();

    String getLoginFailedThreeTimes();

    String getUserName();

    String getPassword();

    void showUpdateSuccess(VersionModel versionModel);

    void checkMeetingNumberSuccess(boolean isWellNumber);//检验会议号码

    void checkMeetingInfoNotOpen(String startTime);//检验会议信息，返回会议未开始
    void loginFailedExpired();//账号过期
}
