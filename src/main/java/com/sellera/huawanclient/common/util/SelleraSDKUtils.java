/*
 * Wraps MeetingEngine for init, registration, starting and joining meetings, and keeps a
 * per-viewtag history of joined meeting numbers in shared preferences. joinMeeting records a
 * number in memory only when the join call succeeds, and saveMeetingIdToSP later moves it into
 * that viewtag's history. A successful start or join also marks the user as in a meeting in
 * UserCache. The single instance holds the application context for the rest of the process.
 */
package com.sellera.huawanclient.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.interfaces.SDKInitialListener;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import meeting.confcloud.cn.huawansdk.BizMeetingFinishedListener;
import meeting.confcloud.cn.huawansdk.MeetingEngine;

/**
 * 会议SDK工具类：初始化、注册、发起/加入会议，以及已加入会议号的历史记录
 */
public class SelleraSDKUtils {

    private static SelleraSDKUtils mInstance;
    private Context context;
    // 每个标识最近一次加入的会议号，会议结束后由saveMeetingIdToSP写入历史
    private Map<Integer, String> joinedNumbers = new HashMap<>();

    private SelleraSDKUtils(Context context) {
        this.context = context;
    }

    public static SelleraSDKUtils getInstance(Context context) {
        // The application context is kept rather than the caller's, since the instance outlives
        // any activity that first asked for it.
        if (mInstance == null)
            mInstance = new SelleraSDKUtils(context.getApplicationContext());
        return mInstance;
    }

    public void initHWSDK() {
        MeetingEngine.init(context);
    }

    public boolean isInitialSuccessful() {
        return MeetingEngine.isRegistered();
    }

    /**
     * 注册SDK：成功时把传入的五个参数原样交回onTick(true, ...)，失败时调用onFinish()
     */
    public void startCheckSdkRegister(Activity activity, final String userId, final String nickName, final String token,
                                      final String confId, final String meetingNumber, final SDKInitialListener listener) {
        MeetingEngine.register(new MeetingEngine.RegisterListener() {
            @Override
            public void onResult(boolean registered, String deviceId) {
                Log.e("God", "SDK注册结果" + registered + " " + deviceId);
                // deviceId is only logged; success hands back exactly the five values the caller
                // passed in.
                if (registered) {
                    listener.onTick(true, userId, nickName, token, confId, meetingNumber);
                } else {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * 发起会议（主持人）
     */
    public void startMeeting(boolean connectVoice, boolean openCamera, String userId, String nickName, String token,
                             String confNo, BizMeetingFinishedListener listener) {
        // The auto_mute preference, false when never set, decides whether the user enters muted.
        boolean mute = SharedPreferenceUtil.getInstance().getBoolean("auto_mute", false);
        if (MeetingEngine.startMeeting(userId, nickName, token, confNo, connectVoice, openCamera, mute, listener)) {
            UserCache.getInstance().setMeetingIng(true);
        }
    }

    /**
     * 加入会议，记下会议号供saveMeetingIdToSP(viewtag)使用
     */
    public void joinMeeting(String nickName, String meetingNumber, String password, BizMeetingFinishedListener listener,
                            boolean connectVoice, boolean openVideo, int viewtag) {
        boolean mute = SharedPreferenceUtil.getInstance().getBoolean("auto_mute", false);
        if (MeetingEngine.joinMeeting(nickName, meetingNumber, password, connectVoice, openVideo, mute, listener)) {
            // A second join under the same viewtag before saving replaces the earlier number, so
            // only the latest is saved.
            joinedNumbers.put(viewtag, meetingNumber);
            UserCache.getInstance().setJoinId(meetingNumber);
            UserCache.getInstance().setMeetingIng(true);
        }
    }

    /**
     * 把最近加入的会议号存入历史（每个号码只留一次，最近的排在最后）
     */
    public void saveMeetingIdToSP(int viewtag) {
        // Removing the entry makes each join saved at most once; a repeat call finds nothing and
        // writes nothing.
        String number = joinedNumbers.remove(viewtag);
        if (StringUtil.isEmpty(number)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        // Example: stored ",123,456" and number 123 split into "", 123, 456; the empty entry and
        // 123 are dropped, 123 is appended, and ",456,123" is written.
        for (String id : getMeetingIdToSP(viewtag)) {
            if (!id.isEmpty() && !id.equals(number)) {
                ids.add(id);
            }
        }
        ids.add(number);
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            builder.append(",").append(id);
        }
        // Each id carries a leading comma, the form getMeetingIdToSP splits on.
        SharedPreferenceUtil.getInstance().setString(getMeetingIdsKey(viewtag), builder.toString());
    }

    /**
     * 历史会议号：保存形式为",id1,id2"，拆分后第一项为空，长度为1表示没有历史
     */
    public String[] getMeetingIdToSP(int viewtag) {
        String ids = SharedPreferenceUtil.getInstance().getString(getMeetingIdsKey(viewtag));
        // An unset or empty value yields a one-element array holding "", so length 1 means no
        // history.
        return (ids == null ? "" : ids).split(",");
    }

    private String getMeetingIdsKey(int viewtag) {
        // Each viewtag keeps a separate history under its own key.
        return "meeting_ids_" + viewtag;
    }
}
