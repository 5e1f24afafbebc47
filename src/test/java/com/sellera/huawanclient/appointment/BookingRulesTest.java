/*
 * Checks the rules under booking through the app: field checks on the form, bookings in a non-UTC
 * device zone, refused and recommended answers, and how repeat labels turn into calendar rules. It
 * reuses BookingJobsTest's helpers. Two tests point the app at a one-answer HttpServer and put the
 * real URL back in a finally block; the last test builds the add-to-calendar screen directly from
 * an Intent with no login.
 */
package com.sellera.huawanclient.appointment;

import static com.sellera.huawanclient.appointment.BookingJobsTest.day;
import static com.sellera.huawanclient.appointment.BookingJobsTest.pickDate;
import static com.sellera.huawanclient.appointment.BookingJobsTest.pickTime;
import static com.sellera.huawanclient.appointment.BookingJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;

import com.prj.sdk.util.DateUtil;
import com.sellera.host.AppHost;
import com.sellera.host.PhoneCalendar;
import com.sellera.huawanclient.AppTestBase;
import com.sellera.huawanclient.config.ClientConfig;
import com.sellera.huawanclient.module.appointment.activity.AddToCaledarActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** The rules under booking: field checks, GMT conversion, recommended and refused answers, calendar repeat codes. */
public class BookingRulesTest extends AppTestBase {

    /**
     * Each refusal must leave the form as it was: no new screen, and the earlier value still
     * shown.
     */
    @Test
    public void formRefusesMissingDurationEmptyNameShortPasswordAndPastTimes() {
        AppHost host = loginAs("alice", "alice123").click("toolbar_right");
        // With no date, time or duration, saving only shows a toast and stays on the form.
        host.click("turn_room_save");
        assertEquals("Please fill in the date, time and duration.", AppHost.toastText().toString());
        assertEquals("AppointmentActivity", host.current().getClass().getSimpleName());

        host.click("turn_change_name");
        host.find("edit_name").requestFocus();
        // A single space counts as no topic: it is refused with a dialog, and after the dialog and
        // back the old topic remains.
        host.type("edit_name", " ").click("toolbar_save");
        assertEquals("Please enter a meeting topic.", text(host, "message"));
        host.click("button1").click("toolbar_back");
        assertEquals("Alice's Meeting", text(host, "conf_name"));

        host.click("turn_host_password");
        host.find("edit_password").requestFocus();
        // Five characters is one short of the 6 to 10 allowed, so a toast refuses it and back
        // keeps the placeholder.
        host.type("edit_password", "12345").click("toolbar_save");
        assertEquals("The host password must be 6 to 10 characters.", AppHost.toastText().toString());
        host.click("toolbar_back");
        assertEquals("Optional", text(host, "conf_password"));

        String date = text(host, "editText_date");
        // A past date is refused with a toast and the field keeps its earlier date.
        pickDate(host, "editText_date", day(-1));
        assertEquals("The selected time has already passed.", AppHost.toastText().toString());
        assertEquals(date, text(host, "editText_date"));
        // A past time can be tried only when the form's date is today; 00:00 then lies in the past
        // and the time must not change.
        if (date.startsWith(day(0))) {
            String time = text(host, "editText_time");
            host.click("editText_time").pick("hour_numberPicker", 0).pick("minute_numberPicker", 0).click("sure");
            assertEquals(time, text(host, "editText_time"));
        }
    }

    @Test
    public void collisionInTheDeviceZoneOffersLocalFreeTimesThatFillTheForm() {
        // AppTestBase puts the zone it saved back after the test.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // Alice's Weekly sync is tomorrow 02:00-03:00 GMT: 10:00 in Shanghai, on this local day
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The formatter is made after the zone change, so it is in Shanghai; now / 86400000 ×
        // 86400000 floors to UTC midnight today, and adding a day and 7200000 ms gives tomorrow
        // 02:00 UTC, whose Shanghai date is formatted.
        String date = local.format(System.currentTimeMillis() / 86400000L * 86400000L + 86400000L + 7200000L);
        AppHost host = loginAs("alice", "alice123").click("toolbar_right");
        // A 10:00 start for one hour collides, so the answer lists free times around it in local
        // time, each with a 60-minute length.
        pickTime(pickDate(host, "editText_date", date), 10, 0, 1, 0).click("turn_room_save");

        host.find(date + " 09:00:00  60min");
        // Picking a recommended time puts its date and start into the form; the hour duration is
        // set again before the save succeeds.
        host.click(date + " 11:00:00  60min");
        assertTrue(text(host, "editText_date").startsWith(date));
        assertEquals("11:00 AM", text(host, "editText_time"));
        host.click("editText_duration_hour").pick("numberPicker2", 1).click("sure").click("turn_room_save");
        assertEquals(date + " 11:00 AM", text(host, "start_time"));
    }

