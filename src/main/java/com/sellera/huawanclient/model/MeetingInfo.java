package com.sellera.huawanclient.model;

/**
 * What the meeting number check (code 25) answers: the meeting's start time in GMT
 * ("yyyy-MM-dd HH:mm:ss"), empty for a meeting that is always open.
 */
public class MeetingInfo {

    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
