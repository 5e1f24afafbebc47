/*
 * Single callback with no arguments, fired when a popup window is clicked.
 */
package com.sellera.huawanclient.common.interfaces;

public interface   PopwindowClickListener{

	public void popwindowClick();

}
