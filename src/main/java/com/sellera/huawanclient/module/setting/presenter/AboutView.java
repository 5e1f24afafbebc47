/*
 * Callbacks the about screen gives AboutPresenter for update results, the current version text and
 * the update error text.
 */
package com.sellera.huawanclient.module.setting.presenter;

import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.common.BaseView;

public interface AboutView extends BaseView {
	public void showUpdateSuccess(VersionModel result);// 更新版本成功回调

	String getVersion();// 显示当前版本

	String checkUpdateError();

}
