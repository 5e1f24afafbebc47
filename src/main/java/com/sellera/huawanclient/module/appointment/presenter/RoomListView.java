/*
 * Callbacks the room-list presenter drives: error texts per request, list redraws, and the chosen
 * start time, duration, room and party count once resolved.
 */
package com.sellera.huawanclient.module.appointment.presenter;

import com.sellera.huawanclient.model.Room;
import com.sellera.huawanclient.module.common.BaseView;

import java.util.List;

public interface RoomListView extends BaseView {

    String getRequest_rooms_error();

    String getRequest_recomondList_error();

    void updateResult(String startTime, int duration, String roomId, int parties);

    void finishWithoutResult();

    void updateListView(List<Room> rooms);
}
