/*
 * Drives meeting joins through the app: the join screen reached without an account, join and start
 * links sent to LoginJoinActivity as VIEW intents, and the Join tab after login. Meeting state is
 * read from MeetingEngine.getCurrentMeeting, and a test ends each meeting it joins before joining
 * another. Expected open times of seeded meetings are computed in GMT and formatted in the device
 * zone, and one test adds a running meeting by posting straight to the server replacement with
 * OkHttp.
 */
package com.sellera.huawanclient.join;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.huawanvideo.cn.R;
import com.prj.sdk.algo.MD5Tool;
import com.sellera.host.AppHost;
import com.sellera.huawanclient.AppTestBase;
import com.sellera.huawanclient.common.app.UserCache;
import com.sellera.huawanclient.common.util.SelleraSDKUtils;
import com.sellera.huawanclient.module.appointment.activity.AppointmentActivity;
import com.sellera.huawanclient.module.home.activity.HomeActivity;
import com.sellera.huawanclient.module.login.activity.LoginJoinActivity;
import com.sellera.huawanclient.module.personal.activity.PersonalRoomSettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import meeting.confcloud.cn.huawansdk.Meeting;
import meeting.confcloud.cn.huawansdk.MeetingEngine;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Join without an account, join/start links and the Join tab: through the app from its start. */
public class JoinMeetingTest extends AppTestBase {

