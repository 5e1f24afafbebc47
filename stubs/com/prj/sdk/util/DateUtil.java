/*
 * Stand-in for the com.prj.sdk utility kit (not served by a registry), written from the app's
 * calls: date text parsing and formatting, and conversion between the device's time zone (or a
 * given zone id) and GMT, which the server uses. Full date-times are "yyyy-MM-dd HH:mm:ss",
 * dates "yyyy-MM-dd", times "HH:mm". Text that does not parse gives null.
 */
package com.prj.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm";
    private static final String AM_PM_TIME = "hh:mm a";

    private static final String[] WEEK_ZH = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEK_EN = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String[] MONTH_EN = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        sdf.setTimeZone(zone);
        return sdf;
    }

    // A null or empty zone id means the device's zone.
    private static TimeZone zone(String zoneId) {
        return StringUtil.isEmpty(zoneId) ? TimeZone.getDefault() : TimeZone.getTimeZone(zoneId);
    }

    /** The current time in milliseconds, as text (sent with the request token). */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" in the device's zone. */
    public static Date str2Date(String str) {
        return str2Date(str, DATE_TIME);
    }

    /** Parses str from its start with pattern in the device's zone; null if it does not parse. */
    public static Date str2Date(String str, String pattern) {
        try {
            return format(pattern, TimeZone.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" into a Calendar of the device's zone. */
    public static Calendar str2Calendar(String str) {
        return str2Calendar(str, DATE_TIME);
    }

    public static Calendar str2Calendar(String str, String pattern) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(str2Date(str, pattern));
        return cal;
    }

    public static String date2Str(Date date, String pattern) {
        return format(pattern, TimeZone.getDefault()).format(date);
    }

    /** Formats as "yyyy-MM-dd HH:mm:ss". */
    public static String date2Str(Calendar cal) {
        return date2Str(cal.getTime(), DATE_TIME);
    }

    public static String date2Str(Calendar cal, String pattern) {
        return date2Str(cal.getTime(), pattern);
    }

    /**
     * Converts a GMT time to the device's zone. pattern is how gmtTime is read (null means
     * "yyyy-MM-dd HH:mm:ss"); the result is always "yyyy-MM-dd HH:mm:ss", or null if gmtTime does
     * not parse.
     */
    public static String convert2LocalTime(String gmtTime, String pattern) {
        try {
            Date date = format(pattern == null ? DATE_TIME : pattern, TimeZone.getTimeZone("GMT")).parse(gmtTime);
            return format(DATE_TIME, TimeZone.getDefault()).format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Converts a "yyyy-MM-dd HH:mm:ss" time of the device's zone to GMT, in the same format. */
    public static String convert2GMTTime(String localTime) {
        return convert2GMTTime(localTime, null);
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" time of the zone zoneId (null or empty: the device's zone)
     * to GMT, in the same format; null if localTime does not parse.
     */
    public static String convert2GMTTime(String localTime, String zoneId) {
        try {
            Date date = format(DATE_TIME, zone(zoneId)).parse(localTime);
            return format(DATE_TIME, TimeZone.getTimeZone("GMT")).format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Midnight of the "yyyy-MM-dd" date plus offsetDays, as "yyyy-MM-dd 00:00:00". */
    public static String getSpecifiedDayZeroTimeStr(String date, int offsetDays) {
        Calendar cal = str2Calendar(date, DATE);
        cal.add(Calendar.DAY_OF_MONTH, offsetDays);
        return date2Str(cal, DATE) + " 00:00:00";
    }

    /** The "yyyy-MM-dd" part of a "yyyy-MM-dd HH:mm:ss" time. */
    public static String getFormatDate(String time) {
        return getFormatDate(time, DATE);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time written with outPattern. */
    public static String getFormatDate(String time, String outPattern) {
        return getFormatDate(time, outPattern, DATE_TIME);
    }

    /** time read with inPattern and written with outPattern. */
    public static String getFormatDate(String time, String outPattern, String inPattern) {
        return date2Str(str2Date(time, inPattern), outPattern);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getTodayStr() {
        return date2Str(new Date(), DATE);
    }

    /** Today at 00:00 in the device's zone. */
    public static Date getTodayDate() {
        return str2Date(getTodayStr(), DATE);
    }

    /**
     * The default start of a new meeting: the next half hour after now (10:17 gives 10:30, 10:30
     * gives 11:00), so it lies on the half-hour grid of the pickers and is not in the past.
     */
    public static Calendar getDefaultTimeCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.MINUTE, 30 - cal.get(Calendar.MINUTE) % 30);
        return cal;
    }

    /** The 24 hours "00" to "23"; entry i is hour i. */
    public static String[] getHours() {
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = NumberUtil.numberComplement(i);
        }
        return hours;
    }

    /** "HH:mm" to "hh:mm AM" / "hh:mm PM" ("13:30" gives "01:30 PM"); null if it does not parse. */
    public static String convert24ToAmPm(String time) {
        Date date = str2Date(time, TIME);
        return date == null ? null : date2Str(date, AM_PM_TIME);
    }

    /** "hh:mm AM" / "hh:mm PM" back to "HH:mm"; null if it does not parse. */
    public static String convertAmPmTo24Hour(String time) {
        Date date = str2Date(time, AM_PM_TIME);
        return date == null ? null : date2Str(date, TIME);
    }

    /** "yyyy-MM-dd" followed by a space and the weekday: "2020-03-04 星期三" or "2020-03-04 Wed". */
    public static String convertWithWeektail(String date, boolean isZH) {
        Calendar cal = str2Calendar(date, DATE);
        int day = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        return date2Str(cal, DATE) + " " + (isZH ? WEEK_ZH[day] : WEEK_EN[day]);
    }

    /**
     * The meeting time selectTime ("yyyy-MM-dd HH:mm:ss" of the device's zone) plus minutes, shown
     * as "yyyy-MM-dd HH:mm" in the zone zoneId (null or empty: the device's zone).
     */
    public static String getMeetingEndTimeByZoneId(String selectTime, String zoneId, int minutes) {
        Calendar cal = str2Calendar(selectTime);
        cal.add(Calendar.MINUTE, minutes);
        return format("yyyy-MM-dd HH:mm", zone(zoneId)).format(cal.getTime());
    }

    /**
     * The date (read with pattern; null means "yyyy-MM-dd") plus offsetDays as month.day without
     * leading zeros: "2020-03-05" gives "3.5".
     */
    public static String getOff0Time(String date, int offsetDays, String pattern) {
        Calendar cal = str2Calendar(date, pattern == null ? DATE : pattern);
        cal.add(Calendar.DAY_OF_MONTH, offsetDays);
        return date2Str(cal, "M.d");
    }

    /** The English name of a month given as "1".."12" or "01".."12". */
    public static String getEnMouth(String month) {
        return MONTH_EN[Integer.parseInt(month) - 1];
    }

    /**
     * True when the failure time lastTime ("yyyy-MM-dd HH:mm:ss") lies at most minutes before
     * now, so a new failed login counts together with it.
     */
    public static boolean getOffsetLoginFiled(String lastTime, int minutes) {
        return System.currentTimeMillis() - str2Date(lastTime).getTime() <= minutes * 60 * 1000L;
    }
}
