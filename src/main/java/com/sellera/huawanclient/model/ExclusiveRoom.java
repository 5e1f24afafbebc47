package com.sellera.huawanclient.model;

import java.util.List;

/**
 * An exclusive account's room and its meetings in the asked time range (code 5).
 */
public class ExclusiveRoom {

    private Room room;
    private List<Meeting> confs;

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public List<Meeting> getConfs() {
        return confs;
    }

    public void setConfs(List<Meeting> confs) {
        this.confs = confs;
    }
}
