/*
 * Keeps the whole ruler state in fields: the date that fixes index 0, the taken blocks, and the
 * pick as selectStart..selectEnd inclusive, both -1 when nothing is picked. Touches go through a
 * GestureDetector: drags move the scroll offset through scrollToX, which clamps it to the strip,
 * and taps turn the touch x plus the scroll offset into a block index for pick. Until updateByDate
 * sets a date, block times are computed from today, because RulerUtil treats a null date that way.
 * Scroll requests made before layout are parked and replayed in onSizeChanged.
 */
package com.sellera.huawanclient.common.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A horizontal time ruler of 30-minute blocks over the four days RulerUtil describes. Taken blocks,
 * blocks already begun and the pick are drawn in their own colours; it scrolls sideways by drag.
 * A tap picks one block, a second tap on another block extends the pick to a period, a tap on a
 * single picked block clears it. Picks go to the RulerHandler, refusals as RulerError.
 */
public class RulerShow extends View {
    private static final int COLOR_FREE = Color.WHITE;
    private static final int COLOR_PAST = 0xFFE0E0E0;
    private static final int COLOR_OCCUPIED = 0xFFEF9A9A;
    private static final int COLOR_SELECTED = 0xFF81C784;
    private static final int COLOR_LINE = 0xFF9E9E9E;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final String SEPARATION = "-";

    private final float density;
    /**
     * One block is 24dp wide, so the 192-block ruler is 4608dp long.
     */
    private final float blockWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    private RulerHandler rulerHandler;
    private String date;
    private List<Block> occupyBlocks;
    private int selectStart = -1;
    private int selectEnd = -1;
    /**
     * -1 means no scroll is waiting for the first layout.
     */
    private int pendingScrollIndex = -1;

