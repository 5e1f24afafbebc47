/*
 * Binds ChangeTimeZoneActivity to its layout. It finds the list, toolbar views, search bar and
 * search field by id and stores them in the activity's fields. It routes clicks from back,
 * toolbar_back and toolbar_save to onClick and loads the three back-label strings. unbind nulls
 * those fields, removes the three listeners and then calls the base unbind; a second call throws.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class ChangeTimeZoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  private ChangeTimeZoneActivity target;

  private View toolBarBackView;

  private View toolBarSaveView;

  private View backView;

  @UiThread
  public ChangeTimeZoneActivity_ViewBinding(ChangeTimeZoneActivity target) {
    // Binds against the window's decor view, so ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTimeZoneActivity_ViewBinding(final ChangeTimeZoneActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, throwing with the quoted description if the id
    // is missing or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.time_zone_list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'onClick'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    toolBarBackView = view;
    // Debounced: a tap arriving before the main thread re-enables debounced clicks is ignored, so
    // a double tap on a toolbar button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolBarSave' and method 'onClick'");
    target.toolBarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    toolBarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeZoneSearch = Utils.findRequiredViewAsType(source, R.id.time_zone_search, "field 'timeZoneSearch'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.change_time_zone_search, "field 'editText'", EditText.class);
    // Kept only for its click listener; no activity field refers to back.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Fills the strings that getBackBar chooses from.
    Resources res = source.getContext().getResources();
    target.appointment = res.getString(R.string.appointment);
    target.edit = res.getString(R.string.personal_list_edit);
    target.personalRoomSeeting = res.getString(R.string.personal_room_setting);
  }

  @Override
  public void unbind() {
    ChangeTimeZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.timeZoneSearch = null;
    target.editText = null;

    // Detaching the listeners releases their references to the activity.
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
    toolBarSaveView.setOnClickListener(null);
    toolBarSaveView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
