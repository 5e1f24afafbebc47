/*
 * Drives booking from login through the booking form, its edit screens, the room list, the
 * add-room screen and the success screen, and checks what each screen and the phone's calendar end
 * up holding. The static helpers text, day, pickDate, pickTime, tap and last are shared with
 * BookingRulesTest, which imports them. Each test relies on AppTestBase for a fresh server
 * replacement and a UTC device zone, so local times on screen equal GMT times. In a fresh server
 * the tests expect 900100001 as the number of the first booking or added room.
 */
package com.sellera.huawanclient.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import com.sellera.host.AppHost;
import com.sellera.host.PhoneCalendar;
import com.sellera.huawanclient.AppTestBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Booking from the app's start: booking form and its screens, room list, add a room, success screen. */
public class BookingJobsTest extends AppTestBase {

    /**
     * The view is cast to TextView, so the id must name a TextView or a subclass such as EditText;
     * any other view type throws ClassCastException.
     */
    static String text(AppHost host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** A day from today in the device's zone, as yyyy-MM-dd. */
    static String day(int offset) {
        // Calendar.getInstance uses the default zone, which AppTestBase sets to UTC, so day(1) is
        // tomorrow in UTC unless a test moved the zone. Adding to DAY_OF_MONTH rolls over months
        // and years; offset 1 on a month's last day gives the next month's first.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /**
     * Splits the yyyy-MM-dd text into year, month and day ints for the datePicker2 picker, then
     * confirms with sure; returning the host lets calls nest, as pickTime(pickDate(...)).
     */
    static AppHost pickDate(AppHost host, String field, String date) {
        String[] d = date.split("-");
        return host.click(field).pick("datePicker2", Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])).click("sure");
    }

    /** Sets start (hour, half-hour index) and duration (hours, half-hour index) with the form's pickers. */
    static AppHost pickTime(AppHost host, int hour, int half, int hours, int halves) {
        // The minute picker takes a half-hour index, so hour 10 with half 1 shows 10:30 AM; the
        // duration is set with two separate pickers, and hours 1 with halves 1 shows as 01:30 on
        // the success screen.
        host.click("editText_time").pick("hour_numberPicker", hour).pick("minute_numberPicker", half).click("sure");
        host.click("editText_duration_hour").pick("numberPicker2", hours).click("sure");
        return host.click("editText_duration_minutes").pick("numberPicker2", halves).click("sure");
    }

    /** Taps Room 1's ruler on block index (24 dp each, from midnight of its first day), swiping it into view first. */
    static void tap(AppHost host, int index) {
        // Scroll is read in px and divided by density to work in dp like the 24 dp blocks; the
        // swipe aims to leave block index - 2 at the left edge.
        View ruler = host.find("room_item_ruler");
        float density = ruler.getResources().getDisplayMetrics().density;
        host.swipe("room_item_ruler", 0, ruler.getScrollX() / density - (index - 2) * 24);
        // getScrollX is read again after the swipe, so the tap x is taken from where the ruler
        // actually stopped; with no scroll, index 2 needs no swipe and is tapped at 2.5 × 24 = 60
        // dp.
        host.tap("room_item_ruler", 0, (index + 0.5f) * 24 - ruler.getScrollX() / density);
    }

