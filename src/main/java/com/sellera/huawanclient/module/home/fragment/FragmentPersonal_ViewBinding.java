/*
 * Wires the personal fragment's layout into its fields: it finds required views, hooks two
 * clickable views to the fragment's single onClick handler, and copies one color and a set of
 * strings from resources. The constructor runs once with the inflated root view, and unbind
 * reverses the view part exactly once. The binding keeps the two clickable views so their
 * listeners can be detached later. unbind nulls the view fields but leaves the resource-backed
 * fields set, so those stay usable after unbinding.
 */
package com.sellera.huawanclient.module.home.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.common.view.expandlayout.ExpandableLayoutListView;
import com.sellera.huawanclient.module.common.BaseFragment_ViewBinding;
import com.huawanvideo.cn.R;
import com.pelroto.weekcalendar.view.WeekCalendar;

public class FragmentPersonal_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; set to null in unbind, which is how a second unbind call is
   * detected.
   */
  private FragmentPersonal target;

  /**
   * Held only so unbind can remove its click listener; no fragment field refers to this reference.
   */
  private View startMeetingView;

  private View turnPersonalRoomSettingView;

  /**
   * The base binding is handed the context so it can bind its own fields before this class binds
   * the subclass's.
   */
  @UiThread
  public FragmentPersonal_ViewBinding(final FragmentPersonal target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.week_calendar, "field 'weekCalendar'", WeekCalendar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ExpandableLayoutListView.class);
    View view;
    // The description string is what ButterKnife puts in the error it throws if the id is missing
    // from the layout, naming both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.start_meeting, "field 'startMeeting' and method 'onClick'");
    // castView checks that the found view is a Button and fails with the field name if it is not.
    target.startMeeting = Utils.castView(view, R.id.start_meeting, "field 'startMeeting'", Button.class);
    startMeetingView = view;
    // Both clickable views call the same target.onClick, passing the clicked view. The debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.haveMeetings = Utils.findRequiredViewAsType(source, R.id.have_meetings, "field 'haveMeetings'", LinearLayout.class);
    target.noMeetings = Utils.findRequiredViewAsType(source, R.id.no_meeting, "field 'noMeetings'", LinearLayout.class);
    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.appointment_meeting_number, "field 'timeTitle'", TextView.class);
    target.exclusive_conference_id = Utils.findRequiredViewAsType(source, R.id.exclusive_conference_id, "field 'exclusive_conference_id'", TextView.class);
    target.exclusive_layout = Utils.findRequiredViewAsType(source, R.id.exclusive_layout, "field 'exclusive_layout'", LinearLayout.class);
    // This view gets a click handler but no fragment field, so the local reference is the only one
    // unbind can use.
    view = Utils.findRequiredView(source, R.id.turn_personal_room_setting, "method 'onClick'");
    turnPersonalRoomSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Resources are read once at bind time, so later locale or theme changes do not update these
    // fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color on old and new API levels alike.
    target.small_gray = ContextCompat.getColor(context, R.color.colorEDFFFE);
    target.request_cancelMeeting_error = res.getString(R.string.request_cancelMeeting_error);
    target.str_minute = res.getString(R.string.min);
    target.invitaon_wx = res.getString(R.string.request_invitation_wx);
    target.copy_msg_success = res.getString(R.string.request_copy_msg);
    target.meetingFinish = res.getString(R.string.meeting_finish);
    target.invate_message_error = res.getString(R.string.invate_message_error);
    target.meetingTime_early = res.getString(R.string.meeting_time_early_now);
    target.meetingIngRemoveFailed = res.getString(R.string.meeting_ing_can_not_remove);
    target.meetingIngfix = res.getString(R.string.meeting_ing_can_not_fix);
    target.request_modify_meeting_success = res.getString(R.string.request_modify_meeting_success);
    target.mouth = res.getString(R.string.mouth);
    target.day = res.getString(R.string.day);
    target.meetingsMuch = res.getString(R.string.meeting_much);
    target.language = res.getString(R.string.language);
    target.noWechat = res.getString(R.string.no_wechat);
  }

  @Override
  public void unbind() {
    FragmentPersonal target = this.target;
    // Calling unbind a second time fails here instead of hitting null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekCalendar = null;
    target.listView = null;
    target.startMeeting = null;
    target.haveMeetings = null;
    target.noMeetings = null;
    target.timeTitle = null;
    target.exclusive_conference_id = null;
    target.exclusive_layout = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it.
    startMeetingView.setOnClickListener(null);
    startMeetingView = null;
    turnPersonalRoomSettingView.setOnClickListener(null);
    turnPersonalRoomSettingView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