    @Test
    public void shareRefusalLeadsToTheRoomsFreeThatDayAndTheirSlotFillsTheForm() throws IOException {
        // bob books tomorrow 03:00 for one hour, and only this save goes to the refusing server.
        AppHost host = loginAs("bob", "bob123").click("toolbar_right");
        pickTime(pickDate(host, "editText_date", day(1)), 3, 0, 1, 0);
        String real = ClientConfig.getServerUrl();
        // Status 303 is STATUS_NO_ROOM in BasePresenter; the URL is put back and the stand-by
        // server stopped in finally, even when the click throws.
        HttpServer refusing = answering("{\"status\":303,\"message\":\"No room\",\"result\":false}");
        try {
            host.click("turn_room_save");
        } finally {
            ClientConfig.setServerUrl(real);
            refusing.stop(0);
        }
        assertEquals("No meeting room is free at this time. Please pick a room and a time from the room list.",
                text(host, "message"));
        // The positive button opens the room list, which is fetched from the real server
        // replacement because the URL was already restored.
        host.click("button1");
        assertEquals("RoomsListActivity", host.current().getClass().getSimpleName());
        host.find("Room 2(10 people)");
        BookingJobsTest.tap(host, 96 + 20); // tomorrow 10:00 on Room 1
        host.click("toolbar_save");
        // A single tapped block comes back into the form as a 30-minute duration at that block's
        // start.
        assertEquals("10:00 AM", text(host, "editText_time"));
        assertEquals("30", text(host, "editText_duration_minutes"));
        assertTrue(text(host, "editText_date").startsWith(day(1)));
    }

    @Test
    public void aRoomListAnswerWithNoRoomsOpensAnEmptyList() throws IOException {
        // The stand-by server answers success with no room data, and the room list must still
        // open.
        AppHost host = loginAs("bob", "bob123").click("toolbar_right");
        String real = ClientConfig.getServerUrl();
        HttpServer empty = answering("{\"status\":200,\"message\":\"ok\",\"result\":true}");
        try {
            host.click("turn_room_list");
            assertEquals("RoomsListActivity", host.current().getClass().getSimpleName());
        } finally {
            ClientConfig.setServerUrl(real);
            empty.stop(0);
        }
    }

    /** A server that gives every request the same answer; the app is pointed at it. */
    private static HttpServer answering(String answer) throws IOException {
        // Port 0 lets the system choose a free loopback port; a backlog of 0 means the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context matches every path under /appapi/, so every call the app makes gets the same
        // body.
        server.createContext("/appapi/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The body length is sent with the headers, and close ends the exchange so the
            // client's read completes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The caller must put the earlier URL back and stop the server, as both tests here do in
        // finally.
        ClientConfig.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/appapi/");
        return server;
    }

    @Test
    public void repeatLabelsBecomeCalendarRulesUntilTheEndDate() {
        // PhoneCalendar.register makes the calendar provider available, since no login or
        // permission step runs here.
        PhoneCalendar.register();
        // Each case pairs a repeat label with the rule's start; "Never" and an empty label both
        // give no rule.
        String[][] cases = {{"Never", null}, {"", null}, {"Every day", "FREQ=DAILY"}, {"Every week", "FREQ=WEEKLY"},
                {"Every two weeks", "FREQ=WEEKLY;INTERVAL=2"}, {"Every month", "FREQ=MONTHLY"}, {"Every year", "FREQ=YEARLY"}};
        for (String[] c : cases) {
            // The label is also passed as the topic, so each event's title tells which case wrote
            // it.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddToCaledarActivity.class)
                    .putExtra("conf_name", c[0]).putExtra("meetingInvitationMsg", "invitation")
                    .putExtra("startTime", "2030-01-07 09:30:00").putExtra("durations", "45")
                    .putExtra("cycle_meeting_end_time", "2030-03-31").putExtra("cycleMeeting", c[0]);
            // setup takes the activity through create, start and resume, so its views exist before
            // the save click.
            AddToCaledarActivity activity = Robolectric.buildActivity(AddToCaledarActivity.class, intent).setup().get();
            activity.findViewById(com.huawanvideo.cn.R.id.toolbar_save).performClick();
            // settle lets the work the save started finish before the calendar is read.
            AppHost.settle();
            // Each save adds a row, so the last row is this case's event.
            ContentValues event = BookingJobsTest.last(CalendarContract.Events.CONTENT_URI);
            long start = DateUtil.str2Date("2030-01-07 09:30:00").getTime();
            assertEquals(c[0], event.getAsString(CalendarContract.Events.TITLE));
            assertEquals(Long.valueOf(start), event.getAsLong(CalendarContract.Events.DTSTART));
            // A one-off event gets DTEND at start plus 45 × 60000 = 2700000 ms.
            if (c[1] == null) {
                assertNull(event.getAsString(CalendarContract.Events.RRULE));
                assertEquals(Long.valueOf(start + 45 * 60000L), event.getAsLong(CalendarContract.Events.DTEND));
            } else {
                // A repeating event gets UNTIL at the end of 2030-03-31 UTC, a 45 × 60 =
                // 2700-second DURATION, and no DTEND at all.
                assertEquals(c[1] + ";UNTIL=20300331T235959Z", event.getAsString(CalendarContract.Events.RRULE));
                assertEquals("P2700S", event.getAsString(CalendarContract.Events.DURATION));
                assertFalse(event.containsKey(CalendarContract.Events.DTEND));
            }
        }
    }
}
