/*
 * Connects MeetingEditActivity to its layout: each bound field is looked up by id in a root view
 * and cast to its declared type, clickable views get listeners that all forward to goSubPage, and
 * the string fields are read from resources. The view... fields keep every view that was given a
 * listener so unbind can detach it later. unbind clears the activity's fields and listeners and
 * may run only once; a second call throws.
 */
package com.sellera.huawanclient.module.personal.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MeetingEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields are filled; set to null by unbind, which marks the binding as cleared.
     */
    private MeetingEditActivity target;

    /**
     * References to the views given click listeners, kept only so unbind can remove those
     * listeners.
     */
    private View view2131166874;
    private View view2131166864;
    private View view2131166869;
    private View view2131166881;
    private View view2131166855;
    private View view2131166852;
    private View view2131165304;
    private View view2131165794;
    private View view2131166888;
    private View view2131166660;
    private View view2131166661;
    private View view2131166658;

    @UiThread
    public MeetingEditActivity_ViewBinding(MeetingEditActivity target) {
        // With no root given, the activity window's decor view is used, so each id is searched
        // across the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetingEditActivity_ViewBinding(final MeetingEditActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, naming the field and method that needed it; castView then checks the found view
        // against the field's type.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'goSubPage'");
        target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
        view2131166874 = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a quick double tap reaches goSubPage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        // Views with a field but no click handler are found and cast in one step.
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolBarSave' and method 'goSubPage'");
        target.toolBarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
        view2131166881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        target.conf_Name = Utils.findRequiredViewAsType(source, R.id.conf_name, "field 'conf_Name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.editText_date, "field 'editTextDate' and method 'goSubPage'");
        target.editTextDate = Utils.castView(view, R.id.editText_date, "field 'editTextDate'", EditText.class);
        view2131166864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editText_time, "field 'editTextTime' and method 'goSubPage'");
        target.editTextTime = Utils.castView(view, R.id.editText_time, "field 'editTextTime'", EditText.class);
        view2131166869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editText_duration_hour, "field 'editTextHours' and method 'goSubPage'");
        target.editTextHours = Utils.castView(view, R.id.editText_duration_hour, "field 'editTextHours'", EditText.class);
        view2131166852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editText_duration_minutes, "field 'editTextMinutes' and method 'goSubPage'");
        target.editTextMinutes = Utils.castView(view, R.id.editText_duration_minutes, "field 'editTextMinutes'", EditText.class);
        view2131166855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        target.timeZoneShow = Utils.findRequiredViewAsType(source, R.id.time_zones_show, "field 'timeZoneShow'", TextView.class);
        target.cycleMeetingShow = Utils.findRequiredViewAsType(source, R.id.cycle_meeting_show, "field 'cycleMeetingShow'", TextView.class);
        target.conf_password = Utils.findRequiredViewAsType(source, R.id.conf_password, "field 'conf_password'", TextView.class);
        target.hostVideoOpen = Utils.findRequiredViewAsType(source, R.id.sb_host_video_open, "field 'hostVideoOpen'", SwitchButton.class);
        target.particpantsVideoOpen = Utils.findRequiredViewAsType(source, R.id.sb_participants_video_open, "field 'particpantsVideoOpen'", SwitchButton.class);
        target.frontBeforHost = Utils.findRequiredViewAsType(source, R.id.sb_allow_front_moderator, "field 'frontBeforHost'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.turn_room_parties, "field 'turn_rooms_parties' and method 'goSubPage'");
        target.turn_rooms_parties = Utils.castView(view, R.id.turn_room_parties, "field 'turn_rooms_parties'", RelativeLayout.class);
        view2131166888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        target.turn_cycle_meeting = Utils.findRequiredViewAsType(source, R.id.turn_cycle_meeting, "field 'turn_cycle_meeting'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.turn_change_time_zone, "field 'turn_Change_time_zone' and method 'goSubPage'");
        target.turn_Change_time_zone = Utils.castView(view, R.id.turn_change_time_zone, "field 'turn_Change_time_zone'", RelativeLayout.class);
        view2131166660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        target.rooms_parties = Utils.findRequiredViewAsType(source, R.id.rooms_parties, "field 'rooms_parties'", TextView.class);
        // This view and the next three carry only a click handler and no field, so the listener
        // reference is the only one kept.
        view = Utils.findRequiredView(source, R.id.turn_host_password, "method 'goSubPage'");
        view2131166661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'goSubPage'");
        view2131165304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.turn_change_name, "method 'goSubPage'");
        view2131166658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'goSubPage'");
        view2131165794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSubPage(p0);
            }
        });

        // String fields are read once here from the root view's resources, in the language active
        // when binding happens.
        Resources resources = source.getContext().getResources();
        target.request_modify_meeting_success = resources.getString(R.string.request_modify_meeting_success);
        target.request_modify_meeting_no_durations = resources.getString(R.string.request_modify_meeting_no_durations);
        target.request_modify_meeting_error = resources.getString(R.string.request_modify_meeting_error);
        target.request_modify_meeting_conflict = resources.getString(R.string.request_modify_meeting_conflict);
        target.invalid_time_select_early = resources.getString(R.string.invalid_time_select_early);
        target.optional = resources.getString(R.string.not_pwd);
        target.appointment = resources.getString(R.string.personal_list_edit);
        target.yes = resources.getString(R.string.yes);
        target.no = resources.getString(R.string.no);
    }

    @Override
    public void unbind() {
        // The target is read and cleared first, so a second unbind finds null and throws instead
        // of clearing twice.
        MeetingEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the activity drop its references to the views.
        target.toolBarBack = null;
        target.toolBarTitle = null;
        target.toolBarSave = null;
        target.conf_Name = null;
        target.editTextDate = null;
        target.editTextTime = null;
        target.editTextHours = null;
        target.editTextMinutes = null;
        target.timeZoneShow = null;
        target.cycleMeetingShow = null;
        target.conf_password = null;
        target.hostVideoOpen = null;
        target.particpantsVideoOpen = null;
        target.frontBeforHost = null;
        target.turn_rooms_parties = null;
        target.turn_cycle_meeting = null;
        target.turn_Change_time_zone = null;
        target.rooms_parties = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // the listeners that point back at the activity.
        view2131166874.setOnClickListener(null);
        view2131166874 = null;
        view2131166881.setOnClickListener(null);
        view2131166881 = null;
        view2131166864.setOnClickListener(null);
        view2131166864 = null;
        view2131166869.setOnClickListener(null);
        view2131166869 = null;
        view2131166852.setOnClickListener(null);
        view2131166852 = null;
        view2131166855.setOnClickListener(null);
        view2131166855 = null;
        view2131166888.setOnClickListener(null);
        view2131166888 = null;
        view2131166660.setOnClickListener(null);
        view2131166660 = null;
        view2131166661.setOnClickListener(null);
        view2131166661 = null;
        view2131165304.setOnClickListener(null);
        view2131165304 = null;
        view2131166658.setOnClickListener(null);
        view2131166658 = null;
        view2131165794.setOnClickListener(null);
        view2131165794 = null;

        // The parent binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
