/*
 * A one-week date strip whose state is the Sunday-midnight Calendar weekStart, the selected day
 * string and the marked-day list. Every change, whether a click, a navigation button, a fling or a
 * setter, updates that state and then calls showWeek, which redraws all seven cells and the title
 * from it. Listeners run only after the redraw, so they see the new week. The constructor ends
 * with initDatas, so the view shows the current week before any listener can be set.
 */
package com.pelroto.weekcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroto.weekcalendar.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A one-week calendar, Sunday to Saturday: a month/year title with previous and next buttons and
 * seven day cells. The selected day is highlighted and days in setSelectDates get a corner mark.
 * The buttons and a sideways fling change the week and report its first and last day; a tapped day
 * is selected and reported as yyyy-MM-dd.
 */
public class WeekCalendar extends LinearLayout {

    public interface OnDateClickListener {
        void onDateClick(String time);
    }

    public interface OnSwipeCalendarListener {
        void onSwipe(String weekStartDate, String weekEndDate);
    }

    /**
     * Index 0 is Sunday, to match dayOf(0) being the week's Sunday.
     */
    private static final int[] WEEK_NAMES = {R.string.Sunday, R.string.Monday, R.string.Tuesday,
            R.string.Wednesday, R.string.Thursday, R.string.Friday, R.string.Saturday};
    /**
     * Indexed by Calendar.MONTH, which counts from 0, so January (0) maps to mouth_1.
     */
    private static final int[] MONTH_NAMES = {R.string.mouth_1, R.string.mouth_2, R.string.mouth_3,
            R.string.mouth_4, R.string.mouth_5, R.string.mouth_6, R.string.mouth_7, R.string.mouth_8,
            R.string.mouth_9, R.string.mouth_10, R.string.mouth_11, R.string.mouth_12};
    private static final int COLOR_DAY = 0xFF333333;
    private static final int COLOR_TODAY = 0xFF1E88E5;

