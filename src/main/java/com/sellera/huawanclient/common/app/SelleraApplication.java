/*
 * Application subclass that publishes itself as a static instance and runs the app-wide setup once
 * per process in onCreate.
 */
package com.sellera.huawanclient.common.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.sellera.huawanclient.common.util.CrashHandler;
import com.sellera.huawanclient.common.util.OKHttpUtil;
import com.sellera.huawanclient.common.util.TimeZoneUtil;
import com.sellera.huawanclient.common.util.UMengUtil;
import com.prj.sdk.app.AppContext;
import com.prj.sdk.util.DeviceUtil;

public class SelleraApplication extends Application {

    static SelleraApplication mSelleraApplication;

    public static SelleraApplication getInstance() {
        return mSelleraApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSelleraApplication = this;
        initApplicationLogic();

        Utils.init(this);
    }

    private void initApplicationLogic() {
        // Runs first because other code, such as ActivityUtil, reads AppContext.mMainContext.
        AppContext.init(this);

        // 初始化全局崩溃处理器
        CrashHandler.getInstance().init(this);
        TimeZoneUtil.getTimeZoneUtil().initDefaultTimezone();
        OKHttpUtil.initOKHttp();
        UMengUtil.init();
        MemoryVariables.getInstance().setTabletDievice(DeviceUtil.isTabletDevice(this));
        // Resets the stored in-meeting flag, so a value left by an earlier process does not carry
        // over.
        UserCache.getInstance().setMeetingIng(false);
    }
}
