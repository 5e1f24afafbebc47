/*
 * Screen where the user names a new meeting room and submits it. The trimmed name goes to
 * AddRoomsPresenter, which calls back through the AddRoomsView methods. This activity is both that
 * view and the listener of the result dialog it opens. Requests still running when the screen is
 * destroyed are cancelled by their tag.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellera.huawanclient.common.interfaces.DialogOneButtonClickListener;
import com.sellera.huawanclient.common.view.dialog.DialogUtil;
import com.sellera.huawanclient.module.appointment.presenter.AddRoomsPresenter;
import com.sellera.huawanclient.module.appointment.presenter.AddRoomsView;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.huawanvideo.cn.R;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 添加会议室：输入会议室名称，向服务器获取房间号，用于邀请成员。
 * The answer is shown in a one-button dialog: ADDROOMS_SUCCESS closes this screen, ADDROOMS_ERROR
 * leaves it open for another try.
 */
public class AddRoomsActivity extends BaseActivity implements AddRoomsView, DialogOneButtonClickListener {

    private TextView toolBarBack;
    private TextView toolBarTitle;
    private EditText roomName;

    /**
     * Built during field initialisation, before onCreate; the constructor only keeps the
     * reference, so no view is touched yet.
     */
    private AddRoomsPresenter presenter = new AddRoomsPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_rooms);
        toolBarBack = (TextView) findViewById(R.id.toolbar_back);
        toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        roomName = (EditText) findViewById(R.id.add_rooms_name);
        // Must run after the findViewById calls, because the listeners it sets use toolBarBack.
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // addRoom tags its request with this same class name, so this cancels any add-room request
        // still pending.
        OkHttpUtils.getInstance().cancelTag(AddRoomsPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add_rooms_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns a name of only spaces into an empty string, which the presenter
                // refuses before sending anything.
                presenter.addRoom(roomName.getText().toString().trim());
            }
        });
    }

    @Override
    public void initTopbar() {
        super.initTopbar();
        toolBarBack.setText(R.string.appointment);
        toolBarTitle.setText(R.string.rooms_add_title);
    }

    @Override
    public String getRequest_add_room_required() {
        return getString(R.string.rooms_add_name_required);
    }

    @Override
    public void showAddRoomSuccess(String roomId, String roomName) {
        // The content string's placeholders take the room name first and the room number second.
        DialogUtil.showCheckMsgDialog(this, getString(R.string.rooms_add_success_title),
                getString(R.string.rooms_add_success_content, roomName, roomId), getString(R.string.setting_sure),
                ADDROOMS_SUCCESS, this);
    }

    @Override
    public void showAddRoomError() {
        DialogUtil.showCheckMsgDialog(this, getString(R.string.rooms_add_error_title),
                getString(R.string.rooms_add_error_content), getString(R.string.setting_sure), ADDROOMS_ERROR, this);
    }

    @Override
    public void clickYes(int type) {
        // type is the value given to showCheckMsgDialog, so each dialog reports which outcome it
        // belonged to; other values fall through and do nothing.
        switch (type) {
            case ADDROOMS_SUCCESS:
                finish();
                break;
            case ADDROOMS_ERROR:
                break;
        }
    }
}
