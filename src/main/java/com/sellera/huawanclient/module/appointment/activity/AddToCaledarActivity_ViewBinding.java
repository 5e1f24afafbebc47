/*
 * Connects AddToCaledarActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id and stores the TextViews in the activity's fields. It
 * attaches debounced click listeners that all forward to the activity's click method and loads the
 * bound strings from resources once. The four clicked views are kept in their own fields so that
 * unbind can remove their listeners; unbind then clears the activity's view fields and last calls
 * the base binding's unbind, and it may run only once per binding.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class AddToCaledarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddToCaledarActivity target;

  /**
   * Keeps the back-arrow view so unbind can detach its listener; the other three view fields do
   * the same for their buttons.
   */
  private View view7f070684;

  private View view7f070078;

  private View view7f070687;

  private View view7f070056;

  @UiThread
  public AddToCaledarActivity_ViewBinding(AddToCaledarActivity target) {
    // With only an activity given, the window's decor view is the root that ids are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddToCaledarActivity_ViewBinding(final AddToCaledarActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so every bound id must exist in the
    // layout set before binding; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBack' and method 'click'");
    target.toolBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBack'", TextView.class);
    view7f070684 = view;
    // Every clickable view goes to the one click method, which tells them apart by view id; the
    // debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.duration_time = Utils.findRequiredViewAsType(source, R.id.duration_time, "field 'duration_time'", TextView.class);
    target.Regular = Utils.findRequiredViewAsType(source, R.id.Regular, "field 'Regular'", TextView.class);
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolTitle'", TextView.class);
    target.meetingTheme = Utils.findRequiredViewAsType(source, R.id.meeting_theme, "field 'meetingTheme'", TextView.class);
    target.remindShow = Utils.findRequiredViewAsType(source, R.id.add_event_remind_show, "field 'remindShow'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.invitation_content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view7f070078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_save, "method 'click'");
    view7f070687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_event_remind, "method 'click'");
    view7f070056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    // Strings are read once at bind time with the context's current configuration, and unbind does
    // not clear them.
    Resources res = source.getContext().getResources();
    target.invitation = res.getString(R.string.appointment_success_invitation);
    target.addEvent = res.getString(R.string.appointment_success_add_event);
    target.addEventSuccess = res.getString(R.string.appointment_success_add_event_success);
    target.addEventError = res.getString(R.string.appointment_success_add_event_error);
    target.cycleMeetingNever = res.getString(R.string.appointment_cycle_meeting_never);
    target.cycleMeetingDay = res.getString(R.string.appointment_cycle_meeting_day);
    target.cycleMeetingWeek = res.getString(R.string.appointment_cycle_meeting_week);
    target.cycleMeetingTwoWeek = res.getString(R.string.appointment_cycle_meeting_two_week);
    target.cycleMeetingMouth = res.getString(R.string.appointment_cycle_meeting_mouth);
    target.cycleMeetingYear = res.getString(R.string.appointment_cycle_meeting_year);
    target.back = res.getString(R.string.back);
  }

  @Override
  public void unbind() {
    AddToCaledarActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBack = null;
    target.start_time = null;
    target.duration_time = null;
    target.Regular = null;
    target.toolTitle = null;
    target.meetingTheme = null;
    target.remindShow = null;
    target.content = null;

    // Removing the listeners releases the anonymous listener objects, each of which captured the
    // activity.
    view7f070684.setOnClickListener(null);
    view7f070684 = null;
    view7f070078.setOnClickListener(null);
    view7f070078 = null;
    view7f070687.setOnClickListener(null);
    view7f070687 = null;
    view7f070056.setOnClickListener(null);
    view7f070056 = null;

    // The base unbind runs only after this class's own fields are cleared.
    super.unbind();
  }
}
