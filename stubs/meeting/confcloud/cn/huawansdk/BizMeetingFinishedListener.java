// Stand-in for the meeting engine (huawan video-meeting SDK): the listener told when a meeting ends.
package meeting.confcloud.cn.huawansdk;

public interface BizMeetingFinishedListener {
    void onFinished();
}
