package com.sellera.huawanclient.model;

import com.sellera.huawanclient.common.view.ruler.Block;

import java.util.List;

/**
 * A bookable room: its id, name and party size, its meetings (confs) in the asked range, and for
 * the party-count answer (code 8) the party counts on offer. The blocks, the selected block and
 * isnewLoading are the room list's own state and are not sent.
 */
public class Room {

    private String roomId;
    private String roomName;
    private int roomParties;
    private String[] numParties;
    private List<Meeting> confs;
    /** The slot picked in this room; a new Block selects nothing (start and end index -1). */
    private transient Block seletedBlock = new Block();
    private transient boolean isnewLoading;
    private transient List<Block> blocks;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRoomParties() {
        return roomParties;
    }

    public void setRoomParties(int roomParties) {
        this.roomParties = roomParties;
    }

    public String[] getNumParties() {
        return numParties;
    }

    public void setNumParties(String[] numParties) {
        this.numParties = numParties;
    }

    public List<Meeting> getConfs() {
        return confs;
    }

    public void setConfs(List<Meeting> confs) {
        this.confs = confs;
    }

    public Block getSeletedBlock() {
        return seletedBlock;
    }

    public boolean isIsnewLoading() {
        return isnewLoading;
    }

    public void setIsnewLoading(boolean isnewLoading) {
        this.isnewLoading = isnewLoading;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
    }
}