    /**
     * One day in milliseconds, used to floor the current time to GMT midnight.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * host.dialog() must be showing; its android.R.id.message view holds the dialog's text.
     */
    private static String message(AppHost host) {
        return ((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static String field(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private static Meeting meeting() {
        return MeetingEngine.getCurrentMeeting();
    }

    /** Ends the current meeting as the engine does, and lets the app take the news. */
    private static void endMeeting() {
        MeetingEngine.endMeeting();
        AppHost.settle();
    }

    /**
     * Unlike loginAs, the first dialog is always dismissed with its negative button before opening
     * the join screen.
     */
    private static AppHost loginJoinScreen() {
        AppHost host = AppHost.launch();
        host.click("button2");
        return host.click("login_button_join");
    }

    /**
     * The intent names LoginJoinActivity explicitly, so the link goes to it without intent
     * resolution.
     */
    private static void link(AppHost host, String uri) {
        host.open(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                .setClassName(RuntimeEnvironment.getApplication(), LoginJoinActivity.class.getName()), null);
    }

    /** The local "yyyy/MM/dd HH:mm" of a seeded meeting's GMT time of day, days from today (GMT). */
    private static String seededLocalTime(int days, int hour) {
        // Epoch milliseconds divisible by DAY fall on GMT midnight, so days 1 with hour 2 is
        // tomorrow 02:00 GMT; in the UTC default zone that formats as 02:00, and in Shanghai days
        // 1 with hour 3 formats as 11:00.
        long start = System.currentTimeMillis() / DAY * DAY + days * DAY + hour * 3600 * 1000L;
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date(start));
    }

    /** Books alice a meeting in her room that started ten minutes ago (code 9), as another client would. */
    private String bookRunningMeeting() throws Exception {
        // The start time is sent in GMT, as the server expects.
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        String ts = String.valueOf(System.currentTimeMillis());
        // The token is built like BasePresenter's: MD5 of name, password and timestamp joined by
        // "|", with the password part itself the MD5 of the plain password.
        FormBody body = new FormBody.Builder().add("loginName", "alice").add("timeStamp", ts)
                .add("token", MD5Tool.getMD5("alice|" + MD5Tool.getMD5("alice123") + "|" + ts))
                .add("startTime", gmt.format(new Date(System.currentTimeMillis() - 600000)))
                .add("duration", "60").add("confName", "Now").build();
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.getPort() + "/appapi/appointExclusiveMeeting").post(body).build())
                .execute().body().string();
        // Takes the digits of meetingNumber from the JSON answer; if there is no match, replaceAll
        // returns the whole answer unchanged.
        return answer.replaceAll(".*\"meetingNumber\":\"(\\d+)\".*", "$1");
    }

    @Test
    public void joinWithoutAccountFromLoginScreen() {
        AppHost host = loginJoinScreen();
        assertTrue(host.current() instanceof LoginJoinActivity);
        // With no joined numbers stored yet, the history button is hidden.
        assertEquals(View.GONE, host.current().findViewById(R.id.btn_meeting_list).getVisibility());

        host.click("login_join_button_join");
        // Joining with both fields empty is refused with a toast.
        assertEquals(text(R.string.meetingJoinFailed), String.valueOf(AppHost.toastText()));

        host.type("login_join_id", "12345").type("login_join_name", "Zed").click("login_join_button_join");
        // A five-digit number fails the meeting check with a dialog.
        assertEquals(text(R.string.check_meeting_falied), message(host));
        host.click("button1");

        host.type("login_join_id", "900000001").click("login_join_button_join");
        // 900000001 is not open until tomorrow 02:00 GMT, so the dialog gives that time and no
        // meeting starts.
        assertEquals(text(R.string.meeting_not_open) + seededLocalTime(1, 2) + text(R.string.meeting_open_time), message(host));
        host.click("button1");
        assertEquals(null, meeting());

        // After the open_video click the guest joins with voice on and video off, not as host.
        host.type("login_join_id", "8800000001").click("open_video").click("login_join_button_join");
        Meeting m = meeting();
        assertEquals("8800000001", m.number);
        assertEquals("Zed", m.name);
        assertTrue(m.voice);
        assertFalse(m.video);
        assertFalse(m.host);

        // Ending the meeting shows a toast; after that, picking from the history list puts the
        // number back into the field.
        endMeeting();
        assertEquals(text(R.string.meeting_finish), String.valueOf(AppHost.toastText()));
        host.type("login_join_id", "").click("btn_meeting_list").click("8800000001");
        assertEquals("8800000001", field(host, "login_join_id"));

        // With the server stopped, the join attempt ends in a network error dialog.
        server.stop();
        host.click("login_join_button_join");
        assertEquals(text(R.string.networkError), message(host));
    }

    @Test
    public void joinAndStartLinks() {
        AppHost host = AppHost.launch();
        host.click("button2");
        // A join link supplies number, name and password, and no dialog is left once the guest is
        // in.
        link(host, "huawan://meeting/join?confno=8800000001&uname=Guest&pwd=4321");
        Meeting m = meeting();
        assertEquals("8800000001", m.number);
        assertEquals("Guest", m.name);
        assertEquals("4321", m.password);
        assertNull(host.dialog()); // the loading dialog is gone once the meeting is joined
        assertFalse(m.host);
        endMeeting();

        // Nobody is signed in: the owner of the meeting is logged in (code 24) and Home starts it.
        link(host, "huawan://meeting/start?uid=tu-alice-001&confno=900000001&uname=Alice");
        assertTrue(host.current() instanceof HomeActivity);
        assertEquals("alice", UserCache.getInstance().getLoginName());
        m = meeting();
        assertEquals("900000001", m.number);
        assertEquals("tu-alice-001", m.userId);
        assertEquals("tt-alice-001", m.token);
        assertTrue(m.host);
    }

    @Test
    public void joinTab() {
        // The Join tab shows alice's personal meeting number.
        AppHost host = loginAs("alice", "alice123").click("home_join_btn");
        assertEquals("8800000001", field(host, "meetting_no"));
        // After the connect_voice click, alice joins with voice off and video on, under her own
        // name.
        host.type("edit_meetingid", "8800000002").click("connect_voice").click("btn_join");
        Meeting m = meeting();
        assertEquals("8800000002", m.number);
        assertEquals("Alice", m.name);
        assertFalse(m.voice);
        assertTrue(m.video);
        endMeeting();
        host.type("edit_meetingid", "").click("btn_meeting_list").click("8800000002");
        assertEquals("8800000002", field(host, "edit_meetingid"));

        // start begins alice's personal meeting as host with her user id.
        host.click("start");
        m = meeting();
        assertEquals("8800000001", m.number);
        assertEquals("tu-alice-001", m.userId);
        assertTrue(m.host);
        endMeeting();

        // setting opens the personal room settings, and after back the appointment button opens
        // the booking form.
        host.click("setting");
        assertTrue(host.current() instanceof PersonalRoomSettingActivity);
        host.back().click("btn_appointment");
        assertTrue(host.current() instanceof AppointmentActivity);
    }

    @Test
    public void historyKeepsEachJoinedNumberOnceNewestFirst() {
        AppHost host = loginJoinScreen().type("login_join_name", "Zed");
        // Before any join the stored history is a single empty entry.
        assertArrayEquals(new String[]{""}, SelleraSDKUtils.getInstance(host.current()).getMeetingIdToSP(410));
        for (String number : new String[]{"8800000001", "8800000002", "8800000001"}) {
            host.type("login_join_id", number).click("login_join_button_join");
            assertEquals(number, meeting().number);
            endMeeting();
        }
        // Joining 1, 2, then 1 again leaves each number stored once, in the order of its latest
        // join after the empty entry.
        assertArrayEquals(new String[]{"", "8800000002", "8800000001"},
                SelleraSDKUtils.getInstance(host.current()).getMeetingIdToSP(410));
        host.click("btn_meeting_list");
        ListView list = (ListView) AppHost.popup().getContentView();
        // The popup drops the empty entry and lists the newest first.
        assertEquals(2, list.getCount());
        assertEquals("8800000001", list.getItemAtPosition(0));
        assertEquals("8800000002", list.getItemAtPosition(1));
    }

    @Test
    public void startTimeDecidesWhetherTheJoinGoesAhead() throws Exception {
        // The zone is saved and put back in finally as well as by AppTestBase.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // The running meeting is booked before bob logs in, through the server directly.
            String running = bookRunningMeeting();
            AppHost host = loginAs("bob", "bob123").click("home_join_btn");
            host.type("edit_meetingid", "900000002").click("btn_join");
            // bob's 900000002 opens tomorrow 03:00 GMT, which is 11:00 in Shanghai.
            assertEquals(text(R.string.meeting_not_open) + seededLocalTime(1, 3) + text(R.string.meeting_open_time), message(host));
            assertTrue(message(host).contains(" 11:00."));
            host.click("button1");
            // A meeting whose start has passed is joined at once, under the signed-in user's name.
            host.type("edit_meetingid", running).click("btn_join");
            assertEquals(running, meeting().number);
            assertEquals("Bob", meeting().name);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void joinLinkAsksForMissingNameAndRefusesWhileInMeeting() {
        AppHost host = loginAs("alice", "alice123");
        // A join link with no name opens a dialog pre-filled with the signed-in user's name.
        link(host, "huawan://meeting/join?confno=900000002");
        assertNotNull(host.dialog());
        assertEquals("Alice", field(host, "edit_old_password"));
        // An empty name is refused with a toast and nothing is joined.
        host.type("edit_old_password", "").click("old_password_sure");
        assertEquals(text(R.string.hint_login_join_name), String.valueOf(AppHost.toastText()));
        assertEquals(null, meeting());
        host.type("edit_old_password", "Ann").click("old_password_sure");
        assertEquals("Ann", meeting().name);
        assertEquals("900000002", meeting().number);

        // While in a meeting, another join link is refused with a toast and the current meeting
        // and name are kept.
        link(host, "huawan://meeting/join?confno=8800000001&uname=Other");
        assertEquals(text(R.string.in_meeting), String.valueOf(AppHost.toastText()));
        assertEquals("900000002", meeting().number);
        assertEquals("Ann", meeting().name);
    }

    @Test
    public void startLinkStartsAtOnceOnlyForTheSignedInOwner() {
        AppHost host = loginAs("alice", "alice123");
        // alice's own uid starts her meeting at once from Home.
        link(host, "huawan://meeting/start?uid=tu-alice-001&confno=8800000001&uname=Alice");
        assertTrue(host.current() instanceof HomeActivity);
        assertEquals("8800000001", meeting().number);
        assertEquals("tu-alice-001", meeting().userId);
        endMeeting();

        // bob's uid while alice is signed in switches the cached login to bob and starts his
        // meeting with him as host.
        link(host, "huawan://meeting/start?uid=tu-bob-002&confno=900000002&uname=Bob");
        assertTrue(host.current() instanceof HomeActivity);
        assertEquals("bob", UserCache.getInstance().getLoginName());
        assertEquals("900000002", meeting().number);
        assertEquals("tu-bob-002", meeting().userId);
        assertTrue(meeting().host);
    }
}
