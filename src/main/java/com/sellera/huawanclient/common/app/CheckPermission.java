/*
 * Checks the two calendar permissions at runtime and asks the user only for those that are
 * missing. Below API 23 (M) permissions are granted at install time, so it returns true at once. A
 * false result means a request dialog has been shown, and the answer comes back to the activity's
 * onRequestPermissionsResult with request code 1.
 */
package com.sellera.huawanclient.common.app;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermission {

    private static final int REQUEST_PERMISSION_CALENDAR =1;
    //定义系统所需的动态权限
    private final static String[] permission =new String[]{
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
    };
    /**
     * Reused across calls and cleared at the start of each check, so it holds only the permissions
     * found missing by the latest call.
     */
    static List<String> mPermissionList = new ArrayList<>();

    public static Boolean checkPermission(Activity mActivity) {
        //6.0以上需要动态检测权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPermissionList.clear();
            //遍历每个权限，判断是否已经已经授权
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(mActivity, permission[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission[i]);
                }
            }
            //没有授权，动态申请权限
            if (mPermissionList.size() == 0) {
                return  true;
            }else {
                ActivityCompat.requestPermissions(mActivity,
                        mPermissionList.toArray(new String[mPermissionList.size()]),
                        REQUEST_PERMISSION_CALENDAR);
                return false;
            }
        }
        return true;
    }

}
