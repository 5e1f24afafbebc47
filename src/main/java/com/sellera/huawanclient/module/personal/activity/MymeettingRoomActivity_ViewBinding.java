/*
 * Connects MymeettingRoomActivity's annotated fields to views in its layout. Clicks on the two
 * back buttons, the toolbar save button and the start button go to the activity's onClick through
 * debouncing listeners. The constructor does every lookup and fails if a required view is missing.
 * unbind reverses the work: it nulls the activity's fields, detaches each stored listener, then
 * calls the base unbind.
 */
package com.sellera.huawanclient.module.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class MymeettingRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value means the bindings were already released.
   */
  private MymeettingRoomActivity target;

  /**
   * Each of the four View fields keeps one clickable view so that unbind can detach its listener.
   */
  private View view2131166852;

  private View view2131165304;

  private View view2131166855;

  private View view2131166774;

  @UiThread
  public MymeettingRoomActivity_ViewBinding(MymeettingRoomActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MymeettingRoomActivity_ViewBinding(final MymeettingRoomActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Toolbar back is both a bound field and a click target, so it is found once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'onClick'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    view2131166852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolBarSave' and method 'onClick'");
    target.toolBarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    view2131166855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.meetting_no = Utils.findRequiredViewAsType(source, R.id.meetting_no, "field 'meetting_no'", TextView.class);
    // The back and start views have no field in the activity; they are kept only here for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131165304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "method 'onClick'");
    view2131166774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MymeettingRoomActivity target = this.target;
    // A second unbind call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.meetting_no = null;

    view2131166852.setOnClickListener(null);
    view2131166852 = null;
    view2131166855.setOnClickListener(null);
    view2131166855 = null;
    view2131165304.setOnClickListener(null);
    view2131165304 = null;
    view2131166774.setOnClickListener(null);
    view2131166774 = null;

    super.unbind();
  }
}
