/*
 * Wires PersonalRoomSettingActivity to its layout. It looks up six views into the activity's
 * fields and loads six strings from resources into its string fields. The two back buttons, the
 * toolbar save button and the host-password row get debouncing listeners that forward to onClick.
 * All of this runs in the constructor, so the fields are set before the activity uses them. unbind
 * nulls the view fields, removes all four listeners and rejects a second call; the string fields
 * stay set.
 */
package com.sellera.huawanclient.module.personal.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PersonalRoomSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalRoomSettingActivity target;

  /**
   * Each of the four View fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131166852;

  private View view2131166855;

  private View view2131165304;

  private View view2131166874;

  @UiThread
  public PersonalRoomSettingActivity_ViewBinding(PersonalRoomSettingActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalRoomSettingActivity_ViewBinding(final PersonalRoomSettingActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Toolbar back is both a field and a click target, so one lookup serves both: it is cast into
    // the field, stored here and given a listener.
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
    target.meetingIdShow = Utils.findRequiredViewAsType(source, R.id.meeting_id_show, "field 'meetingIdShow'", TextView.class);
    // The switch is looked up as SwitchButton; a view of another type under that id makes the
    // lookup fail with a message naming the field.
    target.frontBeforeHost = Utils.findRequiredViewAsType(source, R.id.sb_allow_front_moderator, "field 'frontBeforeHost'", SwitchButton.class);
    target.hostPasswordShow = Utils.findRequiredViewAsType(source, R.id.host_password_show, "field 'hostPasswordShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131165304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The host-password row is only a click target and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.turn_host_password, "method 'onClick'");
    view2131166874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings are read from the source view's context resources, so they follow that context's
    // current configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.request_meeting_success = res.getString(R.string.request_modify_personal_room_success);
    target.request_meeting_falied = res.getString(R.string.request_modify_personal_room_failed);
    target.hostKeyNull = res.getString(R.string.room_seeting_hostkey_null);
    target.optional = res.getString(R.string.optional);
    target.personalRoomSetting = res.getString(R.string.personal_room_setting);
    target.back = res.getString(R.string.back);
  }

  @Override
  public void unbind() {
    PersonalRoomSettingActivity target = this.target;
    // A second unbind call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.toolBarSave = null;
    target.meetingIdShow = null;
    target.frontBeforeHost = null;
    target.hostPasswordShow = null;

    // Removing each listener drops that listener's reference to the activity before the view
    // reference itself is cleared.
    view2131166852.setOnClickListener(null);
    view2131166852 = null;
    view2131166855.setOnClickListener(null);
    view2131166855 = null;
    view2131165304.setOnClickListener(null);
    view2131165304 = null;
    view2131166874.setOnClickListener(null);
    view2131166874 = null;

    super.unbind();
  }
}
