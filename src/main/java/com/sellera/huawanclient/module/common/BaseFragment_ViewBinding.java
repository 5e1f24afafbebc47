/*
 * Copies the network-error, hint and authentication-failure strings from the context's resources
 * into the BaseFragment it is built for.
 */
package com.sellera.huawanclient.module.common;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.huawanvideo.cn.R;

public class BaseFragment_ViewBinding implements Unbinder {
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, Context context) {
    Resources res = context.getResources();
    target.networkError = res.getString(R.string.networkError);
    target.hint = res.getString(R.string.hint);
    target.authenticationFailure = res.getString(R.string.authentication_failure);
  }

  /**
   * Only strings were set, so unbinding releases nothing and the fragment keeps them.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
