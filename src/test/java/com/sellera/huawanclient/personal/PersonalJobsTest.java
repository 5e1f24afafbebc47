/*
 * Runs the Personal tab's jobs end to end as alice: switching tabs, calendar marks and starting
 * meetings, editing every field of a booked meeting, deleting alongside the phone calendar,
 * sharing an invitation, and her own room's settings. WEEKLY places the seeded meeting with
 * gmtDay. openDay turns the calendar to the right week before tapping the day, so the tests hold
 * whatever today is. Meetings from another device are booked through book before loginAs, so the
 * first list the app requests already contains them. A started meeting is read from MeetingEngine
 * and ended before another one starts.
 */
package com.sellera.huawanclient.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.FragmentActivity;

import com.sellera.host.AppHost;
import com.sellera.host.PhoneCalendar;
import com.sellera.huawanclient.module.appointment.activity.AppointmentActivity;
import com.sellera.huawanclient.module.home.fragment.FragmentJoin;
import com.sellera.huawanclient.module.home.fragment.FragmentPersonal;
import com.sellera.huawanclient.module.personal.activity.MymeettingRoomActivity;
import com.sellera.huawanclient.module.personal.activity.PersonalRoomSettingActivity;
import com.prj.sdk.util.SharedPreferenceUtil;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import meeting.confcloud.cn.huawansdk.Meeting;
import meeting.confcloud.cn.huawansdk.MeetingEngine;

/** Home, the Personal tab's meetings and my meeting room from the app's start: log in as alice, Home, Personal tab. */
public class PersonalJobsTest extends PersonalTestBase {

    /** The seeded meeting 900000001 "Weekly sync": tomorrow 02:00 GMT, 60 minutes, alice's. */
    private static final long WEEKLY = gmtDay(1, 2);

    @Test
    public void tabsSwitchAndTheBookingButtonOpensTheForm() {
        AppHost host = loginAs("alice", "alice123");
        FragmentActivity home = (FragmentActivity) host.current();
        // Home opens on the Personal tab; each tab button changes the toolbar title and marks
        // itself selected.
        assertEquals("Personal", text(host, "toolbar_title"));
        host.click("home_join_btn");
        assertEquals("Join", text(host, "toolbar_title"));
        assertTrue(host.find("home_join_btn").isSelected());
        // The tabs are fragments tagged with their class names, and a tab that is switched away
        // from is hidden, not removed.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(FragmentPersonal.class.getName()).isHidden());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag(FragmentJoin.class.getName()).isHidden());
        host.click("home_setting_btn");
        assertEquals("Settings", text(host, "toolbar_title"));
        assertTrue(host.find("home_setting_btn").isSelected());
        // toolbar_right on the Personal tab opens the booking form.
        host.click("home_personal_btn").click("toolbar_right");
        assertTrue(host.current() instanceof AppointmentActivity);
    }

    @Test
    public void calendarMarksMeetingDaysAndStartsRoomAndListedMeeting() {
        AppHost host = loginAs("alice", "alice123");
        // The day is taken in the device zone because the calendar shows local days. At GMT-5, for
        // example, 02:00 GMT tomorrow is 21:00 today.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(WEEKLY);
        openDay(host, WEEKLY);
        // marked returns day numbers as text, so the day of the month is compared as a string.
        assertTrue(marked(host).contains(String.valueOf(day.get(Calendar.DAY_OF_MONTH))));
        assertTrue(text(host, "appointment_meeting_number").endsWith("(1 meetings)"));
        // With auto_open_camera off, the meeting starts with video off, as checked below.
        SharedPreferenceUtil.getInstance().setBoolean("auto_open_camera", false);
        // Tapping the row's title selects the meeting, and list_item_start then starts it.
        host.click("Weekly sync").click("list_item_start");
        Meeting m = MeetingEngine.getCurrentMeeting();
        // Number, user id and token all come from alice's login and seed, and she starts as host
        // with voice.
        assertEquals("900000001", m.number);
        assertEquals("tu-alice-001", m.userId);
        assertEquals("tt-alice-001", m.token);
        assertTrue(m.host && m.voice && !m.video);
        // The first meeting is ended so that the current meeting read next is the room just
        // started.
        MeetingEngine.endMeeting();
        // start_meeting starts alice's own room, whose number is the one her login returned.
        host.click("start_meeting");
        assertEquals("8800000001", MeetingEngine.getCurrentMeeting().number);
    }

    @Test
    public void editEveryFieldSavesAndListsAgain_aConflictShowsItsDialog() throws Exception {
        // Other runs from 03:30 to 04:30 GMT, 90 minutes after WEEKLY. Stretching Weekly sync to 2
        // hours makes it end at 04:00, which overlaps Other and brings up the conflict dialog.
        book("Other", WEEKLY + 90 * 60_000L, 60);
        AppHost host = loginAs("alice", "alice123");
        openDay(host, WEEKLY).click("Weekly sync").click("list_item_edit");
        // pick sets a number picker, sure confirms the picker, and save sends the form.
        host.click("editText_duration_hour").pick("numberPicker2", 2).click("sure").click("save");
        assertEquals("The new time conflicts with another meeting.", text(host, "message"));
        host.click("button1");

        // The new date is the day after tomorrow in GMT.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        day.setTimeInMillis(gmtDay(2, 0));
        // MONTH is 0-based in Calendar while the picker takes 1 to 12, hence the +1.
        host.click("editText_date").pick("datePicker2", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)).click("sure");
        // Hour 10 and minute picker value 1 together give the 10:30 start checked below.
        host.click("editText_time").pick("hour_numberPicker", 10).pick("minute_numberPicker", 1).click("sure");
        // Hours stay at 2 from the first attempt, so minute value 1 makes the length 02:30.
        host.click("editText_duration_minutes").pick("numberPicker2", 1).click("sure");
        host.click("turn_change_name").type("edit_name", "Planning").click("toolbar_save");
        host.click("turn_host_password").type("edit_password", "987654").click("toolbar_save");
        // The zone is set to Shanghai, so the 10:30 entered earlier is read as Shanghai time.
        host.click("turn_change_time_zone").type("change_time_zone_search", "Shanghai")
                .click("Asia/Shanghai(GMT+8:00)").click("toolbar_save");
        // Two switches are turned off; sb_participants_video_open is left alone and stays on.
        host.click("sb_host_video_open").click("sb_allow_front_moderator").click("save");
        assertEquals("Meeting updated.", AppHost.toastText());

