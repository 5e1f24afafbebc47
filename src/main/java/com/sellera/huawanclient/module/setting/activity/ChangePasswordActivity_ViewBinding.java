/*
 * Connects ChangePasswordActivity to its layout and resources. It finds each required view by id,
 * casts it and assigns it to the activity. The back arrow, the save button and the back view get
 * debouncing click listeners that forward to clickEvents. It also reads each bound string from
 * resources once, at bind time. unbind clears the view fields and listeners and throws if called
 * twice.
 */
package com.sellera.huawanclient.module.setting.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellera.huawanclient.module.common.BaseActivity_ViewBinding;
import com.huawanvideo.cn.R;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChangePasswordActivity target;

    private View view2131166852;
    private View view2131166855;
    private View view2131165304;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // A missing id fails here, and the description names the field and method.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolBarBack' and method 'clickEvents'");
        target.toolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolBarBack'", TextView.class);
        view2131166852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        // The save button is both a field and a click source, so it is kept for unbind.
        view = Utils.findRequiredView(source, R.id.toolbar_save, "field 'toolBarSave' and method 'clickEvents'");
        target.toolBarSave = Utils.castView(view, R.id.toolbar_save, "field 'toolBarSave'", TextView.class);
        view2131166855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editPassword'", EditText.class);
        target.surePassword = Utils.findRequiredViewAsType(source, R.id.edit_sure_password, "field 'surePassword'", EditText.class);
        // The back view is only clickable and has no activity field.
        view = Utils.findRequiredView(source, R.id.back, "method 'clickEvents'");
        view2131165304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvents(p0);
            }
        });

        // The strings come from the source view's context, so they follow that context's current
        // locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.request_modify_password_success = res.getString(R.string.request_modify_password_success);
        target.request_modify_password_error = res.getString(R.string.request_modify_password_error);
        target.setting_new_password = res.getString(R.string.setting_new_password);
        target.setting_sure_password = res.getString(R.string.setting_sure_password);
        target.editNull = res.getString(R.string.setting_edit_password_null);
        target.sureFalse = res.getString(R.string.setting_edit_password_sure_false);
        target.setting_edit_wrong = res.getString(R.string.setting_edit_password_wrong);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; the bound string fields keep their values.
        target.toolBarBack = null;
        target.toolBarTitle = null;
        target.toolBarSave = null;
        target.editPassword = null;
        target.surePassword = null;

        // Each stored view loses its listener before the reference is dropped.
        view2131166852.setOnClickListener(null);
        view2131166852 = null;
        view2131166855.setOnClickListener(null);
        view2131166855 = null;
        view2131165304.setOnClickListener(null);
        view2131165304 = null;

        // The base binding is released after this class's own cleanup.
        super.unbind();
    }
}
