/*
 * Binds LoginJoinActivity's views and strings. Each required view is looked up in the given root
 * and cast to its field type, the five clickable views forward clicks to the activity's onClick,
 * and string fields are read from resources. unbind reverses this by clearing the fields and
 * detaching the listeners.
 */
package com.sellera.huawanclient.module.login.activity;

import android.content.Context;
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

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class LoginJoinActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private LoginJoinActivity target;

    /**
     * These five fields keep the clickable views so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View view7f070187;

    private View view7f0703c3;

    private View view7f0703c6;

    private View view7f07021f;

    private View view7f07040e;

    @UiThread
    public LoginJoinActivity_ViewBinding(LoginJoinActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginJoinActivity_ViewBinding(final LoginJoinActivity target, View source) {
        // The base class binds its own members first with the same target.
        super(target, source.getContext());

        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the view is missing or
        // has another type.
        target.et_userid = Utils.findRequiredViewAsType(source, R.id.login_join_id, "field 'et_userid'", EditText.class);
        target.meetingBackground = Utils.findRequiredViewAsType(source, R.id.meeting_logi_join_background, "field 'meetingBackground'", LinearLayout.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        target.et_username = Utils.findRequiredViewAsType(source, R.id.login_join_name, "field 'et_username'", EditText.class);
        // btn_meeting_list is both the popWindowShow field and a click source, so it is found once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.btn_meeting_list, "field 'popWindowShow' and method 'onClick'");
        target.popWindowShow = Utils.castView(view, R.id.btn_meeting_list, "field 'popWindowShow'", FrameLayout.class);
        view7f070187 = view;
        // DebouncingOnClickListener passes clicks on through doClick while filtering rapid
        // repeats. Every view here ends at the same onClick, which switches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.connectVoice = Utils.findRequiredViewAsType(source, R.id.join_checkbox_connect_voice_checked, "field 'connectVoice'", ImageView.class);
        target.openVideo = Utils.findRequiredViewAsType(source, R.id.join_checkbox_open_video_checked, "field 'openVideo'", ImageView.class);
        // Views that are only clicked are looked up without a cast, since no field holds them.
        view = Utils.findRequiredView(source, R.id.login_button_back_login, "method 'onClick'");
        view7f0703c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_join_button_join, "method 'onClick'");
        view7f0703c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.connect_voice, "method 'onClick'");
        view7f07021f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_video, "method 'onClick'");
        view7f07040e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Strings are resolved once, at bind time, from the root's resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.hint_login_join_id = res.getString(R.string.login_join_id);
        target.hint_login_join_name = res.getString(R.string.hint_login_join_name);
        target.meetingJoinFailed = res.getString(R.string.meetingJoinFailed);
        target.meetingFinish = res.getString(R.string.meeting_finish);
        target.joinMeetingSize = res.getString(R.string.join_meeting_id_size);
        target.inMeeting = res.getString(R.string.in_meeting);
        target.hint_join_name = res.getString(R.string.hint_join_name);
        // hint_login_name reads the same resource as hint_login_join_name.
        target.hint_login_name = res.getString(R.string.hint_login_join_name);
        target.checkMeetingFalied = res.getString(R.string.check_meeting_falied);
        target.meeting_not_open1 = res.getString(R.string.meeting_not_open);
        target.meeting_not_open2 = res.getString(R.string.meeting_open_time);
    }

    @Override
    public void unbind() {
        LoginJoinActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Bound view fields are nulled so the activity no longer points at them.
        target.et_userid = null;
        target.meetingBackground = null;
        target.versionCode = null;
        target.et_username = null;
        target.popWindowShow = null;
        target.connectVoice = null;
        target.openVideo = null;

        // Listeners are detached before the references are dropped.
        view7f070187.setOnClickListener(null);
        view7f070187 = null;
        view7f0703c3.setOnClickListener(null);
        view7f0703c3 = null;
        view7f0703c6.setOnClickListener(null);
        view7f0703c6 = null;
        view7f07021f.setOnClickListener(null);
        view7f07021f = null;
        view7f07040e.setOnClickListener(null);
        view7f07040e = null;

        // The base class unbinds last.
        super.unbind();
    }
}
