/*
 * A plain data holder for a logged-in account. Fields are filled from the login answer and read
 * back through getters and setters, with no checks and no derived values.
 */
package com.sellera.huawanclient.model;

/**
 * A logged-in account as the login (codes 1 and 24) answers it; loginPass is the stored MD5 of the
 * password, which the app keeps to sign its requests.
 */
public class User {

    /**
     * Each field keeps Java's default (null, false or 0) until the login answer or a setter fills
     * it.
     */
    private String loginName;
    /**
     * Holds the stored hash, not the password as typed; nothing here computes or checks it.
     */
    private String loginPass;
    /**
     * The accessors drop the field's is prefix: isShareUser and setShareUser, not isIsShareUser.
     */
    private boolean isShareUser;
    /**
     * Same accessor naming as isShareUser: isSupportCreateNewUser and setSupportCreateNewUser.
     */
    private boolean isSupportCreateNewUser;
    private String nickName;
    private String imgFile;
    private String pmiId;
    /**
     * A single int, unlike the String array of the same name on Room.
     */
    private int numParties;
    private String personalRoom;
    /**
     * Meeting has fields with the same names; these belong to the account, not to one meeting.
     */
    private String t_userId;
    private String t_token;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPass() {
        return loginPass;
    }

    public void setLoginPass(String loginPass) {
        this.loginPass = loginPass;
    }

    public boolean isShareUser() {
        return isShareUser;
    }

    public void setShareUser(boolean isShareUser) {
        this.isShareUser = isShareUser;
    }

    public boolean isSupportCreateNewUser() {
        return isSupportCreateNewUser;
    }

    public void setSupportCreateNewUser(boolean isSupportCreateNewUser) {
        this.isSupportCreateNewUser = isSupportCreateNewUser;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    public String getPmiId() {
        return pmiId;
    }

    public void setPmiId(String pmiId) {
        this.pmiId = pmiId;
    }

    public int getNumParties() {
        return numParties;
    }

    public void setNumParties(int numParties) {
        this.numParties = numParties;
    }

    public String getPersonalRoom() {
        return personalRoom;
    }

    public void setPersonalRoom(String personalRoom) {
        this.personalRoom = personalRoom;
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
