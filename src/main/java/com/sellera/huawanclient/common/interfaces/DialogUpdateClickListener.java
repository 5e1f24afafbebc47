/*
 * Confirm callback for update dialogs, keyed by an int type code.
 */
package com.sellera.huawanclient.common.interfaces;

public interface DialogUpdateClickListener {

	//个人会议编辑成功，对个人会议进行查询
	public static final int PERSONAL_MEETING_EDIT_SUCCESS = 1 ;

	/**
	 * @param type 
	 *            区分点击来源类型，便于在一个接口中进行判断处理
	 */
	public void clickYes(int type);

}
