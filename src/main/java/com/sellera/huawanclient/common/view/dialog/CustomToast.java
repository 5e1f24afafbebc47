/*
 * Static toast helpers that delegate to the ToastUtils library: show displays the text as a long
 * toast, and cancel dismisses any toast that is showing.
 */
package com.sellera.huawanclient.common.view.dialog;

import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Toast 工具类
 */
public class CustomToast {

	private static Toast mToast;

	private static Toast mToast2;

	public static void cancel() {
		ToastUtils.cancel();
		if (mToast != null) {
			mToast.cancel();
		}
	}

	public static void show(CharSequence text, int duration) {
		ToastUtils.showLong(text);
	}

}
