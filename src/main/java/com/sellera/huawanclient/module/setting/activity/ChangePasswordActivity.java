/*
 * Lets the user set a new password by entering it twice. The toolbar save button calls
 * ChangePasswordPresenter.changePassword. The presenter reads the trimmed inputs and the bound
 * message strings through this class's view getters. On success an info dialog is shown, and
 * confirming it (type 1) closes the screen. Both edit fields get focus listeners built from their
 * hint texts.
 */
package com.sellera.huawanclient.module.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.interfaces.DialogInfoClickListener;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.setting.presenter.ChangPasswordView;
import com.sellera.huawanclient.module.setting.presenter.ChangePasswordPresenter;
import com.huawanvideo.cn.R;

public class ChangePasswordActivity extends BaseActivity implements ChangPasswordView, DialogInfoClickListener {

    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    @BindView(R.id.edit_new_password)
    EditText editPassword;
    @BindView(R.id.edit_sure_password)
    EditText surePassword;
    @BindString(R.string.request_modify_password_success)
    String request_modify_password_success;
    @BindString(R.string.request_modify_password_error)
    String request_modify_password_error;
    @BindString(R.string.setting_new_password)
    String setting_new_password;
    @BindString(R.string.setting_sure_password)
    String setting_sure_password;
    @BindString(R.string.setting_edit_password_null)
    String editNull;
    @BindString(R.string.setting_edit_password_sure_false)
    String sureFalse;
    @BindString(R.string.setting_edit_password_wrong)
    String setting_edit_wrong;

    /**
     * Created at field initialisation with this activity as its view.
     */
    private ChangePasswordPresenter changePasswordPresenter =new ChangePasswordPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // initLogic runs before initTopbar, and both come after setContentView so the bound views
        // exist.
        initLogic();
        initTopbar();
    }

    @Override
    protected void initLogic() {
        super.initLogic();

        // Each field's focus listener comes from the base activity's OnFocusChangListener, given
        // that field's hint text.
        editPassword.setOnFocusChangeListener(OnFocusChangListener(setting_new_password));
        surePassword.setOnFocusChangeListener(OnFocusChangListener(setting_sure_password));
    }

    @Override
    public void initTopbar() {
        toolBarBack.setText(R.string.setting);
        toolBarTitle.setText(R.string.setting_change_password);
        // The save slot is labelled as done and triggers changePassword through clickEvents.
        toolBarSave.setText(R.string.done);
    }

    @OnClick({R.id.toolbar_back,R.id.back, R.id.toolbar_save})
    public void clickEvents(View view){
        switch (view.getId()){
            case R.id.toolbar_back:
            case R.id.back:
                finish();
                break;
            case R.id.toolbar_save:
                changePasswordPresenter.changePassword();
                break;
        }
    }

    @Override
    public String getPassword() {
        // Trimmed, so " abc " becomes "abc" and input of only spaces becomes empty.
        return editPassword.getText().toString().trim();
    }

    @Override
    public void toMyMessageActivity(){
        // Just closes this screen and returns to the one below it.
        finish();
    }

    @Override
    public void showChangePasswordSuccess(){
        // Type 1 is what clickYes maps to finish.
        DialogUtil.showInfoCheckDialog(ChangePasswordActivity.this, request_modify_password_success, 1, this);
    }

    @Override
    public void clickYes(int type) {
        // Any other dialog type is ignored.
        switch (type){
            case 1:
                finish();
                break;
        }
    }

    @Override
    public String getRequest_modify_password_success() {
        return request_modify_password_success;
    }

    @Override
    public String getRequest_modify_password_error() {
        return request_modify_password_error;
    }

    @Override
    public String getRequest_modify_password_empty() {
        // The empty-input message comes from setting_edit_password_null.
        return editNull;
    }

    @Override
    public String getRequest_modify_password_sure_false() {
        return sureFalse;
    }

    @Override
    public String getRequest_modify_password_wrong() {
        return setting_edit_wrong;
    }

    @Override
    public String getSurePassword() {
        // Trimmed the same way as getPassword, so the two values are compared without surrounding
        // spaces.
        return surePassword.getText().toString().trim();
    }
}
