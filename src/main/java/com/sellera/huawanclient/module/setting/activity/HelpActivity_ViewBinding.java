/*
 * Butter Knife binding class for HelpActivity. It follows the same pattern as the other binders:
 * required lookups that throw on a missing or mistyped id, debounced click listeners that forward
 * to clickEvents, and string fields loaded from resources. Unlike ChangeUserNameActivity,
 * toolbar_save is bound only as a field with no click handler, while commit and back are bound
 * only for their click method. unbind nulls the fields, detaches the three listeners, then calls
 * the base unbind; calling it twice throws.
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

public class HelpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HelpActivity target;

  private View toolbarBackView;

  private View backView;

  private View commitView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // The decor view is used as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    // Base members are bound first with the source view's context.
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'clickEvents'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    // Stored so unbind can remove the listener later.
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    // Bound without a click listener because the activity hides this view and handles no click on
    // it.
    target.toolBarSave = Utils.findRequiredViewAsType(source, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    target.contactInformation = Utils.findRequiredViewAsType(source, R.id.edit_contact_information, "field 'contactInformation'", EditText.class);
    target.feedBackMsg = Utils.findRequiredViewAsType(source, R.id.feed_back_msg, "field 'feedBackMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvents'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    // The commit button exists only as a click target and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.commit, "method 'clickEvents'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });

    // All six strings are read once here from the source view's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.request_send_info_error = res.getString(R.string.request_send_info_error);
    target.request_send_info_success = res.getString(R.string.request_send_info_success);
    target.getRequest_send_info_Service = res.getString(R.string.request_send_info_service);
    target.getRequest_send_info_edit_null = res.getString(R.string.request_send_info_editNull);
    target.setting_edit_contact_information = res.getString(R.string.setting_edit_contact_information);
    target.setting_edit_proposal = res.getString(R.string.setting_edit_proposal);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind fails fast instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.contactInformation = null;
    target.feedBackMsg = null;

    // Detaching the listeners drops their references to the activity held by the views.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
