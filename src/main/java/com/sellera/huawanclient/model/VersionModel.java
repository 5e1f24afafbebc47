package com.sellera.huawanclient.model;

/**
 * The newest version the update check (code 23) reports: the prompt's title and message in Chinese
 * and English, and the download address.
 */
public class VersionModel {

    private String updatetitle;
    private String updatetitleEN;
    private String updateMessage;
    private String updateMessageEN;
    private String updateUrl;

    public String getUpdatetitle() {
        return updatetitle;
    }

    public void setUpdatetitle(String updatetitle) {
        this.updatetitle = updatetitle;
    }

    public String getUpdatetitleEN() {
        return updatetitleEN;
    }

    public void setUpdatetitleEN(String updatetitleEN) {
        this.updatetitleEN = updatetitleEN;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getUpdateMessageEN() {
        return updateMessageEN;
    }

    public void setUpdateMessageEN(String updateMessageEN) {
        this.updateMessageEN = updateMessageEN;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
