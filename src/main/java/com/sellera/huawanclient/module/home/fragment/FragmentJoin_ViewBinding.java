/*
 * Connects FragmentJoin to its layout in the Butter Knife style: the constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches a debouncing click
 * listener that sends every click to joinMeeting. It also resolves the fragment's string fields
 * from resources once. unbind undoes all of this and may be called only once per binding.
 */
package com.sellera.huawanclient.module.home.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseFragment_ViewBinding;
import com.huawanvideo.cn.R;

public class FragmentJoin_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind; null afterwards, which marks the binding as cleared.
   */
  private FragmentJoin target;

  /**
   * Each clickable view is kept so unbind can remove its listener, even for buttons the fragment
   * has no field for.
   */
  private View meetingListClick;
  private View joinClick;
  private View startClick;
  private View settingClick;
  private View appointmentClick;
  private View connectVoiceClick;
  private View openVideoClick;
  private View fragmentJoinClick;

  @UiThread
  public FragmentJoin_ViewBinding(FragmentJoin target, View source) {
    // The base binding is set up first, using the source view's context.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // expected type, so a layout change fails at bind time rather than later.
    target.meetting_no = Utils.findRequiredViewAsType(source, R.id.meetting_no, "field 'meetting_no'", TextView.class);
    target.top_root = Utils.findRequiredView(source, R.id.top_root, "field 'top_root'");
    target.editMeetiongNo = Utils.findRequiredViewAsType(source, R.id.edit_meetingid, "field 'editMeetiongNo'", EditText.class);
    // One lookup serves both the meetingList field and its click listener; the description string
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_meeting_list, "field 'meetingList' and method 'joinMeeting'");
    target.meetingList = Utils.castView(view, R.id.btn_meeting_list, "field 'meetingList'", FrameLayout.class);
    meetingListClick = view;
    // DebouncingOnClickListener ignores a second click that comes too soon, which keeps a double
    // tap from running joinMeeting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMeeting(p0);
      }
    });
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.meetingBackground = Utils.findRequiredViewAsType(source, R.id.meetig_list_background, "field 'meetingBackground'", LinearLayout.class);
    target.popWindowShow = Utils.findRequiredViewAsType(source, R.id.meeting_ids_popwindow, "field 'popWindowShow'", ImageView.class);
    target.connectVoice = Utils.findRequiredViewAsType(source, R.id.join_checkbox_connect_voice_checked, "field 'connectVoice'", ImageView.class);
    target.openVideo = Utils.findRequiredViewAsType(source, R.id.join_checkbox_open_video_checked, "field 'openVideo'", ImageView.class);
    // The join, start, setting, appointment, voice, video and background views are only click
    // targets; they are not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'joinMeeting'");
    joinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, androidx.legacy.v4.R.id.start, "method 'joinMeeting'");
    startClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'joinMeeting'");
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appointment, "method 'joinMeeting'");
    appointmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_voice, "method 'joinMeeting'");
    connectVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_video, "method 'joinMeeting'");
    openVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_join_view, "method 'joinMeeting'");
    fragmentJoinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinMeeting(p0);
      }
    });

    // Strings are read once here, so the fragment's @BindString fields hold fixed text for the
    // life of the binding.
    Resources res = source.getContext().getResources();
    target.meetingJoinFailed = res.getString(R.string.meetingJoinFailed);
    target.joinMeetingSize = res.getString(R.string.join_meeting_id_size);
    target.checkMeetingFalied = res.getString(R.string.check_meeting_falied);
    target.hintJoinName = res.getString(R.string.hint_join_name);
    target.meetingFinish = res.getString(R.string.meeting_finish);
    target.meeting_not_open1 = res.getString(R.string.meeting_not_open);
    target.meeting_not_open2 = res.getString(R.string.meeting_open_time);
  }

  @Override
  public void unbind() {
    FragmentJoin target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the fragment from keeping destroyed views alive; code that
    // runs after unbind sees nulls, which updateCheckBoxes guards against.
    target.meetting_no = null;
    target.top_root = null;
    target.editMeetiongNo = null;
    target.meetingList = null;
    target.edit_username = null;
    target.meetingBackground = null;
    target.popWindowShow = null;
    target.connectVoice = null;
    target.openVideo = null;

    // Each listener is detached before its reference is dropped, so later clicks cannot reach
    // joinMeeting.
    meetingListClick.setOnClickListener(null);
    meetingListClick = null;
    joinClick.setOnClickListener(null);
    joinClick = null;
    startClick.setOnClickListener(null);
    startClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    appointmentClick.setOnClickListener(null);
    appointmentClick = null;
    connectVoiceClick.setOnClickListener(null);
    connectVoiceClick = null;
    openVideoClick.setOnClickListener(null);
    openVideoClick = null;
    fragmentJoinClick.setOnClickListener(null);
    fragmentJoinClick = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
