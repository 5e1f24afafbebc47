/*
 * Connects HostPasswordActivity to its layout. It assigns the toolbar views and the password field
 * to the activity's fields by id. Clicks on the toolbar back, save and separate back views are all
 * routed to goSubPage, which branches on the view id. The prompt, the two no-password labels, the
 * back-button labels and the length error message are filled from string resources. unbind clears
 * the view fields and detaches the three listeners, and may run only once.
 */
package com.sellera.huawanclient.module.appointment.activity;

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

public class HostPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HostPasswordActivity target;

  private View toolBarBackView;

  private View toolBarSaveView;

  private View backView;

  @UiThread
  public HostPasswordActivity_ViewBinding(HostPasswordActivity target) {
    // With no explicit root, the activity's decor view is searched, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostPasswordActivity_ViewBinding(final HostPasswordActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text naming the field and method is used in the
    // error message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'goSubPage'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    toolBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolBarSave' and method 'goSubPage'");
    target.toolBarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    toolBarSaveView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // one save cannot set a result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'etPassword'", EditText.class);
    // This view has no field in the activity, so it is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'goSubPage'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both no-password labels and the prompt must be set before initLogic, which compares the
    // incoming extra against them.
    target.passwordNoThing = res.getString(R.string.appointment_setting_host_hint);
    target.optional = res.getString(R.string.not_pwd);
    target.appointment = res.getString(R.string.appointment);
    target.edit = res.getString(R.string.personal_list_edit);
    target.personalRoomSeeting = res.getString(R.string.personal_room_setting);
    target.back = res.getString(R.string.back);
    target.hostPasswordSize = res.getString(R.string.setting_host_password_size);
    target.enOptainal = res.getString(R.string.en_optional);
  }

  @Override
  public void unbind() {
    HostPasswordActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.etPassword = null;

    // Listeners capture target, so detaching them keeps the views from holding the activity.
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
    toolBarSaveView.setOnClickListener(null);
    toolBarSaveView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
