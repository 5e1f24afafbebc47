package com.sellera.huawanclient.common.view.ruler;

import com.sellera.huawanclient.model.Meeting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Block arithmetic of the time ruler. A block is 30 minutes; each hour holds two blocks. Indexes
 * count from midnight two days before the given date (the start of the window the room requests
 * ask for) and the ruler covers that window's four days.
 */
public class RulerUtil {
    public static final int BLOCK_MINUTES = 30;
    public static final int BLOCKS_PER_DAY = 48;
    public static final int DAYS_BEFORE = 2;
    public static final int BLOCK_COUNT = BLOCKS_PER_DAY * 4;

    /**
     * Midnight of the ruler's first day: two days before date (yyyy-MM-dd). An empty or
     * unparseable date counts as today.
     */
    public static Calendar getBaseCalendar(String date) {
        Calendar cal = Calendar.getInstance();
        try {
            if (date != null && date.length() > 0) {
                cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            }
        } catch (ParseException e) {
            cal = Calendar.getInstance();
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, -DAYS_BEFORE);
        return cal;
    }

    /** The ruler's first day as yyyy-MM-dd. */
    public static String getBaseDate(String date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(getBaseCalendar(date).getTime());
    }

    /** The time at which block index begins. */
    public static Calendar getBlockTime(String date, int index) {
        Calendar cal = getBaseCalendar(date);
        // Hours past the first midnight; Calendar carries them into the following days.
        cal.set(Calendar.HOUR_OF_DAY, index / 2);
        cal.set(Calendar.MINUTE, index % 2 * BLOCK_MINUTES);
        return cal;
    }

    /**
     * The block holding cal. With roundUp a time inside a block gives the next block instead.
     */
    public static int getBlockStartIndex(String date, Calendar cal, boolean roundUp) {
        long minutes = minutesFromBase(date, cal);
        int index = (int) Math.floor(minutes / (double) BLOCK_MINUTES);
        if (roundUp && minutes % BLOCK_MINUTES != 0) {
            index++;
        }
        return index;
    }

    /**
     * The taken blocks of the meetings (start time local "yyyy-MM-dd HH:mm:ss", duration in
     * minutes) that fall on the ruler of date. Parts outside the ruler are cut off.
     */
    public static List<Block> getBlocks(List<Meeting> meetings, String date) {
        List<Block> blocks = new ArrayList<>();
        if (meetings == null) {
            return blocks;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        for (Meeting meeting : meetings) {
            Calendar start = Calendar.getInstance();
            try {
                start.setTime(format.parse(meeting.getStartTime()));
            } catch (ParseException e) {
                continue;
            }
            long startMinutes = minutesFromBase(date, start);
            int startIndex = (int) Math.floor(startMinutes / (double) BLOCK_MINUTES);
            // The last block is the one holding the meeting's last minute.
            int endIndex = (int) Math.ceil((startMinutes + meeting.getDuration()) / (double) BLOCK_MINUTES) - 1;
            endIndex = Math.max(startIndex, endIndex);
            if (endIndex < 0 || startIndex >= BLOCK_COUNT) {
                continue;
            }
            blocks.add(new Block(Math.max(0, startIndex), Math.min(BLOCK_COUNT - 1, endIndex)));
        }
        return blocks;
    }

    /** A start is valid when it is on the ruler and not inside a taken block. */
    public static boolean isValidStartTimeOnRuler(int index, List<Block> blocks) {
        if (index < 0 || index >= BLOCK_COUNT) {
            return false;
        }
        return !isOccupied(index, blocks);
    }

    public static boolean isOccupied(int index, List<Block> blocks) {
        if (blocks == null) {
            return false;
        }
        for (Block block : blocks) {
            if (block.contains(index)) {
                return true;
            }
        }
        return false;
    }

    private static long minutesFromBase(String date, Calendar cal) {
        Calendar base = getBaseCalendar(date);
        // Wall-clock minutes, so a daylight-saving change inside the window does not shift blocks.
        long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)
                - base.get(Calendar.ZONE_OFFSET) - base.get(Calendar.DST_OFFSET);
        return (cal.getTimeInMillis() - base.getTimeInMillis() + offset) / 60000L;
    }
}
