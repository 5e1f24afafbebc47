/*
 * Collects help feedback. The user types contact details and a message, and commit sends both
 * texts, a service label and a device-information string to HelpPresenter.sendMsgInfo. The
 * presenter reads the localized messages through the HelpView getters, and showHelpFeedbackSuccess
 * opens a confirm dialog whose tag-1 "yes" closes the screen. Pending calls tagged with
 * HelpPresenter's class name are cancelled in onDestroy.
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
import com.sellera.huawanclient.module.setting.presenter.HelpPresenter;
import com.sellera.huawanclient.module.setting.presenter.HelpView;
import com.huawanvideo.cn.R;
import com.zhy.http.okhttp.OkHttpUtils;

public class HelpActivity extends BaseActivity implements HelpView, DialogInfoClickListener {
    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    @BindView(R.id.edit_contact_information)
    EditText contactInformation;//联系信息
    @BindView(R.id.feed_back_msg)
    EditText feedBackMsg;//反馈信息
    @BindString(R.string.request_send_info_error)
    String request_send_info_error;
    @BindString(R.string.request_send_info_success)
    String request_send_info_success;
    @BindString(R.string.request_send_info_service)
    String getRequest_send_info_Service;
    @BindString(R.string.request_send_info_editNull)
    String getRequest_send_info_edit_null;
    @BindString(R.string.setting_edit_contact_information)
    String setting_edit_contact_information;
    @BindString(R.string.setting_edit_proposal)
    String setting_edit_proposal;

    /**
     * Created at field initialization with this activity as its view, before any view is bound.
     */
    private HelpPresenter presenter = new HelpPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight OkHttp calls tagged with the presenter's class name, so no callback
        // reaches the destroyed activity.
        OkHttpUtils.getInstance().cancelTag(HelpPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolBarBack.setText(R.string.setting);
        toolBarTitle.setText(R.string.setting_help);
        // This screen has no save action, so the shared toolbar's save button is hidden.
        toolBarSave.setVisibility(View.GONE);
        // Each field gets a listener built around its own hint string.
        contactInformation.setOnFocusChangeListener(OnFocusChangListener(setting_edit_contact_information));
        feedBackMsg.setOnFocusChangeListener(OnFocusChangListener(setting_edit_proposal));
    }

    @OnClick({R.id.back, R.id.toolbar_back, R.id.commit})
    public void clickEvents(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.commit:
                //向服务器发送信息
                presenter.sendMsgInfo(contactInformation.getText().toString(), feedBackMsg.getText().toString(),getRequest_send_info_Service,getServiceMsg());
                break;
        }
    }

    @Override
    public String getRequest_seeBackInfo_success() {
        return request_send_info_success;
    }

    @Override
    public String getRequest_seeBackInfo_error() {
        return request_send_info_error;
    }

    @Override
    public String getData_edit_null() {
        return getRequest_send_info_edit_null;
    }

    @Override
    public void showHelpFeedbackSuccess() {
        DialogUtil.showInfoCheckDialog(this, request_send_info_success, 1, this);
    }

    /**
     * 得到设备信息
     */
    private String  getServiceMsg(){
        // Delegates to the presenter with this activity as the context.
        return presenter.getEquipmentInformation(this);
    }
    @Override
    public void clickYes(int tag) {
        // Tag 1 matches the success dialog shown in showHelpFeedbackSuccess; other tags do
        // nothing.
        if (tag == 1){
            finish();
        }
    }

}
