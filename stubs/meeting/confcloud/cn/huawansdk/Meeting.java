// Stand-in for the meeting engine (huawan video-meeting SDK): the meeting the engine holds.
package meeting.confcloud.cn.huawansdk;

public class Meeting {
    public final String number;
    public final String name;
    public final String userId;
    public final String token;
    public final String password;
    public final boolean voice;
    public final boolean video;
    public final boolean mute;
    public final boolean host;
    final BizMeetingFinishedListener listener;

    Meeting(String number, String name, String userId, String token, String password,
            boolean voice, boolean video, boolean mute, boolean host, BizMeetingFinishedListener listener) {
        this.number = number;
        this.name = name;
        this.userId = userId;
        this.token = token;
        this.password = password;
        this.voice = voice;
        this.video = video;
        this.mute = mute;
        this.host = host;
        this.listener = listener;
    }
}
