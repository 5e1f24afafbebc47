/*
 * Yes/no callback for two-button dialogs; both methods get the same type code to tell the dialogs
 * apart.
 */
package com.sellera.huawanclient.common.interfaces;

/**
 * 自定义Dialog结果回调（双按钮）
 */
public interface DialogTwoButtonClickListener {

	public static final int COMMON_DIALOG = -1;

	//注销
	public static final int lOGIN_OUT_ERROR_PASSWORD = 2;

	public static final int lOGIN_OUT_CONFIRM = 1;

	/**
	 * @param type 
	 *            区分点击来源类型，便于在一个接口中进行判断处理
	 */
	public void clickYes(int type);
	public void clickNo(int type);

}
