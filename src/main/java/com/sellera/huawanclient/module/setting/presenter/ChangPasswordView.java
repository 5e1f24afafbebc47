/*
 * Contract for the password screen. ChangePasswordPresenter reads both entered passwords and the
 * localized error and success texts through these getters. It then reports the outcome through
 * showChangePasswordSuccess or showError.
 */
package com.sellera.huawanclient.module.setting.presenter;

import com.sellera.huawanclient.module.common.BaseView;

public interface ChangPasswordView extends BaseView {
	public String getPassword();// 获取密码
	public String getSurePassword();// 获取确认密码
	public String getRequest_modify_password_sure_false();
	public String getRequest_modify_password_wrong();
	public String getRequest_modify_password_success();
	public String getRequest_modify_password_error();
	public String getRequest_modify_password_empty();
	public void showChangePasswordSuccess();
	public void toMyMessageActivity();
}
