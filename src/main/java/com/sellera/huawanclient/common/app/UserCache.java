/*
 * Singleton that holds the signed-in user's data and meeting state. The setters for login name,
 * password, failure text, join names and ids, nickname and the in-meeting flag also write to
 * SharedPreferences. Most of those getters return the in-memory copy and reload from storage only
 * when it is empty, so the values survive a restart. The remaining fields, such as the token,
 * personal room and auth data, live only in memory, and cleanData resets most of them on logout.
 */
package com.sellera.huawanclient.common.app;

import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;

/**
 * 用于存储与用户相关的所有内部变量
 */
public class UserCache {
    /**
     * 单实例
     */
    private static UserCache mInstance;

    private String imgFile;

    private String nickName;


    private String loginName;

    private String loginPassword;

    private String loginFalied;

    private String loginJoinName;

    private String loginJoinId;

    //开始会议还是加入会议
    private Boolean isMeetingIng;

    /**
     * Created lazily; if setmInstance nulls the slot, the next call builds a fresh instance with
     * every in-memory field at its default.
     */
    public static UserCache getInstance() {
        if (mInstance == null)
            mInstance = new UserCache();
        return mInstance;
    }

    /**
     * 清除全部的缓存数据 <br>
     * 完全清除本地缓存的用户数据，正常是在注销的时候清空
     */
    public void cleanData() {
        // Works on getInstance() rather than this, so it resets the shared instance. Setting an
        // empty password also overwrites the stored copy, while login name and join ids are kept.
        getInstance().setLoginPassword("");
        getInstance().setShareUser(true);
        getInstance().setSupportCreateNewUser(false);
        getInstance().setImgFile(null);
        getInstance().setPmiId(null);
        getInstance().setNumParties(-1);
        getInstance().setPersonalRoom(null);
        getInstance().setT_token(null);
        // After cleanData, getAuthLogin returns false, whereas a new instance returns null.
        getInstance().setAuthLogin(false);
        getInstance().setAuthMeetingNo(null);
    }

    /**
     * true:共享会议；false:独立会议
     */
    private boolean isShareUser;

    private String joinName;

    private String joinId;

    public String getJoinName() {
        // The first read after a restart loads from SharedPreferences, and later reads use the
        // field; the other lazy string getters below follow the same pattern.
        if (StringUtil.isEmpty(joinName))
            joinName = SharedPreferenceUtil.getInstance().getString("joinName");
        return joinName;
    }

    public void setJoinName(String joinName) {
        this.joinName = joinName;
        SharedPreferenceUtil.getInstance().setString("joinName", this.joinName);
    }

    public String getJoinId() {
        if (StringUtil.isEmpty(joinId))
            joinId = SharedPreferenceUtil.getInstance().getString("joinId");
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
        SharedPreferenceUtil.getInstance().setString("joinId", this.joinId);
    }

    public String getLoginName() {
        if (StringUtil.isEmpty(loginName))
            loginName = SharedPreferenceUtil.getInstance().getString("login_name");
        return loginName;
    }

    public String getLoginPassword() {
        if (StringUtil.isEmpty(loginPassword))
            loginPassword = SharedPreferenceUtil.getInstance().getString("login_password");
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
        SharedPreferenceUtil.getInstance().setString("login_password", this.loginPassword);
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
        SharedPreferenceUtil.getInstance().setString("login_name", this.loginName);
    }

    public String getLoginFalied() {
        if (StringUtil.isEmpty(loginFalied))
            loginFalied = SharedPreferenceUtil.getInstance().getString("loginFalied");
        return loginFalied;
    }

    public void setLoginFalied(String loginFalied) {
        SharedPreferenceUtil.getInstance().setString("loginFalied", loginFalied);
        this.loginFalied = loginFalied;
    }

    public String getLoginJoinName() {
        if (StringUtil.isEmpty(loginJoinName))
            loginJoinName = SharedPreferenceUtil.getInstance().getString("loginJoinName");
        return loginJoinName;
    }

