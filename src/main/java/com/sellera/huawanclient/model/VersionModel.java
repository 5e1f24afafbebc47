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

    public String getUpdatetitleEN() {
        return updatetitleEN;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getUpdateMessageEN() {
        return updateMessageEN;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
