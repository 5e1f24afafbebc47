/*
 * Configures Umeng analytics: a return within one second continues the session, automatic activity
 * duration tracking is off, uploads are encrypted, and uncaught exceptions are captured.
 */
package com.sellera.huawanclient.common.util;

import com.umeng.analytics.MobclickAgent;

public class UMengUtil {

    public static void init() {
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.setSessionContinueMillis(1000);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }
}
