// Stand-in for the meeting engine (huawan video-meeting SDK), a device/service that is not rebuilt:
// it is initialised and registered, then holds the one meeting started or joined until it ends.
package meeting.confcloud.cn.huawansdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MeetingEngine {

    public interface RegisterListener {
        void onResult(boolean registered, String deviceId);
    }

    private static Context appContext;
    private static boolean registered;
    private static Meeting currentMeeting;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static boolean isRegistered() {
        return registered;
    }

    /**
     * Registers this device; the answer comes on the main thread with the device's name.
     */
    public static void register(final RegisterListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                registered = isInitialized();
                listener.onResult(registered, registered ? Build.MANUFACTURER + " " + Build.MODEL : null);
            }
        });
    }

    /**
     * Starts (as host) or joins a meeting; false when the engine is not registered or is already in one.
     */
    public static boolean startMeeting(String userId, String name, String token, String number,
                                       boolean voice, boolean video, boolean mute, BizMeetingFinishedListener listener) {
        return enter(new Meeting(number, name, userId, token, null, voice, video, mute, true, listener));
    }

    public static boolean joinMeeting(String name, String number, String password,
                                      boolean voice, boolean video, boolean mute, BizMeetingFinishedListener listener) {
        return enter(new Meeting(number, name, null, null, password, voice, video, mute, false, listener));
    }

    private static boolean enter(Meeting meeting) {
        if (!registered || currentMeeting != null) {
            Log.e("God", "meeting engine refused meeting " + meeting.number);
            return false;
        }
        currentMeeting = meeting;
        return true;
    }

    public static Meeting getCurrentMeeting() {
        return currentMeeting;
    }

    /**
     * Ends the current meeting and tells its listener on the main thread.
     */
    public static void endMeeting() {
        final Meeting meeting = currentMeeting;
        if (meeting == null) {
            return;
        }
        currentMeeting = null;
        if (meeting.listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            meeting.listener.onFinished();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    meeting.listener.onFinished();
                }
            });
        }
    }
}
