/*
 * Contract ChangeUserNamePresenter uses to get the nickname-length prompt and the result texts,
 * and to report a successful rename.
 */
package com.sellera.huawanclient.module.setting.presenter;

import com.sellera.huawanclient.module.common.BaseView;

public interface ChangUserNameView extends BaseView {
	public void getUserName();// 获取用户输入的昵称
	
	public void showChangeNameSuccess();
	
	public String getRequest_modify_userInfo_length();
	
	public String getRequest_modify_userInfo_success();
	
	public String getRequest_modify_userinfo_error();
	
	public void toMyMessageActivity();
}