    /** The latest row of a table of the phone's calendar, or null. */
    static ContentValues last(Uri table) {
        // The final row returned by PhoneCalendar.select, with no selection or arguments, is taken
        // as the latest one inserted.
        List<ContentValues> rows = PhoneCalendar.select(table, null, null);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /**
     * Every edit screen is used once, including saves that must leave a value as it was, then the
     * booking is saved and the success screen is checked.
     */
    @Test
    public void exclusiveChangesEveryFieldThroughItsScreenAndSaves() {
        // toolbar_right on Home opens the booking form, which starts with alice's default topic,
        // no password and no repeat.
        AppHost host = loginAs("alice", "alice123").click("toolbar_right");
        assertEquals("Alice's Meeting", text(host, "conf_name"));
        assertEquals("Optional", text(host, "conf_password"));
        assertEquals("Never", text(host, "cycle_meeting_show"));

        host.click("turn_change_name");
        host.find("edit_name").requestFocus();
        host.type("edit_name", "Budget review").click("toolbar_save");
        host.click("turn_host_password");
        host.find("edit_password").requestFocus();
        host.type("edit_password", "246810").click("toolbar_save");
        host.click("turn_host_password").click("toolbar_save"); // saved untouched: the password stays
        // Picking a zone changes only the extra line showing the meeting in that zone; the form's
        // own date and time stay in the device zone.
        host.click("turn_change_time_zone").type("change_time_zone_search", "Shanghai")
                .click("Asia/Shanghai(GMT+8:00)").click("toolbar_save");
        // a search that hides the checked zone, then Done: the checked zone stays
        host.click("turn_change_time_zone").type("change_time_zone_search", "Tokyo").click("toolbar_save");
        host.click("turn_cycle_meeting").click("Every week").click("toolbar_save");
        // Tomorrow at 10:30 for 1 hour 30 minutes.
        pickTime(pickDate(host, "editText_date", day(1)), 10, 1, 1, 1);

        assertEquals("Budget review", text(host, "conf_name"));
        assertEquals("246810", text(host, "conf_password"));
        assertEquals("Every week", text(host, "cycle_meeting_show"));
        assertTrue(text(host, "editText_date").startsWith(day(1)));
        assertEquals("10:30 AM", text(host, "editText_time"));
        // The device is in UTC and Shanghai is UTC+8 with no daylight saving: 10:30 becomes 18:30,
        // and adding the 1 hour 30 minutes gives 20:00.
        assertEquals("Asia/Shanghai time: " + day(1) + " 18:30-" + day(1) + " 20:00", text(host, "time_zone_time_result"));

        // Saving opens the success screen, which shows the start in the device zone and the
        // duration as HH:mm.
        host.click("turn_room_save");
        assertEquals("AppointmentSuccessActivity", host.current().getClass().getSimpleName());
        assertEquals("Budget review", text(host, "meeting_theme"));
        assertEquals(day(1) + " 10:30 AM", text(host, "start_time"));
        assertEquals("01:30", text(host, "duration_time"));
        assertEquals("900100001", text(host, "meeting_id"));
        host.click("toolbar_save");
        assertEquals("HomeActivity", host.current().getClass().getSimpleName());
    }

    /**
     * bob's form starts with a party count of 5, and picking 25 on the party screen carries back
     * into the form.
     */
    @Test
    public void shareUserBooksFromTheJoinTabWithAPartyCount() {
        AppHost host = loginAs("bob", "bob123").click("home_join_btn").click("btn_appointment");
        assertEquals("5", text(host, "conf_parties"));
        host.click("turn_number_people").click("25").click("toolbar_save");
        assertEquals("25", text(host, "conf_parties"));
        // Tomorrow 03:00 for one hour; the topic falls back to bob's default name.
        pickTime(pickDate(host, "editText_date", day(1)), 3, 0, 1, 0).click("turn_room_save");
        assertEquals("Bob's Meeting", text(host, "meeting_theme"));
        assertEquals(day(1) + " 03:00 AM", text(host, "start_time"));

        // with no party counts to offer (the server is gone), Done keeps the form's count
        host.back();
        // Back returns to the booking form; the server is stopped before the party screen opens,
        // so that screen gets no list.
        server.stop();
        host.click("turn_number_people").click("toolbar_save");
        assertEquals("5", text(host, "conf_parties"));
    }

    @Test
    public void roomListPickComesBackIntoTheFormAndIsBooked() {
        // The room list opens from the booking form with Room 1 first; Room 3 is only checked for
        // presence.
        AppHost host = loginAs("bob", "bob123").click("toolbar_right").click("turn_room_list");
        assertEquals("Room 1(5 people)", text(host, "room_item_name"));
        host.find("Room 3(25 people)");
        // A tap on a taken block selects nothing, so the mark stays empty.
        tap(host, 150); // tomorrow 03:00, taken by Design review
        assertEquals("", text(host, "room_item_mark"));
        // Two taps on neighbouring free blocks select a range, shown on the mark as 10:00-11:00.
        tap(host, 164);
        tap(host, 165);
        assertEquals("10:00-11:00", text(host, "room_item_mark"));
        host.click("toolbar_save");

        // Saving the pick writes date, start and a whole-hour duration into the form, and the
        // party count stays 5.
        assertTrue(text(host, "editText_date").startsWith(day(1)));
        assertEquals("10:00 AM", text(host, "editText_time"));
        assertEquals("1", text(host, "editText_duration_hour"));
        assertEquals("0", text(host, "editText_duration_minutes"));
        assertEquals("5", text(host, "conf_parties"));
        // The second toolbar_save is on the success screen and returns Home.
        host.click("turn_room_save").click("toolbar_save");

        // the booking is stored: the personal tab lists it on its day (code 3)
        host.click("home_personal_btn");
        // Like day(1), this Calendar is in the device zone, so it names the same tomorrow the
        // booking used.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The next_btn click is needed only when tomorrow is a Sunday, that is when today ends the
        // week the personal tab shows.
        if (tomorrow.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            host.click("next_btn");
        }
        // Day cells are found by their day-of-month text.
        host.click(String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH)));
        host.find("Bob's Meeting");
        host.find("900100001");
    }

    @Test
    public void addedRoomGetsANumberAndJoinsTheRoomList() {
        // Submitting with no name is refused with a toast before any room is made.
        AppHost host = loginAs("bob", "bob123").click("toolbar_right").click("turn_add_room").click("add_rooms_submit");
        assertEquals("Enter the meeting room's name.", AppHost.toastText().toString());
        host.type("add_rooms_name", "Team room").click("add_rooms_submit");
        // The dialog gives the new room's number, which the server replacement assigns like a
        // booking's number.
        assertEquals("Team room: room number 900100001. Give this number to the members you invite.", text(host, "message"));
        // The dialog's positive button leaves the add-room screen and returns to the booking form.
        host.click("button1");
        assertEquals("AppointmentActivity", host.current().getClass().getSimpleName());
        host.click("turn_room_list");
        // The added room is listed with a capacity of 10 people.
        host.find("Team room(10 people)");
    }

    @Test
    public void successScreenCopiesTheInvitationAndAddsARepeatingEventWithAReminder() {
        // A weekly repeat ending 29 days from today, first held tomorrow 10:00 for 1 hour 30
        // minutes.
        AppHost host = loginAs("alice", "alice123").click("toolbar_right");
        host.click("turn_cycle_meeting").click("Every week").click("toolbar_save");
        pickDate(host, "choice_cycleMeeting_time", day(29));
        assertEquals(day(29), text(host, "cycle_meeting_end_time_show"));
        pickTime(pickDate(host, "editText_date", day(1)), 10, 0, 1, 1).click("turn_room_save");

        // The copied invitation holds the start in yyyy-MM-dd HH:mm form and the meeting number,
        // each as its own line.
        host.click("copy_msg");
        assertEquals("Invitation copied to the clipboard.", AppHost.toastText().toString());
        ClipboardManager clipboard = (ClipboardManager) host.current().getSystemService(Context.CLIPBOARD_SERVICE);
        String invitation = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(invitation, invitation.contains("Time: " + day(1) + " 10:00\n"));
        assertTrue(invitation, invitation.contains("Meeting number: 900100001"));

        host.click("add_event"); // asks for the calendar permissions first
        assertEquals("AppointmentSuccessActivity", host.current().getClass().getSimpleName());
        // allow grants the asked permissions; add_event is clicked again because the first click
        // only asked for them.
        host.allow().click("add_event");
        // The add-to-calendar screen shows the repeat label and the invitation copied earlier.
        assertEquals("Every week", text(host, "Regular"));
        assertEquals(invitation, text(host, "invitation_content"));
        host.click("add_event_remind").click("15 minutes before").click("toolbar_back");
        assertEquals("15 minutes before", text(host, "add_event_remind_show"));
        host.click("toolbar_save");
        assertEquals("The meeting was added to your calendar.", text(host, "message"));

        // The event is read back from the phone's calendar to check what was written.
        ContentValues event = last(CalendarContract.Events.CONTENT_URI);
        assertNotNull(event);
        assertEquals("Alice's Meeting", event.getAsString(CalendarContract.Events.TITLE));
        // In UTC, the device-zone text of the start parsed by DateUtil gives the stored DTSTART in
        // milliseconds.
        assertEquals(Long.valueOf(com.prj.sdk.util.DateUtil.str2Date(day(1) + " 10:00:00").getTime()),
                event.getAsLong(CalendarContract.Events.DTSTART));
        // A repeating event stores its length as an RFC 5545 duration: 90 minutes × 60 = 5400
        // seconds.
        assertEquals("P5400S", event.getAsString(CalendarContract.Events.DURATION));
        // UNTIL is the end date with its dashes removed, at 23:59:59 UTC, so the last day's
        // meeting is included.
        assertEquals("FREQ=WEEKLY;UNTIL=" + day(29).replace("-", "") + "T235959Z", event.getAsString(CalendarContract.Events.RRULE));
        ContentValues reminder = last(CalendarContract.Reminders.CONTENT_URI);
        // The reminder row carries the 15 minutes picked and points at the new event through
        // EVENT_ID.
        assertEquals(Integer.valueOf(15), reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals(event.getAsLong(BaseColumns._ID), reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
    }
}
