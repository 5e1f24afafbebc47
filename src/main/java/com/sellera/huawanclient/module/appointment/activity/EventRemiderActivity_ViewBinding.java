/*
 * Connects EventRemiderActivity to its layout. It assigns the toolbar views and the option list to
 * the activity's fields by id. Clicks on the toolbar back view and the separate back view are
 * routed to clickEvents, while the save view gets a field only, no listener. Fills the title,
 * back-label and nine reminder-option label fields from string resources. unbind clears the view
 * fields and detaches both listeners, and may run only once.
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

public class EventRemiderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EventRemiderActivity target;

  private View toolBarBackView;

  private View backView;

  @UiThread
  public EventRemiderActivity_ViewBinding(EventRemiderActivity target) {
    // With no explicit root, the activity's decor view is searched, so every view in the window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventRemiderActivity_ViewBinding(final EventRemiderActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text naming the field and method is used in the
    // error message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'clickEvents'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    toolBarBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // finish is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    // The save view needs only a field, because the activity hides it and never handles its
    // clicks.
    target.toolBarSave = Utils.findRequiredViewAsType(source, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    target.roomListView = Utils.findRequiredViewAsType(source, R.id.rooms_parties_list, "field 'roomListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickEvents'");
    // This view has no field in the activity, so it is kept only so unbind can detach its
    // listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvents(p0);
      }
    });

    // Label strings are read once here, before the activity's initLogic builds the option list
    // from them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.addEventHint = res.getString(R.string.appointment_success_add_event_remind);
    target.addEvent = res.getString(R.string.appointment_success_add_event);
    target.back = res.getString(R.string.back);
    target.beforeMeetingStart = res.getString(R.string.remind_time_before_start);
    target.min5 = res.getString(R.string.remind_time_before_5_min);
    target.min10 = res.getString(R.string.remind_time_before_10_min);
    target.min15 = res.getString(R.string.remind_time_before_15_min);
    target.min30 = res.getString(R.string.remind_time_before_30_min);
    target.oneHour = res.getString(R.string.remind_time_before_1_hour);
    target.oneDay = res.getString(R.string.remind_time_before_1_day);
    target.TwoDays = res.getString(R.string.remind_time_before_2_day);
    target.oneWeek = res.getString(R.string.remind_time_before_1_week);
  }

  @Override
  public void unbind() {
    EventRemiderActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.roomListView = null;

    // Detaching the listeners drops the views' references to the activity through target.
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
