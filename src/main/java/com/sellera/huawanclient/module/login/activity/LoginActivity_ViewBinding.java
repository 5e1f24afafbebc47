/*
 * Connects LoginActivity's annotated fields and click handler to the views and string resources of
 * its layout, and undoes that on unbind. The constructor looks up each required view, assigns it
 * to the activity's field and wires three buttons to goSubPage through debouncing listeners. It
 * keeps those three views so unbind can remove the listeners, then fills the string fields from
 * resources. unbind may run only once: it clears the target, the view fields and the listeners,
 * then lets the base binding release its own part.
 */
package com.sellera.huawanclient.module.login.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    private View loginButtonLoginView;
    private View forgetPasswordView;
    private View loginButtonJoinView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no source given, the activity window's decor view is searched, which covers the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source.getContext());
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when an id is missing from
        // the layout.
        target.et_useName = Utils.findRequiredViewAsType(source, R.id.login_user_name, "field 'et_useName'", EditText.class);
        target.et_Password = Utils.findRequiredViewAsType(source, R.id.login_user_password, "field 'et_Password'", EditText.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_button_login, "method 'goSubPage'");
        loginButtonLoginView = view;
        // Debouncing keeps a quick double tap from running goSubPage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forget_password, "method 'goSubPage'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_button_join, "method 'goSubPage'");
        loginButtonJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });

        Resources res = source.getContext().getResources();
        target.response_login_error = res.getString(R.string.response_login_error);
        target.hint_login_name_or_key = res.getString(R.string.hint_login_name_or_key);
        target.hint_login_name = res.getString(R.string.hint_login_name);
        target.hint_login_key = res.getString(R.string.hint_login_key);
        target.loginFaliedThreeTimes = res.getString(R.string.login_falied_three_times);
        target.login_failed_expired = res.getString(R.string.login_failed_expired);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_useName = null;
        target.et_Password = null;
        target.versionCode = null;

        loginButtonLoginView.setOnClickListener(null);
        loginButtonLoginView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        loginButtonJoinView.setOnClickListener(null);
        loginButtonJoinView = null;

        super.unbind();
    }
}
