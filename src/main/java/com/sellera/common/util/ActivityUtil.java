/*
 * Keeps a static list of live activities so the whole app can be closed at once, plus helpers that
 * clear notifications and jump to the login screen. Activities are expected to call addActivity
 * when created and removeActivity when destroyed. finishOtherActity and exit both walk that shared
 * list. exit first clears the notification bar through AppContext's context, then finishes every
 * registered activity and empties the list.
 */
package com.sellera.common.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import com.sellera.huawanclient.module.login.activity.LoginActivity;
import com.prj.sdk.app.AppContext;

import java.util.LinkedList;
import java.util.List;

/**
 * 管理App的Activity，用于退出时完整的关闭App
 */
public class ActivityUtil {

    /**
     * Shared by every caller; entries stay until removed one by one or until exit clears the list,
     * and both loops skip null entries.
     */
    private static List<Activity> mList = new LinkedList<Activity>();

    public final static void addActivity(Activity activity) {
        mList.add(activity);
    }

    public final static void removeActivity(Activity activity) {
        mList.remove(activity);
    }

    /**
     * 关闭除当前activity 以外的Activity
     * 
     * @param cls
     *            指定的Activity
     */
    public final static void finishOtherActity(Class<?> cls) {

        for (Activity activity : mList) {
            if (activity == null)
                continue;
            // Matches on the full class name, so every registered instance of cls stays open, not
            // just one.
            if (!cls.getName().equals(activity.getClass().getName()))
                activity.finish();

        }
    }

    /**
     * 完整的退出App
     */
    public final static void exit() {
        // 退出前清除所有通知栏通知
        clearNotificaction();
        for (Activity activity : mList) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Drops the references after finishing, so a later launch starts with an empty registry.
        mList.clear();
    }

    /**
     * 清除所有显示的通知
     */
    public static final void clearNotificaction() {
        // Needs AppContext to be initialised first, which SelleraApplication does at startup.
        NotificationManager mManager = (NotificationManager) AppContext.mMainContext
                .getSystemService(Activity.NOTIFICATION_SERVICE);
        mManager.cancelAll();
    }

    /**
     * 清除特定的某个通知
     * 
     * @param notificationId
     */
    public static final void clearNotificaction(int notificationId) {
        NotificationManager mManager = (NotificationManager) AppContext.mMainContext
                .getSystemService(Activity.NOTIFICATION_SERVICE);
        mManager.cancel(notificationId);
    }

    /**
     * 登入错误 （登入在别处,或登入密码改变）直接跳到登入页面
     * 
     * @param activity
     */
    public static final void directGoLoginActivity(Activity activity) {
        // Launches login before finishing the caller; other registered activities are left open.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

}
