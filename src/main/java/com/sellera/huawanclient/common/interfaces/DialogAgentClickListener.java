/*
 * Confirm callback for a dialog; type tells the listener which dialog fired.
 */
package com.sellera.huawanclient.common.interfaces;

public interface DialogAgentClickListener {

	/**
	 * @param type 
	 *            区分点击来源类型，便于在一个接口中进行判断处理
	 */
	public void clickYes(int type);
	
}
