/*
 * Sends user feedback to the server's sendFeedBackInfo endpoint and reports the outcome to a
 * HelpView. sendMsgInfo checks the text, then serverSendFeedback builds one JSON body from the
 * basic request map and the form fields and posts it as request id 20. The inner HttpCallback
 * shows and hides the loading dialog around that request and turns the reply into success, logout
 * or an error message. getEquipmentInformation builds a JSON string that fits the equipmentInfo
 * argument, which serverSendFeedback parses into an object.
 */
package com.sellera.huawanclient.module.setting.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sellera.huawanclient.config.ClientConfig;
import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.User;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.prj.sdk.util.DeviceUtil;
import com.prj.sdk.util.NetworkUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class HelpPresenter extends BasePresenter {

	
	private HelpView view;

	public HelpPresenter(HelpView view) {
		this.view=view;
	}

	
	/**
	 * 发送反馈信息
	 * @param mobile 手机号，可为空
	 * @param feedbackInfo 反馈内容，为空时提示
	 * @param operatingSystem 操作系统
	 * @param equipmentInfo 设备信息（JSON）
	 */
	public void sendMsgInfo(String mobile, String feedbackInfo, String operatingSystem, String equipmentInfo) {
		// feedbackInfo must not be null. An empty value only shows the 407 prompt and sends nothing.
		if (feedbackInfo.isEmpty()) {
			view.showInfo(407, view.getData_edit_null());
		} else {
			serverSendFeedback(mobile,feedbackInfo,operatingSystem,equipmentInfo);
		}
	}

	/**
	 * Starts from the map returned by getRequestBasicInfo, so those keys are sent alongside the
	 * feedback fields in the same JSON body.
	 */
	private void serverSendFeedback(String mobile, String feedbackInfo, String operatingSystem, String equipmentInfo){
		Map<String, String> requestMap = getRequestBasicInfo();
		// mobile must not be null. When it is empty, the "moblie" key is left out of the
		// request.
		if(!mobile.isEmpty()) {
			requestMap.put("moblie",mobile);
		}
		requestMap.put("operatingSystem", operatingSystem);
		requestMap.put("feedbackInfo",feedbackInfo);
		requestMap.put("equipmentInfo", equipmentInfo);

		try {
			JSONObject params = new JSONObject();
			// Every map entry is copied as a string value, so equipmentInfo first goes in as text
			// before the next step replaces it.
			for (String key : requestMap.keySet()) {
				params.put(key, requestMap.get(key));
			}
			// 设备信息以 JSON 对象而不是字符串发送
			JSONObject equipmentJson = new JSONObject(equipmentInfo);
			params.put("equipmentInfo",equipmentJson);
			Log.e("God","传递信息"+requestMap.toString());
			// The request is tagged with the class name and given id 20; every branch in
			// HttpCallback except onError checks for id 20, so any other id would leave the dialog
			// and the reply unhandled.
			OkHttpUtils.postString().tag(HelpPresenter.class.getName())
					.url(ClientConfig.getServerUrl() + "sendFeedBackInfo")
					.content(params.toString())
					.id(20).build()
					.execute(new HelpPresenter.HttpCallback());
		} catch (Exception e) {
		}
	}

	/**
	 * 获取设备信息
	 */
	public String getEquipmentInformation(Context context){
		// network is "wifi" when NetworkUtil.isWifi() is true and "gps" otherwise; for example, on
		// Wi-Fi the result holds ip, network "wifi" and deviceType "mobile", and key order follows
		// the HashMap, so it is not fixed.
		String equipmentInfo;
		Map<String,String > map = new HashMap<>();
		map.put("ip", DeviceUtil.getIP());
		if (NetworkUtil.isWifi()){
			map.put("network","wifi");
		}else {
			map.put("network","gps");
		}
		map.put("deviceType","mobile");
		equipmentInfo = new Gson().toJson(map);

		return equipmentInfo;
	}

/**
 * onBefore and onAfter bracket the id-20 request with the loading dialog, while onError dismisses
 * the dialog whatever the id and reports code 401.
 */
public class HttpCallback extends StringCallback {

	@Override
	public void onBefore(Request request, int id) {
		if (id == 20){
			view.showLoadingDialog();
		}
	}

	@Override
	public void onAfter(int id) {
		if (id == 20){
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
		// A reply that is not valid JSON is reported as 403 before the id is checked.
		if (GsonUtil.isInvalidJson(response)) {
			view.showError(403, null, null);
		} else {
					if (id == 20) {
						CommonResponse<User> commonResponse = new GsonResponseParser<User>() {
						}.parse(response);
						Log.e("God", "反馈获取信息" + response);
						// Success shows the feedback-success view. Otherwise, a status accepted by
						// isPasswordChanged logs the user out, and any other status shows the 407
						// error with the view's error string.
						if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())) {
							view.showHelpFeedbackSuccess();
						} else if (isPasswordChanged(commonResponse.getStatus())) {
							view.loginOut();
						} else {
							view.showError(407,view.getRequest_seeBackInfo_error(), null);
						}
					}
				}
	}
}
}
