/*
 * Connects UserMessageActivity to its layout. It finds required views by id, casts them into the
 * activity's fields, routes clicks from five views to clickEvents, and copies two string resources
 * into the activity's fields. Utils.findRequiredView fails at bind time if an id is missing from
 * the layout. unbind() undoes the work once: it clears the fields and listeners, then releases the
 * base binding.
 */
package com.sellera.huawanclient.module.setting.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class UserMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind(); a null value marks the binding as released.
   */
  private UserMessageActivity target;

  /**
   * These views are kept only so unbind() can remove their click listeners.
   */
  private View toolBarBackView;
  private View toolBarSaveView;
  private View backView;
  private View turnChangeNameView;
  private View changeUserPicView;

  @UiThread
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.chose_user_pic = Utils.findRequiredViewAsType(source, R.id.chose_user_pic, "field 'chose_user_pic'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'clickEvents'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    toolBarBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolBarSave' and method 'clickEvents'");
    target.toolBarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    toolBarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.user_nick_name, "field 'nickName'", TextView.class);
    // R.id.back has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvents'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_change_name, "method 'clickEvents'");
    turnChangeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_user_pic, "method 'clickEvents'");
    changeUserPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });

    // Strings are read from the resources of the source view's Context to fill the activity's
    // @BindString fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.request_modify_userPhoto_error = res.getString(R.string.request_modify_userPhoto_error);
    target.request_modify_userPhoto_success = res.getString(R.string.request_modify_userPhoto_success);
  }

  @Override
  public void unbind() {
    UserMessageActivity target = this.target;
    // Calling unbind() a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chose_user_pic = null;
    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.nickName = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // callbacks.
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
    toolBarSaveView.setOnClickListener(null);
    toolBarSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
    turnChangeNameView.setOnClickListener(null);
    turnChangeNameView = null;
    changeUserPicView.setOnClickListener(null);
    changeUserPicView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
