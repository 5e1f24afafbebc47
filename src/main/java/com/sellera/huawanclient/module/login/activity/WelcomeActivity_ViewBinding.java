/*
 * Copies the welcome screen's two string resources into its fields after the base binding runs.
 * The View constructor passes on the view's context, and the target-only constructor uses the
 * activity itself as the context.
 */
package com.sellera.huawanclient.module.login.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, Context context) {
    super(target, context);

    Resources res = context.getResources();
    target.response_login_error = res.getString(R.string.response_login_error);
    target.hint_login_name_or_key = res.getString(R.string.hint_login_name_or_key);
  }
}
