package com.sellera.huawanclient.common.util;

import com.sellera.huawanclient.config.ClientConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an API request: the request code names an action on the server that {@link ClientConfig}
 * points at, the parameters go as a form post, and the callback gets the code as its id.
 */
public class HttpConnectUtil {

    private static final Map<Integer, String> ACTIONS = new HashMap<>();

    static {
        ACTIONS.put(1, "login");
        ACTIONS.put(2, "getMeetingInfo");
        ACTIONS.put(3, "getMeetingList");
        ACTIONS.put(5, "getRoomMeetings");
        ACTIONS.put(6, "getRoomList");
        ACTIONS.put(7, "addRoom");
        ACTIONS.put(8, "getRoomParties");
        ACTIONS.put(9, "appointExclusiveMeeting");
        ACTIONS.put(10, "appointShareMeeting");
        ACTIONS.put(11, "getRecommendRooms");
        ACTIONS.put(12, "editMeeting");
        ACTIONS.put(13, "cancelMeeting");
        ACTIONS.put(14, "changeNickName");
        ACTIONS.put(17, "getInvitationMessage");
        ACTIONS.put(21, "editShareMeeting");
        ACTIONS.put(22, "personalMeetingSetting");
        ACTIONS.put(23, "checkVersion");
        ACTIONS.put(24, "authLogin");
        ACTIONS.put(25, "checkMeetingNumber");
    }

    /** The server action of a request code, or null for a code that has none. */
    public static String getAction(int code) {
        return ACTIONS.get(code);
    }

    public static void request(String tag, Map<String, String> params, int code, StringCallback callback) {
        OkHttpUtils.post().url(ClientConfig.getServerUrl() + getAction(code)).params(params).tag(tag).id(code)
                .build().execute(callback);
    }
}