    public RulerShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        blockWidth = 24 * density;
        paint.setTextSize(11 * density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the view receive the rest of the gesture, so drags
                // and taps arrive.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getParent() != null) {
                    // Keeps an enclosing scrolling parent from taking over the gesture once a
                    // sideways drag starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left, so adding it moves the content
                // along with the finger.
                scrollToX(getScrollX() + Math.round(distanceX));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Touch x is relative to the view, so the scroll offset is added. With density 1:
                // x=30, scroll 48 gives 78/24 = 3.25, which is block 3.
                pick((int) ((e.getX() + getScrollX()) / blockWidth));
                return true;
            }
        });
    }

    public void setRulerHandler(RulerHandler rulerHandler) {
        this.rulerHandler = rulerHandler;
    }

    /**
     * Drops the taken blocks; with clearSelect also the pick.
     */
    public void resetRuler(boolean clearSelect) {
        occupyBlocks = null;
        if (clearSelect) {
            selectStart = -1;
            selectEnd = -1;
        }
        invalidate();
    }

    /**
     * Shows the ruler of date (yyyy-MM-dd) with its taken blocks and scrolls to that day: to the
     * current block for today, else to 08:00.
     */
    public void updateByDate(String date, List<Block> blocks) {
        this.date = date;
        this.occupyBlocks = blocks;
        // 48 * 2 = 96, the first block of date itself.
        int dayStart = RulerUtil.BLOCKS_PER_DAY * RulerUtil.DAYS_BEFORE;
        // The current time's block on this ruler lies in [96, 144) only when date is today.
        int now = RulerUtil.getBlockStartIndex(date, Calendar.getInstance(), false);
        if (now >= dayStart && now < dayStart + RulerUtil.BLOCKS_PER_DAY) {
            scrollToRelativeIndex(now);
        } else {
            // 96 + 16 = block 112, which is 08:00 on date.
            scrollToRelativeIndex(dayStart + 16);
        }
        invalidate();
    }

    public void updateOccupyBlocks(List<Block> blocks) {
        this.occupyBlocks = blocks;
        invalidate();
    }

    /**
     * Scrolls so that block index is near the left edge.
     */
    public void scrollToRelativeIndex(int index) {
        // Before layout the width is 0, so the index is stored and applied in onSizeChanged.
        if (getWidth() == 0) {
            pendingScrollIndex = index;
            return;
        }
        // Subtracting 2 leaves one hour of blocks visible to the left of the target.
        scrollToX(Math.round((index - 2) * blockWidth));
    }

    /**
     * Picks the blocks from start up to, not including, end, if none of them is taken and all are
     * on the ruler. -1 clears the pick. Returns whether the period was accepted; a refused period
     * keeps the old pick. The handler is not called.
     */
    public boolean updateBySelect(int start, int end) {
        if (start < 0) {
            selectStart = -1;
            selectEnd = -1;
            invalidate();
            return true;
        }
        // end is exclusive, so end == BLOCK_COUNT still reaches the last block. For example, start
        // 100 and end 103 pick blocks 100 to 102.
        if (end <= start || end > RulerUtil.BLOCK_COUNT) {
            return false;
        }
        for (int i = start; i < end; i++) {
            if (RulerUtil.isOccupied(i, occupyBlocks)) {
                return false;
            }
        }
        selectStart = start;
        selectEnd = end - 1;
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the given height only under EXACTLY; AT_MOST and UNSPECIFIED both get 56dp.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : Math.round(56 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Replays a scroll parked before layout; otherwise re-clamps the current offset to the new
        // width.
        if (pendingScrollIndex != -1) {
            int index = pendingScrollIndex;
            pendingScrollIndex = -1;
            scrollToRelativeIndex(index);
        } else {
            scrollToX(getScrollX());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The top 60% holds the blocks; the space below holds ticks and labels.
        float blockBottom = getHeight() * 0.6f;
        // Only visible blocks are drawn. With blockWidth 48px, scroll 240 and width 480, that is
        // blocks 5 to 15.
        int first = Math.max(0, (int) (getScrollX() / blockWidth));
        int last = Math.min(RulerUtil.BLOCK_COUNT - 1, (int) ((getScrollX() + getWidth()) / blockWidth));
        long now = System.currentTimeMillis();
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd", Locale.US);
        for (int i = first; i <= last; i++) {
            float left = i * blockWidth;
            Calendar time = RulerUtil.getBlockTime(date, i);
            paint.setStyle(Paint.Style.FILL);
            // A block counts as past once its start is before now, so the block now running is
            // drawn as past.
            paint.setColor(blockColor(i, time.getTimeInMillis() < now));
            canvas.drawRect(left, 0, left + blockWidth, blockBottom, paint);
            paint.setColor(COLOR_LINE);
            // Even indexes are full hours; their tick runs 6dp below the blocks.
            float tick = i % 2 == 0 ? blockBottom + 6 * density : blockBottom;
            canvas.drawLine(left, 0, left, tick, paint);
            paint.setColor(COLOR_TEXT);
            // A multiple of 48 is midnight and gets an MM-dd label; other full hours get the hour
            // number.
            if (i % RulerUtil.BLOCKS_PER_DAY == 0) {
                canvas.drawText(dayFormat.format(time.getTime()), left + 2 * density, getHeight() - 2 * density, paint);
            } else if (i % 2 == 0) {
                canvas.drawText(String.valueOf(time.get(Calendar.HOUR_OF_DAY)), left + 2 * density, getHeight() - 2 * density, paint);
            }
        }
        paint.setColor(COLOR_LINE);
        canvas.drawLine(first * blockWidth, blockBottom, (last + 1) * blockWidth, blockBottom, paint);
    }

    private int blockColor(int index, boolean past) {
        // Priority is selected, then taken, then past or free.
        if (selectStart != -1 && index >= selectStart && index <= selectEnd) {
            return COLOR_SELECTED;
        }
        if (RulerUtil.isOccupied(index, occupyBlocks)) {
            return COLOR_OCCUPIED;
        }
        return past ? COLOR_PAST : COLOR_FREE;
    }

    private void scrollToX(int x) {
        // Maximum offset is the ruler length minus the view width, never below 0. With density 2
        // and width 1080: 9216 - 1080 = 8136.
        int max = Math.max(0, Math.round(RulerUtil.BLOCK_COUNT * blockWidth) - getWidth());
        scrollTo(Math.max(0, Math.min(max, x)), 0);
    }

    private void pick(int index) {
        if (index < 0 || index >= RulerUtil.BLOCK_COUNT) {
            return;
        }
        // Refuses any block whose start has passed, including the one now running.
        if (RulerUtil.getBlockTime(date, index).getTimeInMillis() < System.currentTimeMillis()) {
            error(RulerError.EARLY);
            return;
        }
        if (RulerUtil.isOccupied(index, occupyBlocks)) {
            error(RulerError.OCCUPY_START);
            return;
        }
        // single means exactly one block is picked; after a period has been picked, the next tap
        // starts a new single pick.
        boolean single = selectStart != -1 && selectStart == selectEnd;
        if (single && index == selectStart) {
            selectStart = -1;
            selectEnd = -1;
            invalidate();
            if (rulerHandler != null) {
                rulerHandler.markText("", 0, SEPARATION);
                rulerHandler.clearSelect();
            }
            return;
        }
        // A second tap spans from the old block to the tapped one in either direction. Any taken
        // block in the span refuses the pick and keeps the old single block.
        if (single) {
            int start = Math.min(selectStart, index);
            int end = Math.max(selectStart, index);
            for (int i = start; i <= end; i++) {
                if (RulerUtil.isOccupied(i, occupyBlocks)) {
                    error(RulerError.OCCUPY_PERIOD);
                    return;
                }
            }
            selectStart = start;
            selectEnd = end;
        } else {
            selectStart = index;
            selectEnd = index;
        }
        invalidate();
        if (rulerHandler != null) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
            // The end time is the start of the block after selectEnd. Blocks 20 to 22 give
            // "10:00-11:30" and a length of 3 * 30 / 60 = 1.5 hours.
            String text = format.format(RulerUtil.getBlockTime(date, selectStart).getTime()) + SEPARATION
                    + format.format(RulerUtil.getBlockTime(date, selectEnd + 1).getTime());
            rulerHandler.markText(text, (selectEnd - selectStart + 1) * RulerUtil.BLOCK_MINUTES / 60f, SEPARATION);
            // Sends the ruler's first day, so the receiver can turn the indexes back into times.
            rulerHandler.selectChange(RulerUtil.getBaseDate(date), selectStart, selectEnd, text);
        }
    }

    private void error(RulerError error) {
        if (rulerHandler != null) {
            rulerHandler.error(error);
        }
    }
}
