/*
 * Callbacks for the four choices of an invitation dialog; the constants say which page opened it.
 */
package com.sellera.huawanclient.common.interfaces;

public interface DialogInvitationListener {

	//从个人会议页面跳转
	public static final int FROM_PERSONAL_PAGE = 1;
	//从预约成功页面跳转
	public static final int FROM_APPOINTMENT_SUCCESS_PAGE = 2;

	public void invitation_WX();

	public void invitation_Message();

	public void invitation_CopyMsgToClipBoard();

	public void invitation_Cancel();

}
