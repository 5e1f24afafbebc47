/*
 * Uploads a new user photo and then refreshes the cached image. changepic reads a file path from
 * the view and posts it as the multipart field imgFile to uploadUserLogo with request id 16. A
 * successful upload triggers serverLogin, which logs in again as id 1. That reply stores the new
 * image file in UserCache and asks the view to load the picture. One HttpCallback class handles
 * both requests and tells them apart by id.
 */
package com.sellera.huawanclient.module.setting.presenter;

import android.util.Log;

import com.sellera.huawanclient.config.ClientConfig;
import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.User;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class UserMessagePresenter extends BasePresenter {


	private UserMessageView view;
	/**
	 * Holds the last path read from the view; only changepic writes it.
	 */
	private String path;

	public UserMessagePresenter(UserMessageView view) {
		this.view = view;
	}



	/**
	 * 修改用户头像
	 */
	public void changepic(){
		// getPic must return a non-null path, because new File(null) throws NullPointerException.
		path = view.getPic();
		serverChangepic(new File(path));//上传的原图
	}

	/**
	 * 更改头像成功时候调用
	 */
	private void changeUserPicSuccess(User datas) {
		serverLogin();
	}

	/**
	 * 重新登录以获取最新的头像
	 */
	public void serverLogin(){
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("loginName", UserCache.getInstance().getLoginName());
		requestMap.put("loginPass", UserCache.getInstance().getLoginPassword());
		Log.e("God","登录信息"+requestMap.get("loginName"));
		HttpConnectUtil.request(UserMessagePresenter.class.getName(),requestMap, 1, new HttpCallback());
	}

	/**
	 * datas must not be null, or getImgFile throws. The cache is written before the view is asked
	 * to load the picture.
	 */
	private void setImage(User datas) {
		UserCache.getInstance().setImgFile(datas.getImgFile());
		view.loadUserPic();

	}

	private void serverChangepic(File path) {

		Map<String, String> requestMap = getRequestBasicInfo();
		serverRequest(requestMap, 16,path);
	}

	/**
	 * Only methodId 16 builds a request; any other id sends nothing.
	 */
	private void serverRequest(Map<String, String> params, int methodId, File file) {
		if (methodId == 16){
			PostFormBuilder builder = OkHttpUtils.post().
					addFile("imgFile", file.getName(), file).
					url(ClientConfig.getServerUrl() + "uploadUserLogo");
			builder.params(params).id(methodId).build().execute(new HttpCallback());
		}
	}

	public class HttpCallback extends StringCallback {

		@Override
		public void onBefore(Request request, int id) {
			// Only the upload (id 16) shows the loading dialog; the follow-up login runs without
			// one.
			if (id == 16) {
				view.showLoadingDialog();
			}

		}

		@Override
		public void onAfter(int id) {
			if (id == 16) {
				view.dismissLoadingDialog();
			}

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			view.dismissLoadingDialog();
			view.showError(401, null, e);

		}

		@Override
		public void onResponse(String response, int id) {
			if (GsonUtil.isInvalidJson(response)) {
				view.showError(403, null, null);
			} else {
				if (id == 1) {
					CommonResponse<User> commonResponse = new GsonResponseParser<User>() {
					}.parse(response);
					Log.e("God", "反馈获取信息" + response);
					if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
						setImage(commonResponse.getData());
					} else if (isPasswordChanged(commonResponse.getStatus())) {
						view.loginOut();
					}
				} else if (id == 16) {
					CommonResponse<User> commonResponse = new GsonResponseParser<User>() {
					}.parse(response);
					Log.e("God", "打印信息" + response);
					if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
						// The re-login is started before the success message is shown, so the
						// image refresh arrives later in the id-1 branch.
						changeUserPicSuccess(commonResponse.getData());
						view.showInfo(400, view.getRequest_modify_userPhoto_success());
					} else if (isPasswordChanged(commonResponse.getStatus())) {
						view.loginOut();
					} else {
						view.showError(402, view.getRequest_modify_userPhoto_error(), null);
					}
				}
			}
		}


	}
}
