/*
 * An in-memory calendar provider for Robolectric: register() clears the rows and installs the
 * provider under the calendar authority, and insert, query and delete then go through one static
 * row list. Each row is a copy of the inserted values plus a hidden column holding the URI path,
 * so a single list holds calendars, events and reminders apart. select() is the shared filter
 * behind query, delete and the text dump in describe(). The list and the id counter are static, so
 * every provider instance and the static helpers see the same data.
 */
package com.sellera.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's calendar, the host's part: an in-memory calendar provider that keeps the calendars,
 * events and reminders inserted, answers queries and deletes the rows that a selection names. A
 * selection is of the app's form: "column = ?" or "column >= ?" parts joined by AND.
 */
public class PhoneCalendar extends ContentProvider {

    /**
     * Hidden column name under which insert stores the URI path; select compares it with the path
     * of the URI it is given.
     */
    private static final String TABLE = "table";
    private static final List<ContentValues> rows = new ArrayList<>();
    /**
     * Raised before each insert and never reset, so ids keep counting across register() calls and
     * are never reused in one process.
     */
    private static long lastId;

    /** Registers an empty calendar as the device's calendar provider. */
    public static void register() {
        rows.clear();
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
    }

    /** The rows of the table that the selection names, oldest first. */
    public static List<ContentValues> select(Uri table, String selection, String[] args) {
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            // The path leaves out any query string, so rows inserted through a URI with query
            // parameters are still found through the plain table URI.
            if (table.getPath().equals(row.getAsString(TABLE)) && matches(row, selection, args)) {
                found.add(row);
            }
        }
        return found;
    }

    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        // Argument i belongs to part i, so each part must hold exactly one placeholder, in order.
        // For "event_id = ? AND dtstart >= ?" with {"3", "1000"}, a row with event_id 3 and
        // dtstart 1500 matches.
        String[] parts = selection.split(" AND ");
        for (int i = 0; i < parts.length; i++) {
            String[] words = parts[i].trim().split(" +");
            String value = row.getAsString(words[0]);
            // ">=" compares the values as longs and fails on a missing value. Any other operator
            // is treated as string equality, which a missing column never meets.
            boolean match = words[1].equals(">=")
                    ? value != null && Long.parseLong(value) >= Long.parseLong(args[i])
                    : args[i].equals(value);
            if (!match) {
                return false;
            }
        }
        return true;
    }

    /** Each event as a line: its title, local start, repeat rule and reminders. */
    public static String describe() {
        StringBuilder sb = new StringBuilder("-- calendar --\n");
        // The pattern has no zone set, so starts print in the JVM's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        List<ContentValues> events = select(CalendarContract.Events.CONTENT_URI, null, null);
        for (ContentValues event : events) {
            sb.append("  ").append(event.getAsString(CalendarContract.Events.TITLE)).append(", ")
                    .append(format.format(event.getAsLong(CalendarContract.Events.DTSTART)));
            String rule = event.getAsString(CalendarContract.Events.RRULE);
            sb.append(rule == null ? ", once" : ", repeats " + rule);
            // Each reminder is matched to its event by comparing the event's _ID with the
            // reminder's EVENT_ID as strings.
            for (ContentValues reminder : select(CalendarContract.Reminders.CONTENT_URI,
                    CalendarContract.Reminders.EVENT_ID + " = ?", new String[]{event.getAsString(BaseColumns._ID)})) {
                sb.append(", reminder ").append(reminder.getAsString(CalendarContract.Reminders.MINUTES)).append(" min before");
            }
            sb.append('\n');
        }
        return events.isEmpty() ? sb.append("  (no events)\n").toString() : sb.toString();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Columns that are named in the projection but missing from a row come back as null,
        // because ContentValues.get returns null for them.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : select(uri, selection, args)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(TABLE, uri.getPath());
        row.put(BaseColumns._ID, ++lastId);
        rows.add(row);
        // The returned URI has the query string removed and the new id appended, which gives the
        // caller the id of the new row.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), lastId);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> gone = select(uri, selection, args);
        // removeAll compares rows by their values. Each row has its own _ID, so only the selected
        // rows are removed.
        rows.removeAll(gone);
        return gone.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
