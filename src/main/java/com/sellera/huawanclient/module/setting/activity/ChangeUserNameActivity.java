/*
 * Lets the user edit their nickname. The cached nickname is shown as the input hint, and the save
 * button passes the trimmed input to ChangeUserNamePresenter before calling saveUseName. The
 * presenter reaches back through the ChangUserNameView methods: getUserName copies the field into
 * it the same way, the getters supply localized messages, and showChangeNameSuccess opens a
 * confirm dialog whose tag-1 "yes" closes the screen. The isClick flag, set once the field gains
 * focus, decides whether save copies the field text itself. Requests tagged with the presenter's
 * class name are cancelled in onDestroy.
 */
package com.sellera.huawanclient.module.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.DialogInfoClickListener;
import com.sellera.huawanclient.common.util.LocalUtil;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.common.view.dialog.MyProgressDialog;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.setting.presenter.ChangUserNameView;
import com.sellera.huawanclient.module.setting.presenter.ChangeUserNamePresenter;
import com.huawanvideo.cn.R;
import com.zhy.http.okhttp.OkHttpUtils;

public class ChangeUserNameActivity extends BaseActivity implements ChangUserNameView, DialogInfoClickListener {
    @BindView(R.id.edit_change_name)
    EditText edit_change_name;
    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    @BindString(R.string.request_modify_userInfo_success)
    String request_modify_userInfo_success;
    @BindString(R.string.request_modify_userinfo_error)
    String request_modify_userinfo_error;
    @BindString(R.string.request_change_nick_name_length)
    String request_change_name_length;
    @BindString(R.string.back)
    String back;
    @BindString(R.string.setting_user_message)
    String userMessage;

    /**
     * Built at field initialization with this activity as its view, so it exists before onCreate
     * and lives as long as the activity.
     */
    private ChangeUserNamePresenter changeUserNamePresenter = new ChangeUserNamePresenter(this);
    private MyProgressDialog myProgressDialog;
    /**
     * Becomes true the first time the name field gains focus and is never reset. Until then a save
     * click does not copy the field text into the presenter. It starts as false, so unboxing it in
     * clickEvents cannot hit null.
     */
    private Boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_name);
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight OkHttp calls whose tag is the presenter's class name, so their
        // callbacks do not run against this destroyed activity.
        OkHttpUtils.getInstance().cancelTag(ChangeUserNamePresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // A Chinese locale labels the back button with the user-info title; any other locale uses
        // the generic back text.
        toolBarBack.setText(LocalUtil.isLanguageZH() ? userMessage : back);
        toolBarTitle.setText(R.string.setting_change_name);
        toolBarSave.setText(R.string.setting_change_save);
        myProgressDialog = new MyProgressDialog(this);
        // The nickname is read once here, both for the hint and for the focus listener that
        // restores it, so later cache changes are not reflected while the screen is open.
        edit_change_name.setHint(UserCache.getInstance().getNickName());
        edit_change_name.setOnFocusChangeListener(OnFocusChangListener(UserCache.getInstance().getNickName()));
    }
    /**
     * Wired by ChangeUserNameActivity_ViewBinding through debounced click listeners on all three
     * ids.
     */
    @OnClick({R.id.back,R.id.toolbar_back,R.id.toolbar_save})
    public void clickEvents(View view){
        switch (view.getId()){
            case R.id.back:
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_save:
                //点击保存按钮先获得输入框的值
                if (isClick) {
                    // Input is trimmed before use. For example, "  Ann " is sent as "Ann", and
                    // whitespace-only input becomes "".
                    if (edit_change_name.getText().toString().trim().length() != 0) {
                        changeUserNamePresenter.setNickName(edit_change_name.getText().toString().trim());
                    } else {
                        changeUserNamePresenter.setNickName("");
                    }
                }
                // Runs on every save click. If the field never had focus, the presenter keeps
                // whatever nickname it already held.
                changeUserNamePresenter.saveUseName();
                break;
        }
    }
    @Override
    public void getUserName() {
        if (edit_change_name.getText().toString().trim().length() != 0) {
            changeUserNamePresenter.setNickName(edit_change_name.getText().toString().trim());
        } else {
            changeUserNamePresenter.setNickName("");
        }
    }

    @Override
    public void toMyMessageActivity() {
        finish();
    }
    @Override
    public void showChangeNameSuccess() {
        // Tag 1 is what clickYes checks to finish the screen after the user confirms.
        DialogUtil.showInfoCheckDialog(this, request_modify_userInfo_success, 1, this);
    }

    @Override
    public String getRequest_modify_userinfo_error() {
        return request_modify_userinfo_error;
    }

    @Override
    public String getRequest_modify_userInfo_success() {
        return request_modify_userInfo_success;
    }

    @Override
    public String getRequest_modify_userInfo_length() {
        return request_change_name_length;
    }

    /**
     * Dismisses the base loading dialog, then this screen's own progress dialog. The null check
     * covers calls made before initLogic creates it.
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    public void clickYes(int tag) {
        // Only tag 1, the success dialog, closes the screen; any other tag is ignored.
        if (tag == 1) {
            toMyMessageActivity();
        }
    }

    @Override
    public View.OnFocusChangeListener OnFocusChangListener(final String hint) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The hint is cleared while the field is focused so it does not sit behind the
                // text, and it is restored to hint when focus leaves.
                if (!hasFocus){
                    ((TextView)view).setHint(hint);
                }else {
                    // Marks that the user has focused the field, which lets the next save copy its
                    // text.
                    isClick = true;
                    ((TextView)view).setHint("");
                }
            }
        };
    }
}
