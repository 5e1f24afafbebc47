/*
 * Shows three meeting switches, each mirroring a boolean preference in SharedPreferenceUtil.
 * initViews reads the stored values into the switches and only then attaches this activity as
 * their listener. After that, onCheckedChanged writes every toggle straight back to its key. The
 * close-camera switch is the inverse of the stored auto_open_camera value.
 */
package com.sellera.huawanclient.module.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.module.common.BaseActivity;
import com.huawanvideo.cn.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.prj.sdk.util.SharedPreferenceUtil;

public class MeetingSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    @BindView(R.id.sb_connect_voice)
    SwitchButton sb_connect_voice;
    @BindView(R.id.sb_auto_mute)
    SwitchButton sb_auto_mute;
    @BindView(R.id.sb_close_camera)
    SwitchButton sb_close_camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_setting);
        initLogic();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolBarBack.setText(R.string.setting);
        toolBarTitle.setText(R.string.setting_meeting_setting);
        toolBarSave.setVisibility(View.GONE);
        initViews();
    }


    private void initViews() {
        // Defaults apply when a key was never stored: voice connects automatically and mute is
        // off.
        sb_connect_voice.setChecked(SharedPreferenceUtil.getInstance().getBoolean("auto_connect_voice", true));
        sb_auto_mute.setChecked(SharedPreferenceUtil.getInstance().getBoolean("auto_mute", false));
        // Inverted read: with the default auto_open_camera of true, the close-camera switch starts
        // unchecked.
        sb_close_camera.setChecked(!SharedPreferenceUtil.getInstance().getBoolean("auto_open_camera", true));

        // Listeners are attached after the initial setChecked calls, so restoring saved state
        // writes nothing back.
        sb_connect_voice.setOnCheckedChangeListener(this);
        sb_auto_mute.setOnCheckedChangeListener(this);
        sb_close_camera.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.back, R.id.toolbar_back})
    public void clickEvents(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One listener serves all three switches, and the view id picks the preference key.
        switch (buttonView.getId()){
            case R.id.sb_auto_mute:
                SharedPreferenceUtil.getInstance().setBoolean("auto_mute", isChecked);
                break;
            case R.id.sb_close_camera:
                // Inverted write: checking "close camera" stores auto_open_camera as false,
                // matching the read in initViews.
                SharedPreferenceUtil.getInstance().setBoolean("auto_open_camera", !isChecked);
                break;
            case R.id.sb_connect_voice:
                SharedPreferenceUtil.getInstance().setBoolean("auto_connect_voice", isChecked);
                break;
        }
    }
}
