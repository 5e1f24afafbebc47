/*
 * Butter Knife binding class for MeetingSettingActivity. It finds the toolbar views and the three
 * SwitchButtons as required views, and routes back and toolbar_back clicks to clickEvents through
 * debounced listeners. No strings are loaded and the switches get no listener here, because the
 * activity registers its own checked-change listener. unbind nulls the fields, detaches both click
 * listeners and then calls the base unbind; a second call throws.
 */
package com.sellera.huawanclient.module.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MeetingSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeetingSettingActivity target;

  private View toolbarBackView;

  private View backView;

  @UiThread
  public MeetingSettingActivity_ViewBinding(MeetingSettingActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingSettingActivity_ViewBinding(final MeetingSettingActivity target, View source) {
    // BaseActivity's members are bound before this class's own views.
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'clickEvents'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    // Bound as a field only, since the activity hides this view.
    target.toolBarSave = Utils.findRequiredViewAsType(source, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    // Each switch lookup throws if the layout lacks the id or the view is not a SwitchButton.
    target.sb_connect_voice = Utils.findRequiredViewAsType(source, R.id.sb_connect_voice, "field 'sb_connect_voice'", SwitchButton.class);
    target.sb_auto_mute = Utils.findRequiredViewAsType(source, R.id.sb_auto_mute, "field 'sb_auto_mute'", SwitchButton.class);
    target.sb_close_camera = Utils.findRequiredViewAsType(source, R.id.sb_close_camera, "field 'sb_close_camera'", SwitchButton.class);
    // Bound only for clickEvents; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvents'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingSettingActivity target = this.target;
    // Clearing target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.sb_connect_voice = null;
    target.sb_auto_mute = null;
    target.sb_close_camera = null;

    // Only the two click listeners set by this binder are removed; the switches' checked-change
    // listeners were set by the activity and are left as they are.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last, releasing BaseActivity's bindings.
    super.unbind();
  }
}
