/*
 * Connects AboutActivity's annotated fields and click handler to its layout. It finds each
 * required view by id, casts it and assigns it to the activity. Three views get debouncing click
 * listeners that call clickEvents. Those views are kept in fields so unbind can detach the
 * listeners and clear every reference.
 */
package com.sellera.huawanclient.module.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutActivity target;

    private View view2131166852;
    private View view2131166204;
    private View view2131165304;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // A missing id fails here. The description string names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'clickEvents'");
        target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
        view2131166852 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to clickEvents.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.toolBarSave = Utils.findRequiredViewAsType(source, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.new_version_update, "field 'new_update' and method 'clickEvents'");
        target.new_update = Utils.castView(view, R.id.new_version_update, "field 'new_update'", RelativeLayout.class);
        view2131166204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        target.new_version = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'new_version'", TextView.class);
        // The back view has no field in the activity, only the click binding, so it is kept here
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.back, "method 'clickEvents'");
        view2131165304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarBack = null;
        target.toolBarTitle = null;
        target.toolBarSave = null;
        target.versionCode = null;
        target.new_update = null;
        target.new_version = null;

        // Listeners are detached before the references are dropped, so the views no longer point
        // back into the activity.
        view2131166852.setOnClickListener(null);
        view2131166852 = null;
        view2131166204.setOnClickListener(null);
        view2131166204 = null;
        view2131165304.setOnClickListener(null);
        view2131165304 = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
