package com.sellera.huawanclient.common.interfaces;

public interface SDKInitialListener {
	public void onTick(boolean isPrev,String day,String hour,String minute,String second,String millisecond);
	public void onFinish();
	
}
