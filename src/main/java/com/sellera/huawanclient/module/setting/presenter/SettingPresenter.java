/*
 * Logs in again with the login name and password held in UserCache. On success it stores the
 * returned image file in UserCache and asks the SettingView to redraw the image. serverLogin sends
 * request id 1 through HttpConnectUtil, and the inner HttpCallback parses replies only for that
 * id.
 */
package com.sellera.huawanclient.module.setting.presenter;

import android.util.Log;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.User;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class SettingPresenter extends BasePresenter {

	private SettingView view;

	public SettingPresenter(SettingView view) {
		this.view = view;
	}



	public void serverLogin(){
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("loginName", UserCache.getInstance().getLoginName());
		requestMap.put("loginPass", UserCache.getInstance().getLoginPassword());
		Log.e("God","登录信息"+requestMap.get("loginName"));
		HttpConnectUtil.request(SettingPresenter.class.getName(),requestMap, 1, new HttpCallback());
	}



	/**
	 * The cache is updated before the view is told to reset. datas must not be null, or getImgFile
	 * throws.
	 */
	private void setImage(User datas) {
		UserCache.getInstance().setImgFile(datas.getImgFile());
		view.resetImage();
	}

	public class HttpCallback extends StringCallback {

		/**
		 * No loading dialog is shown for this request, yet onError still calls
		 * dismissLoadingDialog.
		 */
		@Override
		public void onBefore(Request request, int id) {


		}

		@Override
		public void onAfter(int id) {

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			view.dismissLoadingDialog();
			view.showError(401, null, e);
		}

		@Override
		public void onResponse(String response, int id) {
			// A reply that is not valid JSON is reported as 403 whatever the id.
			if (GsonUtil.isInvalidJson(response)) {
				view.showError(403, null, null);
			} else {
				if (id == 1) {
					CommonResponse<User> commonResponse = new GsonResponseParser<User>() {
					}.parse(response);
					Log.e("God", "反馈获取信息" + response);
					// A failed status accepted by isLoginFalied logs the user out; any other
					// failure is dropped without a message.
					if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
						setImage(commonResponse.getData());
					} else if (isLoginFalied(commonResponse.getStatus())) {
						view.loginOut();
					}
				}
			}
		}

	}

}
