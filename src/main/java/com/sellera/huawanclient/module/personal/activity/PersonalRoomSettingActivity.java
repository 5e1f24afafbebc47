/*
 * Lets the user view and edit their personal meeting room: its id, whether people may join before
 * the host, and the host password, which are sent when Done is pressed. A
 * PersonalMeetingSettingPresenter does the network work. initLogic asks it to load the current
 * settings, which come back through resetMsg, and MeetingEdit reads the form back through
 * getPassword and getFrontBeforeHost. The host password is edited on HostPasswordActivity under
 * request code 102, and the 'optional' text is shown whenever the password is empty. Confirming
 * the success dialog closes the screen.
 */
package com.sellera.huawanclient.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.DialogInfoClickListener;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.model.Meeting;
import com.sellera.huawanclient.module.appointment.activity.HostPasswordActivity;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.sellera.huawanclient.module.personal.presenter.PersonalMeetingSettingPresenter;
import com.sellera.huawanclient.module.personal.presenter.PersonalMeetingSettingView;
import com.huawanvideo.cn.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 个人会议室设置
 */

public class PersonalRoomSettingActivity extends BaseActivity implements PersonalMeetingSettingView ,DialogInfoClickListener{
    @BindView(R.id.toolbar_back)
    TextView toolBarBack;//顶栏返回按钮
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;//顶栏保存按钮
    @BindView(R.id.meeting_id_show)
    TextView meetingIdShow;//会议室id显示
    @BindView(R.id.sb_allow_front_moderator)
    SwitchButton frontBeforeHost; //主持人之前入会开关
    @BindView(R.id.host_password_show)
    TextView hostPasswordShow;//主持人密码显示

    @BindString(R.string.request_modify_personal_room_success)
    String request_meeting_success;
    @BindString(R.string.request_modify_personal_room_failed)
    String request_meeting_falied;
    @BindString(R.string.room_seeting_hostkey_null)
    String hostKeyNull;
    @BindString(R.string.optional)
    String optional;
    @BindString(R.string.personal_room_setting)
    String personalRoomSetting;//个人会议室设置
    @BindString(R.string.back)
    String back;//返回

    /**
     * Made with this activity as its view when the field is initialised. The presenter keeps the
     * host key apart from the text shown on screen.
     */
    private PersonalMeetingSettingPresenter presenter=new PersonalMeetingSettingPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_room_setting);
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag as the presenter's requests, so a load or save still pending is
        // cancelled when the screen closes.
        OkHttpUtils.getInstance().cancelTag(PersonalMeetingSettingPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        meetingIdShow.setText(UserCache.getInstance().getPmiId());
        // Shows the 'optional' text until resetMsg replaces it with the loaded host key.
        hostPasswordShow.setText(optional);
        presenter.serverGetMeetingMsg();
    }

    @Override
    public void initTopbar() {
        super.initTopbar();
        // A non-empty "type" extra picks the join label for the back button; otherwise the
        // personal label is used.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
            toolBarBack.setText(R.string.home_join);
        }else {
            toolBarBack.setText(R.string.personal);
        }
        toolBarTitle.setText(personalRoomSetting);
        toolBarSave.setText(R.string.done);
    }

    @OnClick({R.id.toolbar_back,R.id.back, R.id.toolbar_save, R.id.turn_host_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
            case R.id.back:
                finish();
                break;
            case R.id.toolbar_save://完成
              presenter.MeetingEdit();
                break;
            case R.id.turn_host_password://修改主持人密码
                Intent hostPasswordIntent = new Intent(PersonalRoomSettingActivity.this, HostPasswordActivity.class);
                // Passes the current host key, or the 'optional' text when there is none, and
                // fromPage "3". Request code 102 is matched in onActivityResult.
                hostPasswordIntent.putExtra("conf_password",StringUtil.isEmpty(presenter.getHostKey()) ? optional : presenter.getHostKey());
                hostPasswordIntent.putExtra("fromPage","3");
                startActivityForResult(hostPasswordIntent, 102);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the password screen updates the presenter's key and the
        // label; a cancel leaves both unchanged.
        if(requestCode==102 && resultCode==RESULT_OK){
            presenter.setHostKey(data.getStringExtra("conf_password"));
            hostPasswordShow.setText(StringUtil.isEmpty(presenter.getHostKey()) ? optional : presenter.getHostKey());
        }
    }

    /**
     * Turns the 'optional' label back into an empty password, so a room without a host password
     * sends "" and not the label text.
     */
    @Override
    public String getPassword() {
        return hostPasswordShow.getText().equals(optional)?"":hostPasswordShow.getText().toString();
    }

    /**
     * Gives 1 when joining before the host is allowed and 0 otherwise, matching the "1" that
     * resetMsg checks.
     */
    @Override
    public int getFrontBeforeHost() {
        return frontBeforeHost.isChecked()?1:0;
    }

    @Override
    public String getRequest_modify_meeting_success() {
        return request_meeting_success;
    }

    @Override
    public String getRequest_modify_meeting_falied() {
        return request_meeting_falied;
    }

    @Override
    public String getRequset_hostKey_null() {
        return  hostKeyNull;
    }

    @Override
    public void personalMeetingSettingSuccess() {
        // The PERSONAL_MEETING_EDIT_SUCCESS type comes back through clickYes, which closes the
        // screen.
        DialogUtil.showInfoCheckDialog(PersonalRoomSettingActivity.this, request_meeting_success, PERSONAL_MEETING_EDIT_SUCCESS, PersonalRoomSettingActivity.this);
    }

    /**
     * The switch is turned on only when optionJbh is "1". The key is stored in the presenter, and
     * an empty key shows the 'optional' text.
     */
    @Override
    public void resetMsg(Meeting meeting) {
        frontBeforeHost.setChecked(meeting.getOptionJbh().equals("1"));
        presenter.setHostKey(meeting.getHostKey());
        hostPasswordShow.setText(StringUtil.isEmpty(meeting.getHostKey()) ? optional : meeting.getHostKey());
    }

    @Override
    public void clickYes(int type) {
       // Other dialog types are ignored here.
       if(type==PERSONAL_MEETING_EDIT_SUCCESS){
           finish();
       }
    }
}
