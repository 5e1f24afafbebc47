/*
 * Type codes passed to clickYes so that one listener can handle several single-button dialogs.
 */
package com.sellera.huawanclient.common.interfaces;

/**
 * 自定义Dialog结果回调（单按钮）
 */
public interface DialogOneButtonClickListener {

	/**
	 * -1 lies outside the numbered codes 1 to 5, so a generic dialog cannot clash with them.
	 */
	public static final int COMMON_DIALOG = -1;

	// 共享会议ID通用dialog
	public static final int APPOINTMENT_ERROR_SHARE = 1;

	//登出失败,密码错误
	public static final int lOGIN_OUT_ERROR_PASSWORD = 2;
	//添加会议室，邀请成员获取房间号成功
	public static final int ADDROOMS_SUCCESS = 3;
	//添加会议室，邀请成员获取房间号出错
	public static final int ADDROOMS_ERROR = 4;

	//独立会议ID通用dialog
	public static final int APPOINTMENT_ERROR_EXLU= 5;

	/**
	 * @param type
	 *            区分点击来源类型，便于在一个接口中进行判断处理
	 */
	public void clickYes(int type);

}
