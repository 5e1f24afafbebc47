/*
 * Checks the rules behind the Personal tab. Lists are requested by GMT range but grouped by the
 * device's local day. The week arrows request the week they show. Started and running meetings are
 * refused, and the app reports a delete that the server refuses. A share user has limits. Meetings
 * for set-up are booked with book before login, and a test that changes the default zone restores
 * it in finally.
 */
package com.sellera.huawanclient.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sellera.host.AppHost;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

import meeting.confcloud.cn.huawansdk.MeetingEngine;

/** The rules under the Personal tab: GMT time ranges, week swipes, status and refusal branches. */
public class PersonalRulesTest extends PersonalTestBase {

    /**
     * One minute in milliseconds.
     */
    private static final long MINUTE = 60_000L;

    /**
     * The device-local day of the month as text, the same form that marked returns.
     */
    private static String dayOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return String.valueOf(c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void listsAreAskedInGmtAndGroupedByTheLocalDay() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // Shanghai, at GMT+8, makes the local day differ from the GMT day near midnight.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 23:30 GMT is 07:30 of the next day in Shanghai, the day of the seeded 02:00 GMT meeting.
            book("Late", gmtDay(1, 0) - 30 * MINUTE, 30);
            AppHost host = loginAs("alice", "alice123");
            openDay(host, gmtDay(1, 2));
            // Weekly sync at 02:00 GMT is 10:00 in Shanghai, the same local day as Late, so that
            // day lists both meetings.
            assertTrue(text(host, "appointment_meeting_number").endsWith("(2 meetings)"));
            host.click("Late");
            assertEquals("07:30", text(host, "my_meeting_time"));
            // 02:00 GMT today is today in Shanghai too, and Late has moved to the next local day,
            // so today lists none.
            openDay(host, gmtDay(0, 2));
            assertTrue(text(host, "appointment_meeting_number").endsWith("(0 meetings)"));
        } finally {
            // Restoring the zone keeps the next tests on the device's own zone.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void swipingAsksForTheShownWeek() throws Exception {
        Calendar sunday = Calendar.getInstance();
        sunday.set(Calendar.HOUR_OF_DAY, 3);
        sunday.set(Calendar.MINUTE, 0);
        // Calendar.SUNDAY minus today's DAY_OF_WEEK moves back 0 to 6 days; on a Wednesday (4)
        // that is 1 - 4 = -3.
        sunday.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK));
        // Both lie outside the first request (today +-7 days).
        long nextSaturday = sunday.getTimeInMillis() + 13 * 24 * 60 * MINUTE;
        // Thirteen days after this Sunday is next week's Saturday, and eight days before it is the
        // Saturday of the week before last.
        long oldSaturday = sunday.getTimeInMillis() - 8 * 24 * 60 * MINUTE;
        book("Next", nextSaturday, 60);
        book("Old", oldSaturday, 60);
        // next_btn shows next week, so its mark can only come from a new request for that week.
        AppHost host = loginAs("alice", "alice123").click("next_btn");
        assertTrue(marked(host).contains(dayOf(nextSaturday)));
        // Three steps back from next week reach the week before last, where the only mark is Old's
        // day.
        host.click("pre_btn").click("pre_btn").click("pre_btn");
        assertEquals(Collections.singletonList(dayOf(oldSaturday)), marked(host));
    }

    @Test
    public void aStartedMeetingCannotBeEdited_aRunningOneCannotBeDeleted() throws Exception {
        // Running began 10 minutes ago and lasts 60 minutes, so it is still on.
        long running = System.currentTimeMillis() - 10 * MINUTE;
        // Ended began 3 hours ago with a 60-minute length, so it finished 2 hours ago.
        long ended = System.currentTimeMillis() - 3 * 60 * MINUTE;
        book("Running", running, 60);
        book("Ended", ended, 60);
        AppHost host = loginAs("alice", "alice123");
        openDay(host, running).click("Running").click("list_item_edit");
        // Editing is refused for both meetings, but deleting is refused only while a meeting is
        // running.
        assertEquals("This meeting is running or has started, so it cannot be edited.", text(host, "message"));
        host.click("button1").click("list_item_remove");
        assertEquals("This meeting is running, so it cannot be deleted.", text(host, "message"));
        host.click("button1");
        openDay(host, ended).click("Ended").click("list_item_edit");
        assertEquals("This meeting is running or has started, so it cannot be edited.", text(host, "message"));
        // The finished meeting can still be deleted.
        host.click("button1").click("list_item_remove").click("remove_sure");
        assertEquals("Meeting deleted.", AppHost.toastText());
    }

    @Test
    public void aDeleteTheServerRefusesIsReportedAsFailed() throws Exception {
        AppHost host = loginAs("alice", "alice123");
        openDay(host, gmtDay(1, 2)).click("Weekly sync").click("list_item_remove");
        // The meeting is cancelled from another device while the confirmation is open, so the
        // app's own cancel goes to a meeting the server no longer has.
        call("cancelMeeting", "meetingNumber", "900000001");
        host.click("remove_sure");
        assertEquals("Could not delete the meeting.", AppHost.toastText());
        // After the refusal the list is still reloaded, and it now shows the day empty.
        assertTrue(text(host, "appointment_meeting_number").endsWith("(0 meetings)"));
    }

    @Test
    public void aShareUserHasNoRoom_cannotStartEarly_andEditsTheNameOnly() {
        AppHost host = loginAs("bob", "bob123");
        // For bob the own-room section of Home is hidden.
        assertEquals(View.GONE, host.current().findViewById(com.huawanvideo.cn.R.id.exclusive_layout).getVisibility());
        // His meeting is at 03:00 GMT tomorrow, so starting it now gives a toast and no meeting.
        openDay(host, gmtDay(1, 3)).click("Design review").click("list_item_start");
        assertEquals("This meeting cannot be started before its start time.", AppHost.toastText());
        assertNull(MeetingEngine.getCurrentMeeting());
        host.click("list_item_edit");
        // The edit form shows the meeting's party count of 5.
        assertEquals("5", text(host, "rooms_parties"));
        host.click("editText_time");
        // Tapping the time field opens no picker for him.
        assertNull(host.dialog());
        // Only the name is changed, and saving it is accepted.
        host.click("turn_change_name").type("edit_name", "Design review 2").click("toolbar_save").click("save");
        assertEquals("Meeting updated.", AppHost.toastText());
        openDay(host, gmtDay(1, 3)).click("Design review 2");
        // The start and the 01:00 length are unchanged after the rename.
        assertEquals(Arrays.asList(local(gmtDay(1, 3)).substring(11), "01:00"), Arrays.asList(text(host, "my_meeting_time"), text(host, "my_meeting_time_all")));
    }
}
