/*
 * Shows the installed app version on the About screen and offers an update when one exists. On
 * start it reads the version through MDMUtils and sends the number part to
 * AboutPresenter.checkUpdate. If an update is found, showUpdateSuccess reveals the new-version
 * marker and opens the update dialog in Chinese or English. Tapping the update row opens the
 * dialog again from the presenter's stored VersionModel. Confirming the dialog (type 1) opens the
 * update URL. Requests still tagged with the presenter's class name are cancelled in onDestroy.
 */
package com.sellera.huawanclient.module.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.interfaces.DialogUpdateClickListener;
import com.sellera.huawanclient.common.util.LocalUtil;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.model.VersionModel;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.setting.presenter.AboutPresenter;
import com.sellera.huawanclient.module.setting.presenter.AboutView;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.MDMUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class AboutActivity extends BaseActivity implements AboutView, DialogUpdateClickListener {

    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.new_version_update)
    RelativeLayout new_update;
    @BindView(R.id.new_version)
    TextView new_version;

    /**
     * Built at field initialisation with this activity as its view, so it exists before onCreate
     * runs.
     */
    private AboutPresenter presenter=new AboutPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Runs after setContentView so the layout exists when the toolbar and version views are
        // set.
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消请求
        OkHttpUtils.getInstance().cancelTag(AboutPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolBarBack.setText(getText(R.string.setting));
        toolBarTitle.setText(getText(R.string.setting_about));
        toolBarSave.setVisibility(View.GONE);
        // The marker stays hidden unless showUpdateSuccess runs.
        new_version.setVisibility(View.GONE);
        versionCode.setText(getString(R.string.hint_login_version)+getVersion());
        // Sends only the part after the first "V": for "V2.3.1", indexOf gives 0 and substring(1)
        // yields "2.3.1". If there is no "V", indexOf is -1 and the whole string is sent.
        presenter.checkUpdate(getVersion().substring(getVersion().indexOf("V")+1));
    }

    @Override
    public String getVersion() {
        // Queried again on each call. initLogic calls it three times.
        return MDMUtils.getVersion(this.getApplicationContext(), this.getPackageName());
    }

    @Override
    public void showUpdateSuccess(VersionModel versionModel) {
        // The version model's Chinese title and message are used when the app language is Chinese,
        // and the English ones otherwise.
        new_version.setVisibility(View.VISIBLE);
        //展示dialog
        DialogUtil.updateVersion(AboutActivity.this, 1, this,
                LocalUtil.isLanguageZH() ? versionModel.getUpdatetitle() : versionModel.getUpdatetitleEN(),
                LocalUtil.isLanguageZH() ? versionModel.getUpdateMessage() : versionModel.getUpdateMessageEN());
    }

    @Override
    public String checkUpdateError() {
        return null;
    }

    @OnClick({R.id.toolbar_back, R.id.back, R.id.new_version_update})
    public void clickEvents(View view){
        switch (view.getId()){
            case R.id.toolbar_back:
            case R.id.back:
                finish();
                break;
            case R.id.new_version_update:
                // Does nothing until the presenter holds a VersionModel, for example while the
                // check has not returned or found no update.
                if(presenter.getVersionModel() == null){
                    return;
                }else {
                    DialogUtil.updateVersion(AboutActivity.this, 1, this,
                            LocalUtil.isLanguageZH() ? presenter.getVersionModel().getUpdatetitle() : presenter.getVersionModel().getUpdatetitleEN(),
                            LocalUtil.isLanguageZH() ? presenter.getVersionModel().getUpdateMessage() : presenter.getVersionModel().getUpdateMessageEN());
                }
                break;
        }
    }

    @Override
    public void clickYes(int type) {
        // Type 1 matches the type passed to DialogUtil.updateVersion at both call sites.
        if(type == 1){
            // Any failure to parse the URL or start a viewer is caught, so the tap then has no
            // effect.
            try{
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url=Uri.parse(presenter.getVersionModel().getUpdateUrl());
                intent.setData(url);
                startActivity(intent);
            }catch(Exception e){

            }
        }
    }
}
