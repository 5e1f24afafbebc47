/*
 * Edits the host password and returns it. The incoming "conf_password" holds either the current
 * password or one of two no-password labels, and a label is replaced by a prompt text. That value
 * becomes the field hint. The focus listener uses it to prefill the field on first focus and sets
 * isClick. On save, checkPassword validates the length; the result is the original extra if the
 * field never had focus, otherwise the trimmed text. The "fromPage" extra picks the back button
 * label.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.util.LocalUtil;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.huawanvideo.cn.R;

public class HostPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    @BindView(R.id.edit_password)
    EditText etPassword;

    @BindString(R.string.appointment_setting_host_hint)
    String passwordNoThing;
    @BindString(R.string.not_pwd)
    String optional;
    @BindString(R.string.appointment)
    String appointment;
    @BindString(R.string.personal_list_edit)
    String edit;
    @BindString(R.string.personal_room_setting)
    String personalRoomSeeting;
    @BindString(R.string.back)
    String back;
    @BindString(R.string.setting_host_password_size)
    String hostPasswordSize;
    @BindString(R.string.en_optional)
    String enOptainal;


    /**
     * Either the incoming password or the passwordNoThing prompt; it is used both as the hint and
     * as the prefill source.
     */
    private String hostPasswordHint;
    /**
     * Set once the field gains focus. Until then, saving returns the password passed in instead
     * of the field text.
     */
    private boolean isClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_password);
        initLogic();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        Intent intent = getIntent();
        hostPasswordHint = intent.getStringExtra("conf_password");
        // Either no-password label is mapped to the prompt, so neither label is shown as a
        // password or prefilled into the field.
        if (hostPasswordHint.equals(optional)|| hostPasswordHint.equals(enOptainal)) {
            hostPasswordHint = passwordNoThing;
        }
        // Only "1", "2" and "3" change the back label; any other value leaves the layout's text.
        getBackBar(intent.getStringExtra("fromPage"));
        toolBarTitle.setText(R.string.set_password);
        toolBarSave.setText(R.string.setting_change_save);
        etPassword.setHint(hostPasswordHint);
        // The listener receives the mapped hint, so prefill uses the real password and never a
        // no-password label.
        etPassword.setOnFocusChangeListener(OnFocusChangListener(hostPasswordHint));
    }

    @OnClick({R.id.toolbar_back, R.id.back, R.id.toolbar_save})
    public void goSubPage(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_save:
                // An invalid length shows an error and keeps the page open, and no result is set.
                if (!checkPassword()) {
                    return;
                }
                Intent intent = new Intent();
                // If the field never had focus, the password passed in goes back unchanged.
                // Otherwise the trimmed text is returned, and it may be empty.
                intent.putExtra("conf_password", isClick ? etPassword.getText().toString().trim() : getIntent().getStringExtra("conf_password"));
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    // 密码为空或长度在6到10位之间时通过
    private boolean checkPassword() {
        // Empty input passes because it means no password. For example, "abc" has length 3, fails
        // and shows hostPasswordSize; "abcdefg" has length 7 and passes. Length is measured after
        // trimming, so surrounding spaces do not count.
        if (etPassword.getText().toString().trim().length() == 0) {
                return true;
        } else if (etPassword.getText().toString().trim().length() < 6 || etPassword.getText().toString().trim().length() > 10) {
            showInfo(406, hostPasswordSize);
            return false;
        } else {
            return true;
        }
    }
    @Override
    public View.OnFocusChangeListener OnFocusChangListener(final String hint) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus restores the hint, which the field shows only while its text is
                // empty.
                if (!hasFocus) {
                    ((TextView) view).setHint(hint);
                } else {
                    // On the first focus the current password is copied into the field for
                    // editing; later the typed text stays. The placeholder prompt is never copied,
                    // so it cannot be saved as a password.
                    ((TextView) view).setHint("");
                    if (!isClick) {
                        if (hint.equals(passwordNoThing)) {
                            ((TextView) view).setText("");
                        } else {
                            ((TextView) view).setText(hint);
                        }
                    }
                    // Set on every focus gain, but only the first gain copies text in; later
                    // focuses keep what was typed.
                    isClick = true;
                }
            }
        };
    }

    private void getBackBar(String fromPage) {
        // Each code selects a back label matching the page the user came from.
        if (fromPage.equals("1")) {
            toolBarBack.setText(appointment);
        } else if (fromPage.equals("2")) {
            toolBarBack.setText(edit);
        }else if (fromPage.equals("3")){
            toolBarBack.setText(LocalUtil.isLanguageZH() ?personalRoomSeeting:back);
        }
    }
}
