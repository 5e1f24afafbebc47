/*
 * Callback pair for SDK start-up; onTick passes the registration state with user and meeting
 * identifiers.
 */
package com.sellera.huawanclient.common.interfaces;

public interface SDKInitialListener {
	public void onTick(boolean registered,String userId,String nickName,String token,String confId,String meetingNumber);
	public void onFinish();
	
}
