package com.sellera.huawanclient.module.appointment.presenter;

import com.sellera.huawanclient.module.common.BasePresenter;

/**
 * Holds the meeting that AddToCaledarActivity writes to the phone's calendar.
 */
public class AddToCaledarPresenter extends BasePresenter {

    private AddToCaledarView view;

    /**
     * "yyyy-MM-dd HH:mm:ss", local time.
     */
    private String satrtTime;

    /**
     * Minutes, as a decimal string.
     */
    private String durations;

    private String cycleMeetingEndTime;

    /**
     * Minutes before the start; 0 (at the start) is EventRemiderActivity's first choice.
     */
    private int reminderTime = 0;

    /**
     * Repeat code: 205 never, 211 day, 207 week, 208 two weeks, 209 month, 210 year.
     */
    private int cycleMeeting = 205;

    public AddToCaledarPresenter(AddToCaledarView view) {
        this.view = view;
    }

    public String getSatrtTime() {
        return satrtTime;
    }

    public void setSatrtTime(String satrtTime) {
        this.satrtTime = satrtTime;
    }

    public String getDurations() {
        return durations;
    }

    public void setDurations(String durations) {
        this.durations = durations;
    }

    public String getCycleMeetingEndTime() {
        return cycleMeetingEndTime;
    }

    public void setCycleMeetingEndTime(String cycleMeetingEndTime) {
        this.cycleMeetingEndTime = cycleMeetingEndTime;
    }

    public int getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(int reminderTime) {
        this.reminderTime = reminderTime;
    }

    public int getCycleMeeting() {
        return cycleMeeting;
    }

    public void setCycleMeeting(int cycleMeeting) {
        this.cycleMeeting = cycleMeeting;
    }
}
