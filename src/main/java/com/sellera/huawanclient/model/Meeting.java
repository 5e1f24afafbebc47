package com.sellera.huawanclient.model;

/**
 * One meeting as the server answers it (codes 2, 3, 5, 6, 9, 10, 17). Times are GMT
 * "yyyy-MM-dd HH:mm:ss"; duration is in minutes; options are "1" (on) or "0"; confType "2" is a
 * cycle meeting; confStatus 2 means running; content is the invitation text (code 17) with a
 * ${startTime} placeholder; t_userId and t_token start the meeting in the SDK.
 */
public class Meeting {

    private String meetingNumber;
    private String confName;
    private String startTime;
    private int duration;
    private String confNumParties;
    private String optionJbh;
    private String optionVideoHost;
    private String optionVideoParticipants;
    private String hostKey;
    private String confType;
    private int confStatus;
    private String content;
    private String t_userId;
    private String t_token;

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    /** The booking form and the edit screen call the meeting's name this; it is confName. */
    public String getMeetingName() {
        return confName;
    }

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

    public String getConfNumParties() {
        return confNumParties;
    }

    public void setConfNumParties(String confNumParties) {
        this.confNumParties = confNumParties;
    }

    public String getOptionJbh() {
        return optionJbh;
    }

    public void setOptionJbh(String optionJbh) {
        this.optionJbh = optionJbh;
    }

    public String getOptionVideoHost() {
        return optionVideoHost;
    }

    public void setOptionVideoHost(String optionVideoHost) {
        this.optionVideoHost = optionVideoHost;
    }

    public String getOptionVideoParticipants() {
        return optionVideoParticipants;
    }

    public void setOptionVideoParticipants(String optionVideoParticipants) {
        this.optionVideoParticipants = optionVideoParticipants;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getConfType() {
        return confType;
    }

    public void setConfType(String confType) {
        this.confType = confType;
    }

    public int getConfStatus() {
        return confStatus;
    }

    public void setConfStatus(int confStatus) {
        this.confStatus = confStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getT_userId() {
        return t_userId;
    }

    public void setT_userId(String t_userId) {
        this.t_userId = t_userId;
    }

    public String getT_token() {
        return t_token;
    }

    public void setT_token(String t_token) {
        this.t_token = t_token;
    }
}