    public void setLoginJoinName(String loginJoinName) {
        this.loginJoinName = loginJoinName;
        SharedPreferenceUtil.getInstance().setString("loginJoinName", this.loginJoinName);
    }

    public String getLoginJoinId() {
        if (StringUtil.isEmpty(loginJoinId))
            loginJoinId = SharedPreferenceUtil.getInstance().getString("loginJoinId");
        return loginJoinId;
    }

    /**
     * Always reads storage and never the isMeetingIng field, with false as the default.
     */
    public Boolean getMeetingIng() {
        return SharedPreferenceUtil.getInstance().getBoolean("isMeetingIng", false);
    }

    public void setMeetingIng(Boolean meetingIng) {
        isMeetingIng = meetingIng;
        SharedPreferenceUtil.getInstance().setBoolean("isMeetingIng", isMeetingIng);
    }

    /**
     * Gives raw access to the singleton slot with no lazy creation; it returns null before the
     * first getInstance call.
     */
    public static UserCache getmInstance() {
        return mInstance;
    }

    public static void setmInstance(UserCache mInstance) {
        UserCache.mInstance = mInstance;
    }

    public void setLoginJoinId(String loginJoinId) {
        this.loginJoinId = loginJoinId;
        SharedPreferenceUtil.getInstance().setString("loginJoinId", this.loginJoinId);
    }

    /**
     * Memory only; cleanData sets it to true (shared meeting), while a new instance starts false
     * (independent meeting).
     */
    public boolean isShareUser() {
        return isShareUser;
    }

    public void setShareUser(boolean isShareUser) {
        this.isShareUser = isShareUser;
    }

    public String getNickName() {
        // Reloads from storage on every call, so the field only mirrors the last read.
        nickName = SharedPreferenceUtil.getInstance().getString("nick_name");
        return nickName;
    }

    public void setNickName(String nickName) {
        SharedPreferenceUtil.getInstance().setString("nick_name", nickName);
        this.nickName = nickName;

    }

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    public boolean isSupportCreateNewUser() {
        return isSupportCreateNewUser;
    }

    public void setSupportCreateNewUser(boolean isSupportCreateNewUser) {
        this.isSupportCreateNewUser = isSupportCreateNewUser;
    }

    private boolean isSupportCreateNewUser;

    /**
     * pmiId, t_userId, numParties, personalRoom, t_token, authLogin and authMeetingNo are kept
     * only in memory.
     */
    private String pmiId;

    public String getPmiId() {
        return pmiId;
    }

    public void setPmiId(String pmiId) {
        this.pmiId = pmiId;
    }

    /**
     * cleanData does not reset it, so it keeps its value after logout until overwritten.
     */
    private String t_userId;
    public String getT_userId() {
        return t_userId;
    }

    public void setT_userId(String t_userId) {
        this.t_userId = t_userId;
    }

    /**
     * A new instance starts at 0, but cleanData sets -1, so values differ before the first login
     * and after logout.
     */
    private int numParties;

    public int getNumParties() {
        return numParties;
    }

    public void setNumParties(int numParties) {
        this.numParties = numParties;
    }

    //定义会议 token
    private String t_token;

    public String getPersonalRoom() {
        return personalRoom;
    }

    public void setPersonalRoom(String personalRoom) {
        this.personalRoom = personalRoom;
    }

    private String personalRoom;

    public String getT_token() {
        return t_token;
    }

    public void setT_token(String t_token) {
        this.t_token = t_token;
    }

    private Boolean authLogin;

    private String authMeetingNo;

    public Boolean getAuthLogin() {
        return authLogin;
    }

    public void setAuthLogin(Boolean authLogin) {
        this.authLogin = authLogin;
    }

    public String getAuthMeetingNo() {
        return authMeetingNo;
    }

    public void setAuthMeetingNo(String authMeetingNo) {
        this.authMeetingNo = authMeetingNo;
    }

    /**
     * Memory only, and cleanData does not reset it.
     */
    private boolean isUpdate;

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }


}
