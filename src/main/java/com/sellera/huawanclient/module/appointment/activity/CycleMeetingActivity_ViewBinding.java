/*
 * Connects CycleMeetingActivity to its layout. It looks up the toolbar and list views by id and
 * assigns them to the activity's fields. Clicks on the back, save and extra back views are routed
 * to the activity's onClick, which tells them apart by view id. The six repeat-option label fields
 * are filled from string resources. unbind reverses the view work, clearing the fields and
 * detaching listeners, and may run only once; the string fields keep their values.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class CycleMeetingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CycleMeetingActivity target;

  private View toolBarBackView;

  private View toolBarSaveView;

  private View backView;

  @UiThread
  public CycleMeetingActivity_ViewBinding(CycleMeetingActivity target) {
    // With no explicit root, the activity's decor view is searched, which covers the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CycleMeetingActivity_ViewBinding(final CycleMeetingActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method that needed it for the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'onClick'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    toolBarBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a fast double tap cannot finish or save twice.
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
    target.cycleMeetingListView = Utils.findRequiredViewAsType(source, R.id.cycle_meeting_list, "field 'cycleMeetingListView'", ListView.class);
    // This view has no field, only a listener, so it is kept here just to detach it in unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings are read once at bind time; a later configuration change does not update them on
    // this binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.never = res.getString(R.string.appointment_cycle_meeting_never);
    target.day = res.getString(R.string.appointment_cycle_meeting_day);
    target.mouth = res.getString(R.string.appointment_cycle_meeting_mouth);
    target.week = res.getString(R.string.appointment_cycle_meeting_week);
    target.two_week = res.getString(R.string.appointment_cycle_meeting_two_week);
    target.year = res.getString(R.string.appointment_cycle_meeting_year);
  }

  @Override
  public void unbind() {
    CycleMeetingActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.cycleMeetingListView = null;

    // Listeners capture target, so detaching them stops the views from holding the activity.
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
    toolBarSaveView.setOnClickListener(null);
    toolBarSaveView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
