/*
 * Wires the views of a FragmentAppointment layout into the fragment's fields, attaches click
 * handlers and caches localized strings, then undoes the wiring on unbind. The constructor must
 * run with a root View that contains every listed id: each lookup is required, so a missing or
 * wrongly typed view stops binding with an IllegalStateException naming the field or method.
 * Sixteen of the views forward their clicks to target.goSubPage(View), so that one method must
 * tell the views apart, for example by id. unbind() clears the fragment fields, detaches the
 * sixteen listeners and then hands off to the base binding, and it may be called once only.
 */
package com.sellera.huawanclient.module.home.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.common.view.ruler.RulerShow;
import com.sellera.huawanclient.module.common.BaseFragment_ViewBinding;
import com.huawanvideo.cn.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelroto.weekcalendar.view.WeekCalendar;

/**
 * Holds the fragment plus one reference per clickable view, kept so unbind() can remove exactly
 * the listeners the constructor set.
 */
public class FragmentAppointment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind(); unbind() tests it for null to detect a second call.
   */
  private FragmentAppointment target;

  /**
   * Each view7f... field keeps the view whose listener was set under that name, including views
   * that have no matching fragment field, so unbind() can reach them.
   */
  private View view7f0900f1;

  private View view7f0900bd;

  private View view7f090106;

  private View view7f090100;

  private View view7f0900fd;

  private View view7f0900fa;

  private View view7f090118;

  private View view7f0902b7;

  private View view7f0900eb;

  private View view7f0900c9;

  private View view7f0900de;

  private View view7f090153;

  private View view7f090113;

  private View view7f0900fe;

  private View view7f090119;

  private View view7f090152;

  @UiThread
  public FragmentAppointment_ViewBinding(final FragmentAppointment target, View source) {
    // The base binding is built first from the same Context that the string lookups at the end
    // use, so the whole binding shares one Context.
    super(target, source.getContext());

    this.target = target;

    // Reused local that holds each clickable view between its lookup, its cast into a fragment
    // field and its listener registration.
    View view;
    // findRequiredViewAsType looks up the id under source and casts it in one step, and the quoted
    // text is used only in the exception message when the view is absent or of another type.
    target.now_start_bt = Utils.findRequiredViewAsType(source, R.id.now_start_bt, "field 'now_start_bt'", SwitchButton.class);
    target.now_start = Utils.findRequiredViewAsType(source, R.id.now_start, "field 'now_start'", RelativeLayout.class);
    target.start_time_layout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'start_time_layout'", LinearLayout.class);
    // Clickable views are found first as plain View and cast separately, because the same instance
    // is also saved in a view7f... field and given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'goSubPage'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    view7f0902b7 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been re-enabled on the main thread, so a quick double tap reaches goSubPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    // The toolbar save button is stored in view7f0900eb, and the field names do not follow the
    // order of binding, so match each field to its view by the assignment, not by position.
    view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolBarSave' and method 'goSubPage'");
    target.toolBarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.week_calendar, "field 'weekCalendar'", WeekCalendar.class);
    target.ruler = Utils.findRequiredViewAsType(source, R.id.ruler, "field 'ruler'", RulerShow.class);
    target.rulerResult = Utils.findRequiredViewAsType(source, R.id.ruler_result_text, "field 'rulerResult'", TextView.class);
    target.conf_name = Utils.findRequiredViewAsType(source, R.id.conf_name, "field 'conf_name'", TextView.class);
    target.conf_password = Utils.findRequiredViewAsType(source, R.id.conf_password, "field 'conf_password'", TextView.class);
    target.sb_host_video_open = Utils.findRequiredViewAsType(source, R.id.sb_host_video_open, "field 'sb_host_video_open'", SwitchButton.class);
    target.sb_allow_front_moderator = Utils.findRequiredViewAsType(source, R.id.sb_allow_front_moderator, "field 'sb_allow_front_moderator'", SwitchButton.class);
    target.ruler_layout = Utils.findRequiredViewAsType(source, R.id.ruler_layout, "field 'ruler_layout'", RelativeLayout.class);
    // Rows such as this one are RelativeLayouts made clickable through the listener, and they
    // share goSubPage with the toolbar buttons.
    view = Utils.findRequiredView(source, R.id.turn_cycle_meeting, "field 'turn_cycle_meeting' and method 'goSubPage'");
    target.turn_cycle_meeting = Utils.castView(view, R.id.turn_cycle_meeting, "field 'turn_cycle_meeting'", RelativeLayout.class);
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    target.layout_bottom_share = Utils.findRequiredViewAsType(source, R.id.layout_bottom_share, "field 'layout_bottom_share'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.turn_number_people, "field 'turn_number_people' and method 'goSubPage'");
    target.turn_number_people = Utils.castView(view, R.id.turn_number_people, "field 'turn_number_people'", RelativeLayout.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    // The date and time inputs are EditTexts that also route clicks to goSubPage, so a tap on them
    // reaches the fragment's handler as well as the field.
    view = Utils.findRequiredView(source, R.id.editText_date, "field 'editText_date' and method 'goSubPage'");
    target.editText_date = Utils.castView(view, R.id.editText_date, "field 'editText_date'", EditText.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_time, "field 'editText_time' and method 'goSubPage'");
    target.editText_time = Utils.castView(view, R.id.editText_time, "field 'editText_time'", EditText.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    // The hour and minute duration inputs are bound the same way: cast to EditText, then given the
    // shared listener.
    view = Utils.findRequiredView(source, R.id.editText_duration_hour, "field 'editText_duration_hour' and method 'goSubPage'");
    target.editText_duration_hour = Utils.castView(view, R.id.editText_duration_hour, "field 'editText_duration_hour'", EditText.class);
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_duration_minutes, "field 'editText_duration_minutes' and method 'goSubPage'");
    target.editText_duration_minutes = Utils.castView(view, R.id.editText_duration_minutes, "field 'editText_duration_minutes'", EditText.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    target.timeZoneName = Utils.findRequiredViewAsType(source, R.id.time_zone_name, "field 'timeZoneName'", TextView.class);
    target.confParties = Utils.findRequiredViewAsType(source, R.id.conf_parties, "field 'confParties'", TextView.class);
    target.layout_add_room = Utils.findRequiredViewAsType(source, R.id.layout_add_room, "field 'layout_add_room'", LinearLayout.class);
    target.sb_participants_video_open = Utils.findRequiredViewAsType(source, R.id.sb_participants_video_open, "field 'sb_participants_video_open'", SwitchButton.class);
    // The lookup uses R.id.choice_cycleMeeting_time but stores the view in
    // choice_cycleMeeting_end_time, so renaming either side means updating both the id and the
    // cast's message text.
    view = Utils.findRequiredView(source, R.id.choice_cycleMeeting_time, "field 'choice_cycleMeeting_end_time' and method 'goSubPage'");
    target.choice_cycleMeeting_end_time = Utils.castView(view, R.id.choice_cycleMeeting_time, "field 'choice_cycleMeeting_end_time'", RelativeLayout.class);
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    target.time_zone_time_show = Utils.findRequiredViewAsType(source, R.id.time_zone_time_show, "field 'time_zone_time_show'", RelativeLayout.class);
    target.timeZoneResult = Utils.findRequiredViewAsType(source, R.id.time_zone_time_result, "field 'timeZoneResult'", TextView.class);
    target.cycle_meeting_show = Utils.findRequiredViewAsType(source, R.id.cycle_meeting_show, "field 'cycle_meeting_show'", TextView.class);
    target.cycle_meeting_end_time_show = Utils.findRequiredViewAsType(source, R.id.cycle_meeting_end_time_show, "field 'cycle_meeting_end_time_show'", TextView.class);
    target.mettingRoomName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mettingRoomName'", TextView.class);
    // From here on, views bound only for their clicks get no fragment field, so the view7f...
    // field is the only reference kept, and unbind() needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'goSubPage'");
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_room_save, "method 'goSubPage'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_host_password, "method 'goSubPage'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_change_name, "method 'goSubPage'");
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_change_time_zone, "method 'goSubPage'");
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_room_list, "method 'goSubPage'");
    view7f090152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_add_room, "method 'goSubPage'");
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubPage(p0);
      }
    });
    // Strings are read from the source view's Context, so they follow that Context's locale and
    // configuration at the moment of binding and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Several fields take strings whose resource names differ from the field names (optional from
    // not_pwd, cancel from personal_remove_no, time from start_time), so look them up by resource
    // id.
    target.optional = res.getString(R.string.not_pwd);
    target.request_appoint_error = res.getString(R.string.request_appoint_error);
    target.request_meetings_error = res.getString(R.string.request_meetings_error);
    target.request_appoint_ok = res.getString(R.string.request_appoint_ok);
    target.invalid_time_select_early = res.getString(R.string.invalid_time_select_early);
    target.invalid_time_select_occupy_start = res.getString(R.string.invalid_time_select_occupy_start);
    target.invalid_time_select_occupy_period = res.getString(R.string.invalid_time_select_occupy_period);
    target.request_appoint_error_filed_required_share = res.getString(R.string.request_appoint_error_filed_required_share);
    target.request_appoint_error_time_same = res.getString(R.string.request_appoint_error_time_same);
    target.peopleStr = res.getString(R.string.people);
    target.default_confName = res.getString(R.string.default_name);
    target.sure = res.getString(R.string.setting_sure);
    target.cancel = res.getString(R.string.personal_remove_no);
    target.appointment_fail_to_recommond = res.getString(R.string.appointment_fail_to_recommond);
    target.appointment_fail_to_recommond_content_share = res.getString(R.string.appointment_fail_to_recommond_content_share);
    target.appointment_fail_to_recommond_content_exclusive = res.getString(R.string.appointment_fail_to_recommond_content_exclusive);
    target.invitaon_wx = res.getString(R.string.request_invitation_wx);
    target.copy_msg_success = res.getString(R.string.request_copy_msg);
    target.request_appoint_error_filed_required_exclusive = res.getString(R.string.request_appoint_error_filed_required_exclusive);
    target.cycleMeetingNever = res.getString(R.string.appointment_cycle_meeting_never);
    target.time = res.getString(R.string.start_time);
    target.language = res.getString(R.string.language);
  }

  /**
   * Tears the binding down in three stages: fragment view fields, then click listeners, then the
   * base binding. It must run at most once per binding.
   */
  @Override
  public void unbind() {
    FragmentAppointment target = this.target;
    // A second unbind() finds target already null and throws at once, before any field or listener
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a repeated call fails even if one of the later steps
    // throws.
    this.target = null;

    // Only the view fields are nulled, and the String fields filled by the constructor stay set on
    // the fragment.
    target.now_start_bt = null;
    target.now_start = null;
    target.start_time_layout = null;
    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.weekCalendar = null;
    target.ruler = null;
    target.rulerResult = null;
    target.conf_name = null;
    target.conf_password = null;
    target.sb_host_video_open = null;
    target.sb_allow_front_moderator = null;
    target.ruler_layout = null;
    target.turn_cycle_meeting = null;
    target.layout_bottom_share = null;
    target.turn_number_people = null;
    target.editText_date = null;
    target.editText_time = null;
    target.editText_duration_hour = null;
    target.editText_duration_minutes = null;
    target.timeZoneName = null;
    target.confParties = null;
    target.layout_add_room = null;
    target.sb_participants_video_open = null;
    target.choice_cycleMeeting_end_time = null;
    target.time_zone_time_show = null;
    target.timeZoneResult = null;
    target.cycle_meeting_show = null;
    target.cycle_meeting_end_time_show = null;
    target.mettingRoomName = null;

    // Each listener is set to null before its reference is dropped, so a click arriving after
    // unbind cannot call goSubPage on a fragment whose view fields are now null.
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;

    // The base class's unbind() runs last, after this subclass has released its own views and
    // listeners.
    super.unbind();
  }
}
