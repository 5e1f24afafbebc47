package com.sellera.huawanclient.common.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;

import com.prj.sdk.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes booked meetings to the phone's calendar and removes them again.
 */
public class CalanderUtil {

    private static final String ACCOUNT_NAME = "huawan";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // Repeat codes set by AddToCaledarActivity from the repeat label.
    private static final int CYCLE_DAY = 211;
    private static final int CYCLE_WEEK = 207;
    private static final int CYCLE_TWO_WEEK = 208;
    private static final int CYCLE_MOUTH = 209;
    private static final int CYCLE_YEAR = 210;

    /**
     * Deletes the events with this title that start at the meeting's start. time is the server's
     * "yyyy-MM-dd HH:mm:ss", turned to local time the same way the event was written.
     */
    public static void removeCaledar(Context context, String title, String time) {
        try {
            long start = parse(DateUtil.convert2LocalTime(time, TIME_FORMAT));
            int rows = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DTSTART + " = ?",
                    new String[]{title, String.valueOf(start)});
            Log.e("God", "删除日历事件:" + title + " " + rows);
        } catch (Exception e) {
            Log.e("God", "删除日历事件失败", e);
        }
    }

    /**
     * Inserts the meeting as an event with its repeat rule (until the end of endTime, a
     * "yyyy-MM-dd" date) and a reminder remindMinutes before the start. startTime is local
     * "yyyy-MM-dd HH:mm:ss", duration in milliseconds. True when the event was inserted.
     */
    public static boolean getCycleMeeting(Context context, String title, String description, String startTime,
                                          long duration, int remindMinutes, String endTime, int cycle) {
        try {
            ContentResolver resolver = context.getContentResolver();
            long calendarId = getCalendarId(resolver);
            if (calendarId < 0) {
                return false;
            }
            long start = parse(startTime);

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            String rule = getRule(cycle, endTime);
            if (rule == null) {
                event.put(CalendarContract.Events.DTEND, start + duration);
            } else {
                // A repeating event takes a duration instead of an end.
                event.put(CalendarContract.Events.RRULE, rule);
                event.put(CalendarContract.Events.DURATION, "P" + duration / 1000 + "S");
            }
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return false;
            }

            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            if (resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
                Log.e("God", "日历提醒添加失败:" + title);
            }
            return true;
        } catch (Exception e) {
            Log.e("God", "添加日历事件失败", e);
            return false;
        }
    }

    /**
     * RRULE for the repeat code, or null when the meeting does not repeat.
     */
    private static String getRule(int cycle, String endTime) throws ParseException {
        String rule;
        switch (cycle) {
            case CYCLE_DAY:
                rule = "FREQ=DAILY";
                break;
            case CYCLE_WEEK:
                rule = "FREQ=WEEKLY";
                break;
            case CYCLE_TWO_WEEK:
                rule = "FREQ=WEEKLY;INTERVAL=2";
                break;
            case CYCLE_MOUTH:
                rule = "FREQ=MONTHLY";
                break;
            case CYCLE_YEAR:
                rule = "FREQ=YEARLY";
                break;
            default:
                return null;
        }
        if (!TextUtils.isEmpty(endTime)) {
            // The last day counts in full: until 23:59:59 local, written in UTC.
            Calendar until = Calendar.getInstance();
            until.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(endTime));
            until.set(Calendar.HOUR_OF_DAY, 23);
            until.set(Calendar.MINUTE, 59);
            until.set(Calendar.SECOND, 59);
            SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            rule = rule + ";UNTIL=" + utc.format(until.getTime());
        }
        return rule;
    }

    /**
     * First calendar the app may write to; if the phone has none, a local one is added.
     */
    private static long getCalendarId(ContentResolver resolver) {
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        return addCalendarAccount(resolver);
    }

    private static long addCalendarAccount(ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Only a sync adapter may add a calendar.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = resolver.insert(uri, values);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    private static long parse(String time) throws ParseException {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime();
    }
}
