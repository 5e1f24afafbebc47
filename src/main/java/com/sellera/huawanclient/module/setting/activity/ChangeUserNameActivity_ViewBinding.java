/*
 * Butter Knife binding class for ChangeUserNameActivity. The constructor looks up each view under
 * the source root; a required id that is missing or has the wrong type makes the lookup throw. It
 * routes back, toolbar_back and toolbar_save clicks to clickEvents through debounced listeners,
 * and loads the activity's string fields from resources. unbind reverses this by nulling the
 * fields, detaching the listeners and then calling the base unbind; a second unbind throws.
 */
package com.sellera.huawanclient.module.setting.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class ChangeUserNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeUserNameActivity target;

  private View toolbarBackView;

  private View toolbarSaveView;

  private View backView;

  @UiThread
  public ChangeUserNameActivity_ViewBinding(ChangeUserNameActivity target) {
    // Binds against the window's decor view, so all ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserNameActivity_ViewBinding(final ChangeUserNameActivity target, View source) {
    // The base binder binds BaseActivity's own members first, using the source view's context.
    super(target, source.getContext());

    this.target = target;

    target.edit_change_name = Utils.findRequiredViewAsType(source, R.id.edit_change_name, "field 'edit_change_name'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'clickEvents'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    // Kept so unbind can detach the listener, because the target field only holds the cast
    // TextView.
    toolbarBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on save does not
    // start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolBarSave' and method 'clickEvents'");
    target.toolBarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    toolbarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // This id has no field in the activity and is bound only for its click method.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvents'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });

    // Strings are resolved once at bind time from the source view's resources, so they follow the
    // locale in effect at that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.request_modify_userInfo_success = res.getString(R.string.request_modify_userInfo_success);
    target.request_modify_userinfo_error = res.getString(R.string.request_modify_userinfo_error);
    target.request_change_name_length = res.getString(R.string.request_change_nick_name_length);
    target.back = res.getString(R.string.back);
    target.userMessage = res.getString(R.string.setting_user_message);
  }

  @Override
  public void unbind() {
    ChangeUserNameActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_change_name = null;
    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarSaveView.setOnClickListener(null);
    toolbarSaveView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
