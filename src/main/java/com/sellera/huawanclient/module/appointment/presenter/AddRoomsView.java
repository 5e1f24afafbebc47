package com.sellera.huawanclient.module.appointment.presenter;

import com.sellera.huawanclient.module.common.BaseView;

/**
 * The add-a-room screen (AddRoomsActivity).
 */
public interface AddRoomsView extends BaseView {

    String getRequest_add_room_required();

    /**
     * roomId is the new room's number, which the members are invited to.
     */
    void showAddRoomSuccess(String roomId, String roomName);

    void showAddRoomError();
}
