/*
 * Binds AppointmentSuccessActivity to its layout. The constructor finds the toolbar and
 * meeting-detail views by id and stores them in the activity's fields. It routes clicks from five
 * views into the activity's single click(View) method and loads four strings from resources.
 * unbind reverses this: it clears the fields and detaches every listener, then lets the base
 * binding unbind its own part. A second unbind call throws.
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

public class AppointmentSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private AppointmentSuccessActivity target;

  /**
   * Views that got a click listener are kept so unbind can detach it; views bound only to fields
   * are not kept.
   */
  private View toolBarBackView;

  private View toolBarSaveView;

  private View backView;

  private View copyMsgView;

  private View addEventView;

  @UiThread
  public AppointmentSuccessActivity_ViewBinding(AppointmentSuccessActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentSuccessActivity_ViewBinding(final AppointmentSuccessActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error. The same view both fills toolBarBack and takes a click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'click'");
    target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
    toolBarBackView = view;
    // A debounced click disables all debounced listeners until a posted reset runs on the main
    // thread, so a double tap calls click once. All five listeners pass the tapped view, so click
    // must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.meetingTheme = Utils.findRequiredViewAsType(source, R.id.meeting_theme, "field 'meetingTheme'", TextView.class);
    target.meeting_ID = Utils.findRequiredViewAsType(source, R.id.meeting_id, "field 'meeting_ID'", TextView.class);
    target.start_Time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_Time'", TextView.class);
    target.duration_time = Utils.findRequiredViewAsType(source, R.id.duration_time, "field 'duration_time'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolBarSave' and method 'click'");
    target.toolBarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
    toolBarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // back, copy_msg and add_event only trigger click; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_msg, "method 'click'");
    copyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_event, "method 'click'");
    addEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });

    // Fills the activity's string fields once, at bind time, from the source view's resources.
    Resources res = source.getContext().getResources();
    target.copy_msg_success = res.getString(R.string.request_copy_msg);
    target.appointmentSuccess = res.getString(R.string.appointment_invitation_success);
    target.invate_message_error = res.getString(R.string.invate_message_error);
    target.language = res.getString(R.string.language);
  }

  @Override
  public void unbind() {
    AppointmentSuccessActivity target = this.target;
    // Fails at once on a second unbind instead of dereferencing the fields that were already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.meetingTheme = null;
    target.meeting_ID = null;
    target.start_Time = null;
    target.duration_time = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;

    // Detaching listeners drops the anonymous classes' references to the activity, so the held
    // views no longer keep it reachable.
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
    toolBarSaveView.setOnClickListener(null);
    toolBarSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
    copyMsgView.setOnClickListener(null);
    copyMsgView = null;
    addEventView.setOnClickListener(null);
    addEventView = null;

    super.unbind();
  }
}
