/*
 * Process-wide singleton for short-lived values such as meeting ids, plus a tablet flag that is
 * also saved to SharedPreferences.
 */
package com.sellera.huawanclient.common.app;

import com.prj.sdk.util.SharedPreferenceUtil;

/**
 * 保存在内存中临时变量（短期）
 */
public class MemoryVariables
{

	/**
	 * 单实例
	 */
	private static MemoryVariables mInstance;

	private String tempMeetingId;
	/**
	 * 是否是平板设备
	 */
	private Boolean isTabletDievice;

	private String LoginJoinMeetingId;


	public static MemoryVariables getInstance()
	{
		if (mInstance == null)
			mInstance = new MemoryVariables();
		return mInstance;
	}

	/**
	 * 清除全部的缓存数据 <br>
	 * 完全清除本地缓存的用户数据，正常是在注销的时候清空
	 */
	private void cleanData()
	{
		UserCache.getInstance().cleanData();
	}
	public String getTempMeetingId() {
		return tempMeetingId;
	}

	public void setTempMeetingId(String tempMeetingId) {
		this.tempMeetingId = tempMeetingId;
	}



	public Boolean getTabletDievice() {
		// Reads storage on every call and overwrites the field, so callers see the value that
		// setTabletDievice saved at startup. The default is false.
		isTabletDievice = SharedPreferenceUtil.getInstance().getBoolean("tabletDevice", false);
		return isTabletDievice;
	}

	public void setTabletDievice(Boolean tabletDievice) {
		isTabletDievice = tabletDievice;
		SharedPreferenceUtil.getInstance().setBoolean("tabletDevice", isTabletDievice);
	}

	public String getLoginJoinMeetingId() {
		return LoginJoinMeetingId;
	}

	public void setLoginJoinMeetingId(String loginJoinMeetingId) {
		LoginJoinMeetingId = loginJoinMeetingId;
	}


}
