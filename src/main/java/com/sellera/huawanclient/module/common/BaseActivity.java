/*
 * Base for the app's activities: shows the loading dialog and maps the numeric error and info
 * codes that presenters send to dialogs or toasts. onCreate records the activity in AppContext,
 * makes the status bar transparent with dark icons and sets up the default time zone. Subclasses
 * call initLogic once their layout is set, which binds views and strings and then runs the
 * initTopbar hook. Touching outside a focused EditText hides the keyboard, and loginOut asks for
 * confirmation before clearing the user cache and returning to the login screen.
 */
package com.sellera.huawanclient.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.DialogInfoClickListener;
import com.sellera.huawanclient.common.util.TimeZoneUtil;
import com.sellera.huawanclient.common.view.dialog.CustomToast;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.common.view.dialog.DialogView;
import com.sellera.huawanclient.common.view.dialog.MyProgressDialog;
import com.sellera.huawanclient.module.login.activity.LoginActivity;
import com.huawanvideo.cn.R;
import com.prj.sdk.app.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, DialogView {

    /**
     * Shared by every subclass, since it takes BaseActivity's name rather than the runtime
     * class's.
     */
    protected final static String TAG = BaseActivity.class.getName();

    /**
     * Filled when initLogic binds; null until then, which affects the 401 dialog text.
     */
    @BindString(R.string.networkError)
    String networkError;
    @BindString(R.string.hint)
    String hint;
    @BindString(R.string.authentication_failure)
    String authenticationFailure;

    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points the shared context at whichever activity was created most recently.
        AppContext.mMainContext = this;
        setStatusBar();
        TimeZoneUtil.getTimeZoneUtil().initDefaultTimezone();
        Log.e(TAG, "当前显示类：" + getClass().getSimpleName());
    }

    protected void setStatusBar() {

        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // 内容延伸到状态栏下，状态栏透明
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    /**
     * Must run after the content view is set, because ButterKnife binds against it.
     */
    protected void initLogic() {
        ButterKnife.bind(this);
        initTopbar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes any open loading dialog so it is not left showing behind.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Cancels pending OkHttp requests tagged with this activity instance.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Replaces rather than stacks: the current activity finishes after starting the target.
     */
    protected void startActivity(Class<?> cls) {
        Intent in = new Intent(this, cls);
        startActivity(in);
        finish();
    }

    public boolean isProgressShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    @Override
    public void showLoadingDialog() {
        // Created lazily and reused across calls.
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog(this);
        }

        mProgressDialog.setCanceledOnTouchOutside(false);
        // A dialog is not shown for an activity that is finishing, since its window is going away.
        if (!BaseActivity.this.isFinishing()) {
            mProgressDialog.show();
        }

    }

    @Override
    public void dismissLoadingDialog() {
        if (isProgressShowing())
            mProgressDialog.dismiss();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, using the view focused before the event is dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判定是否需要隐藏
    private boolean isShouldHideInput(View v, MotionEvent ev) {
        // True only when the focused view is an EditText and the touch lies outside its window
        // rectangle; strict comparisons make a touch exactly on an edge count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev
                    .getY() < bottom);
        }
        return false;
    }

    // 隐藏键盘
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void dismissError() {

    }

    @Override
    public void showError(int errorType, String errorMsg, Exception e) {
        // 401 shows the network error dialog, 403 and 405 are silent, and 402 or any other code
        // toasts errorMsg.
        switch (errorType) {
            case 401:
                DialogUtil.showInfoDialog(this, networkError);
                break;
            case 402:
                CustomToast.show(errorMsg, Toast.LENGTH_SHORT);
                break;
            case 403:
            case 405:
                break;
            default:
                CustomToast.show(errorMsg, Toast.LENGTH_SHORT);
                break;
        }
    }


    @Override
    public void showInfo(int infoType, String msg) {
        // 407 opens an info dialog; every other code, including 400, shows a short toast.
        switch (infoType) {
            case 407:
                DialogUtil.showInfoDialog(this, msg);
                break;
            case 400:
                CustomToast.show(msg, Toast.LENGTH_SHORT);
                break;
            default:
                CustomToast.show(msg, Toast.LENGTH_SHORT);
                break;
        }
    }

    /**
     * Shows the hint only while the field is unfocused; the view must be a TextView or the cast
     * fails.
     */
    public View.OnFocusChangeListener OnFocusChangListener(final String hint) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ((TextView) v).setHint(hint);

                } else {
                    ((TextView) v).setHint("");

                }
            }
        };
    }


    @Override
    public void initTopbar() {

    }

    @Override
    public void loginOut() {
        // On confirmation clears the cached user, opens the login screen and finishes this
        // activity.
        DialogUtil.showInfoCheckDialog(this, authenticationFailure, DialogInfoClickListener.PERSONAL_LOGIN0UT, new DialogInfoClickListener() {
            @Override
            public void clickYes(int type) {
                UserCache.getInstance().cleanData();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(new Intent(intent));
                finish();
            }
        });
    }

    @Override
    public void clickDialogYes() {

    }

}
