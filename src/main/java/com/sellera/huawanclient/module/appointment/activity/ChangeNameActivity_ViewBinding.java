/*
 * Binds ChangeNameActivity to its layout. It finds the toolbar views and the name field by id and
 * stores them in the activity's fields. It sends clicks from back, toolbar_back and toolbar_save
 * to clickEvents and fills four string fields from resources. unbind clears those fields and
 * listeners, then lets the base binding unbind; calling it twice throws.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class ChangeNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; its null state marks the binding as already cleared.
   */
  private ChangeNameActivity target;

  private View toolBarBackView;

  private View toolBarSaveView;

  private View backView;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Throws with this description if the layout lacks toolbar_back; castView throws likewise if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'clickEvents'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    toolBarBackView = view;
    // Debounced listener: a repeat tap before the main thread re-enables debounced clicks is
    // dropped, so clickEvents runs once for a double tap.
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
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    // back has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvents'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });

    // These are the same values the activity's @BindString fields declare, resolved once here.
    Resources res = source.getContext().getResources();
    target.confName_null = res.getString(R.string.appointment_confname_null);
    target.appointment = res.getString(R.string.appointment);
    target.edit = res.getString(R.string.personal_list_edit);
    target.personalRoomSeeting = res.getString(R.string.personal_room_setting);
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.edit_name = null;

    // Removing the listeners drops their references to the released activity.
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
    toolBarSaveView.setOnClickListener(null);
    toolBarSaveView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