        // 10:30 in Shanghai is 02:30 GMT; the list shows the device's time.
        long start = gmtDay(2, 2) + 30 * 60_000L;
        openDay(host, start).click("Planning");
        // substring(11) drops the 10-character date and its space from local, leaving the device's
        // HH:mm.
        assertEquals(local(start).substring(11), text(host, "my_meeting_time"));
        assertEquals("02:30", text(host, "my_meeting_time_all"));
        host.click("list_item_edit");
        assertEquals("987654", text(host, "conf_password"));
        // The switches turned off before saving read unchecked in the reopened form.
        assertFalse(checked(host, "sb_host_video_open") || checked(host, "sb_allow_front_moderator"));
        assertTrue(checked(host, "sb_participants_video_open"));
    }

    @Test
    public void deleteAsksFirstThenLeavesTheListAndThePhoneCalendar() {
        AppHost host = loginAs("alice", "alice123");
        // A second event with the same title a week later must survive the delete.
        long nextWeek = WEEKLY + 7 * 24 * 3600_000L;
        for (long start : new long[]{WEEKLY, nextWeek}) {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, "Weekly sync");
            event.put(CalendarContract.Events.DTSTART, start);
            // The events go into the phone calendar through the content resolver;
            // PhoneCalendar.select reads them back.
            host.current().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        }
        // Cancelling the confirmation deletes nothing, so both events remain.
        openDay(host, WEEKLY).click("Weekly sync").click("list_item_remove").click("remove_cancel");
        assertEquals(2, PhoneCalendar.select(CalendarContract.Events.CONTENT_URI, null, null).size());
        host.click("list_item_remove").click("remove_sure");
        assertEquals("Meeting deleted.", AppHost.toastText());
        assertTrue(text(host, "appointment_meeting_number").endsWith("(0 meetings)"));
        List<ContentValues> left = PhoneCalendar.select(CalendarContract.Events.CONTENT_URI, null, null);
        // Only the event at the meeting's own start is removed, so matching goes beyond the title
        // alone.
        assertEquals(Long.valueOf(nextWeek), left.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(1, left.size());
    }

    @Test
    public void invitationGoesToTheSmsComposerAndTheClipboard() {
        AppHost host = loginAs("alice", "alice123");
        openDay(host, WEEKLY).click("Weekly sync").click("list_item_share").click("SMS");
        Intent sms = host.sentOut.get(host.sentOut.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // smsto: carries no recipient, so the composer leaves the choice of recipient open.
        assertEquals("smsto:", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        // The body shows the start in the device's yyyy-MM-dd HH:mm, followed by a newline;
        // passing the body as the message prints it if the check fails.
        assertTrue(body, body.contains("Time: " + local(WEEKLY) + "\n"));
        assertTrue(body.contains("Meeting number: 900000001"));
        // Copy puts the same invitation text on the clipboard.
        host.click("list_item_share").click("Copy");
        ClipboardManager clipboard = (ClipboardManager) host.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(body, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Invitation copied to the clipboard.", AppHost.toastText());
    }

    @Test
    public void myRoomStartsAndItsSettingsAreSavedAndShownAgain() {
        // The room link on Home opens MymeettingRoomActivity, which shows her room number.
        AppHost host = loginAs("alice", "alice123").click("turn_personal_room_setting");
        assertTrue(host.current() instanceof MymeettingRoomActivity);
        assertEquals("8800000001", text(host, "meetting_no"));
        // start starts that room under the user id from her login.
        host.click("start");
        assertEquals("8800000001", MeetingEngine.getCurrentMeeting().number);
        assertEquals("tu-alice-001", MeetingEngine.getCurrentMeeting().userId);
        MeetingEngine.endMeeting();

        // On the room screen toolbar_save opens the room settings; on the settings screen the same
        // id saves.
        host.click("toolbar_save");
        assertTrue(checked(host, "sb_allow_front_moderator"));
        // Optional is shown while no host password is set.
        assertEquals("Optional", text(host, "host_password_show"));
        // Early start is turned off and a password entered; that editor's toolbar_save returns to
        // settings with the value shown.
        host.click("sb_allow_front_moderator").click("turn_host_password").type("edit_password", "246810").click("toolbar_save");
        assertEquals("246810", text(host, "host_password_show"));
        host.click("toolbar_save");
        // Saving confirms with a dialog, and closing it returns to the room screen.
        assertEquals("Room settings saved.", text(host, "message"));
        host.click("button1");
        assertTrue(host.current() instanceof MymeettingRoomActivity);
        // Reopening the settings shows the saved values, which proves they were kept, not just
        // left on screen.
        host.click("toolbar_save");
        assertTrue(host.current() instanceof PersonalRoomSettingActivity);
        assertFalse(checked(host, "sb_allow_front_moderator"));
        assertEquals("246810", text(host, "host_password_show"));
    }
}
