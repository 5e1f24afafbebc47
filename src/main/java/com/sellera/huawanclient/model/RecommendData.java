package com.sellera.huawanclient.model;

/**
 * A free time the server recommends when a booking collides: start in GMT
 * ("yyyy-MM-dd HH:mm:ss") and length in minutes.
 */
public class RecommendData {

    private String startTime;
    private int duration;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
