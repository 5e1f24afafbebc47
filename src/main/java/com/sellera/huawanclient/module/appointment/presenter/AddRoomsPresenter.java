/*
 * Sends a new room name to the server and turns the reply into one of the view's outcomes. addRoom
 * checks the name and then adds roomName to the shared request fields. It sends the request as id
 * 7, tagged with this class name. The inner callback shows the loading dialog around request 7. It
 * routes the parsed reply to success, logout on a changed password, or the error dialog.
 */
package com.sellera.huawanclient.module.appointment.presenter;

import android.util.Log;

import com.sellera.huawanclient.common.util.GsonResponseParser;
import com.sellera.huawanclient.common.util.GsonUtil;
import com.sellera.huawanclient.common.util.HttpConnectUtil;
import com.sellera.huawanclient.model.CommonResponse;
import com.sellera.huawanclient.model.Room;
import com.sellera.huawanclient.module.common.BasePresenter;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Adds a meeting room to the account (request 7): the server answers with the new room, whose id
 * is the room number the members are invited to.
 */
public class AddRoomsPresenter extends BasePresenter {

    /**
     * Uses BasePresenter's name, so these logs appear under that tag rather than this class's.
     */
    protected static final String TAG = BasePresenter.class.getName();

    private AddRoomsView view;

    public AddRoomsPresenter(AddRoomsView view) {
        this.view = view;
    }

    /**
     * 添加会议室，获取房间号
     */
    public void addRoom(String roomName) {
        // An empty name ends here with code 400 and the required-name text; no request is made.
        if (StringUtil.isEmpty(roomName)) {
            view.showInfo(400, view.getRequest_add_room_required());
            return;
        }
        Map<String, String> map = getRequestBasicInfo();
        map.put("roomName", roomName);
        // The tag is what AddRoomsActivity cancels on destroy; 7 comes back as id in every
        // callback.
        HttpConnectUtil.request(AddRoomsPresenter.class.getName(), map, 7, new HttpCallback());
    }

    private class HttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            if (id == 7) {
                view.showLoadingDialog();
            }
        }

        @Override
        public void onAfter(int id) {
            if (id == 7) {
                view.dismissLoadingDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, "onResponse：complete: " + response);
            // Invalid JSON is reported as 403 before the request id is even looked at.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            if (id == 7) {
                CommonResponse<Room> commonResponse = new GsonResponseParser<Room>() {
                }.parse(response);
                // Success needs both an OK status and a room. An OK status without data goes to
                // the password check and then to the error dialog.
                if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage())
                        && commonResponse.getData() != null) {
                    Room room = commonResponse.getData();
                    view.showAddRoomSuccess(room.getRoomId(), room.getRoomName());
                } else if (isPasswordChanged(commonResponse.getStatus())) {
                    view.loginOut();
                } else {
                    view.showAddRoomError();
                }
            }
        }
    }
}