    /**
     * Every date is compared as a string in this form (today, the selected day and the marks), so
     * setSelectDates must pass yyyy-MM-dd strings. Locale.US keeps the digits ASCII.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final TextView yearMonth;
    private final LinearLayout dayLayout;
    private final View[] dayViews = new View[7];
    private final GestureDetector gestureDetector;

    private OnDateClickListener onDateClickListener;
    private OnSwipeCalendarListener onSwipeCalendarListener;
    /**
     * Always midnight on a Sunday: it comes from startOfWeek, and swipe moves it only by whole
     * weeks, changing it in place.
     */
    private Calendar weekStart;
    /**
     * Can lie outside the shown week after a swipe, and then no cell is highlighted.
     */
    private String selectedDate;
    /**
     * The list is stored without a copy, so changes made to it later show up at the next redraw.
     */
    private List<String> selectDates;

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_calender, this, true);
        yearMonth = (TextView) findViewById(R.id.tv_year_mouth);
        dayLayout = (LinearLayout) findViewById(R.id.rv_day);
        for (int i = 0; i < 7; i++) {
            // The cell stores only its offset, and the date is worked out at click time, so a tap
            // follows whichever week is shown then.
            final int index = i;
            dayViews[i] = inflater.inflate(R.layout.item_calendar, dayLayout, false);
            dayViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = format.format(dayOf(index).getTime());
                    showWeek();
                    if (onDateClickListener != null) {
                        onDateClickListener.onDateClick(selectedDate);
                    }
                }
            });
            dayLayout.addView(dayViews[i]);
        }
        findViewById(R.id.pre_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                swipe(-1);
            }
        });
        findViewById(R.id.next_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                swipe(1);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only when it is mostly horizontal and covers at least a sixth of
                // the width; for a 720 px wide view that is 120 px. A negative velocityX (finger
                // moving left) goes to the next week.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)
                        || Math.abs(e2.getX() - e1.getX()) < getWidth() / 6f) {
                    return false;
                }
                swipe(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        initDatas();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the child cells do, so a fling that starts on a day
        // cell is still caught. Its result is ignored, so taps still reach the cells.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void setOnSwipeCalendarListener(OnSwipeCalendarListener onSwipeCalendarListener) {
        this.onSwipeCalendarListener = onSwipeCalendarListener;
    }

    /**
     * Back to this week with today selected. No listener is called.
     */
    public void initDatas() {
        Date today = new Date();
        selectedDate = format.format(today);
        // The selected day and the week start come from the same moment, so today is both shown
        // and highlighted.
        weekStart = startOfWeek(today);
        showWeek();
    }

    /**
     * Shows the week of date with date selected and reports the click.
     */
    public void goToDate(Date date) {
        goToDate(date, true);
    }

    /**
     * Shows the week of date with date selected; with isClick the date-click listener is called
     * as if the day was tapped.
     */
    public void goToDate(Date date, boolean isClick) {
        selectedDate = format.format(date);
        // Any time of day works, because startOfWeek resets it to midnight.
        weekStart = startOfWeek(date);
        showWeek();
        if (isClick && onDateClickListener != null) {
            onDateClickListener.onDateClick(selectedDate);
        }
    }

    /**
     * Marks the days (yyyy-MM-dd) that have meetings; null clears the marks.
     */
    public void setSelectDates(List<String> selectDates) {
        this.selectDates = selectDates;
        // The marks are redrawn at once; the selection and the week are left as they are.
        showWeek();
    }

    private void swipe(int weeks) {
        // Moves exactly seven days per step. A week starting on Sunday the 28th of a 31-day month
        // moves on to Sunday the 4th of the next month.
        weekStart.add(Calendar.WEEK_OF_YEAR, weeks);
        showWeek();
        if (onSwipeCalendarListener != null) {
            onSwipeCalendarListener.onSwipe(format.format(dayOf(0).getTime()), format.format(dayOf(6).getTime()));
        }
    }

    private Calendar startOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Calendar.SUNDAY is 1 and DAY_OF_WEEK runs from 1 to 7, so the step is 0 to -6 days
        // whatever the locale's first weekday is. A Wednesday (4) goes back 3 days.
        cal.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
        return cal;
    }

    private Calendar dayOf(int index) {
        // Cloned so that working out a day never moves weekStart.
        Calendar cal = (Calendar) weekStart.clone();
        cal.add(Calendar.DAY_OF_YEAR, index);
        return cal;
    }

    private void showWeek() {
        // Read again on every redraw, so a view kept past midnight moves its "today" label at the
        // next update.
        String today = format.format(new Date());
        // The title follows the selected day while it is in this week, else the week's first day.
        Calendar titleDay = dayOf(0);
        for (int i = 0; i < 7; i++) {
            Calendar day = dayOf(i);
            String date = format.format(day.getTime());
            boolean selected = date.equals(selectedDate);
            if (selected) {
                titleDay = day;
            }
            View view = dayViews[i];
            TextView week = (TextView) view.findViewById(R.id.tv_calendar_week);
            TextView dayText = (TextView) view.findViewById(R.id.tv_calendar_day);
            // The label for today replaces that cell's weekday name.
            week.setText(date.equals(today) ? R.string.today : WEEK_NAMES[i]);
            dayText.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            if (selected) {
                dayText.setBackgroundResource(R.mipmap.calendar_item_gray_bg);
                dayText.setTextColor(Color.WHITE);
            } else {
                // Resource 0 clears the highlight left over from an earlier selection, because
                // cells are reused on every redraw.
                dayText.setBackgroundResource(0);
                dayText.setTextColor(date.equals(today) ? COLOR_TODAY : COLOR_DAY);
            }
            boolean marked = selectDates != null && selectDates.contains(date);
            // INVISIBLE rather than GONE keeps the mark's space, so all seven cells keep the same
            // layout.
            view.findViewById(R.id.corner_mark_iv).setVisibility(marked ? View.VISIBLE : View.INVISIBLE);
        }
        // For a week that runs from the 29th of one month to the 4th of the next, selecting the
        // 2nd titles the later month; with no selected day in that week, the earlier month is
        // shown.
        yearMonth.setText(getContext().getString(MONTH_NAMES[titleDay.get(Calendar.MONTH)]) + " " + titleDay.get(Calendar.YEAR));
    }
}
