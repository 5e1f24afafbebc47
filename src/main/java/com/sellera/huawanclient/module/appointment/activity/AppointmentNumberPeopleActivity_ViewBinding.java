/*
 * Connects AppointmentNumberPeopleActivity's annotated fields and its clickEvents handler to the
 * layout. The two toolbar TextViews are stored as fields and also get click listeners. The title
 * and the list are only stored, and the back view only gets a listener. Each view with a listener
 * is kept so that unbind can remove it; unbind clears the activity fields, then runs the base
 * binding's unbind.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class AppointmentNumberPeopleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointmentNumberPeopleActivity target;

  private View view7f070684;

  private View view7f070687;

  private View view7f070078;

  @UiThread
  public AppointmentNumberPeopleActivity_ViewBinding(AppointmentNumberPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentNumberPeopleActivity_ViewBinding(final AppointmentNumberPeopleActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the message names both the field and the
    // method, so a failure shows which binding broke.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'clickEvents'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    view7f070684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolBarSave' and method 'clickEvents'");
    target.toolBarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    view7f070687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.roomListView = Utils.findRequiredViewAsType(source, R.id.rooms_parties_list, "field 'roomListView'", ListView.class);
    // back has no field in the activity, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvents'");
    view7f070078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentNumberPeopleActivity target = this.target;
    // Unbinding a second time throws, because the first time cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.roomListView = null;

    // Detaching releases the anonymous listeners, each of which captured the activity.
    view7f070684.setOnClickListener(null);
    view7f070684 = null;
    view7f070687.setOnClickListener(null);
    view7f070687 = null;
    view7f070078.setOnClickListener(null);
    view7f070078 = null;

    super.unbind();
  }
}
