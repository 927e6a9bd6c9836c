/*
 * Draws a vertical time ruler: one label per hour from mStartHour to mEndHour inclusive,
 * quarter-hour minute labels between them, a short tick at each hour and, when enabled, a
 * current-time tick with a round pointer. Every y position comes from topOffset plus whole hours
 * of getHourHeight (shortestEventHeight × 12), and dateToMargin, marginToHour and marginToMinutes
 * convert between times and pixels with that same arithmetic. Callers set geometry through
 * configure, setTopOffset, setShortestEventHeight and setupHours before layout, because onMeasure
 * and the draw pass read those fields directly. While the view is attached to a window, a Timer
 * calls postInvalidate every 5 seconds so the current-time marker follows the clock; detaching
 * cancels it.
 */
package net.quamera.business.calendar.agenda.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.R;
import net.quamera.business.lib.utils.CalendarUtils;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.utils.LocalizationHelper;

public class CalendarHoursView extends View {

    private Paint hourPaint;
    private Paint minutePaint;
    private Paint mIndicatorPaint;
    private Paint mCurrentTimePaint;
    private Paint mDividerPaint;

    /**
     * Reused for the pointer oval on each draw instead of allocating a new rectangle per frame.
     */
    private RectF currentTimeRect;

    /**
     * Stays 0 until configure runs; labels end at width - 2 × rightOffset and ticks span width -
     * rightOffset to width.
     */
    private int width;
    private int topOffset;
    private int bottomOffset;
    private int rightOffset;
    private int dividerHeight;
    private int shortestEventHeight;

    private boolean mIsCurrentTimeVisible;

    /**
     * Slots per hour; with shortestEventHeight 10 px an hour is 12 × 10 = 120 px tall.
     */
    private int mMaxEventsForHour;

    private int mStartHour;
    private int mEndHour;

    private Timer mTimer;

    public CalendarHoursView(Context context) {
        super(context);
        initData();
        initView();
    }

    public CalendarHoursView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView();
    }

    public CalendarHoursView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Only the height is constrained, capped at the full ruler height; e.g. topOffset 20,
        // hourHeight 120, hours 0–24, bottomOffset 30 gives 20 + 2880 + 30 = 2930.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getViewHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The updater refuses to start without a window token, so a start attempted in the
        // constructor does nothing and the timer really starts here.
        if (mIsCurrentTimeVisible) {
            startCurrentTimeUpdater();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCurrentTimeUpdater();
    }

    private void initData() {
        mStartHour = 0;
        mEndHour = 24;
        currentTimeRect = new RectF();
        mIsCurrentTimeVisible = true;
        mMaxEventsForHour = 1 * 12;
        // Tick length at the right edge; labels sit twice this distance from the edge so they end
        // before the tick.
        rightOffset = getResources().getDimensionPixelSize(R.dimen.offset_6dp);

        initPaints();
    }

    public void configure(int width, int bottomOffset, int dividerHeight, int dividerColor, int currentTimeColor) {
        this.width = width;
        this.bottomOffset = bottomOffset;
        this.dividerHeight = dividerHeight;
        mDividerPaint.setColor(dividerColor);
        mCurrentTimePaint.setColor(currentTimeColor);
    }

    public void setTopOffset(int offset) {
        this.topOffset = offset;
    }

    public void setShortestEventHeight(int shortestEventHeight) {
        this.shortestEventHeight = shortestEventHeight;
    }

    public void setupHours(int startHour, int endHour) {
        // Clamps into 0..24; e.g. (-2, 30) becomes 0..24.
        mStartHour = Math.max(startHour, 0);
        mEndHour = Math.min(endHour, 24);
    }

    public void setCurrentTimeVisibility(boolean visibility) {
        // Acting only on a change keeps repeated calls with the same value from starting extra
        // timers.
        if (mIsCurrentTimeVisible != visibility) {
            mIsCurrentTimeVisible = visibility;

            if (mIsCurrentTimeVisible) {
                startCurrentTimeUpdater();
            } else {
                stopCurrentTimeUpdater();
            }
        }
    }

    public boolean getCurrentTimeVisibility() {
        return mIsCurrentTimeVisible;
    }

    private void initView() {
        setWillNotDraw(false);
        initData();

        if (mIsCurrentTimeVisible) {
            startCurrentTimeUpdater();
        }
    }

    /**
     * The task runs on the Timer's own thread with no initial delay and a 5000 ms period, so it
     * must use postInvalidate rather than invalidate.
     */
    private void startCurrentTimeUpdater() {
        if (getWindowToken() == null) {
            return;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                postInvalidate();
            }
        }, 0, 5000);
    }

    private void stopCurrentTimeUpdater() {
        // cancel stops future runs and purge drops the cancelled task; a later start creates a
        // fresh Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
    }

    /**
     * Hour labels use the regular typeface at a larger size, minute labels the light typeface at a
     * smaller one; both are right-aligned so x marks where the text ends. Colours of the divider
     * and current-time paints arrive later through configure.
     */
    private void initPaints() {
        Resources res = getResources();
        Typeface typeface = FontUtils.getTypefaceLight(getContext());

        hourPaint = new Paint();
        hourPaint.setAntiAlias(true);
        hourPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        hourPaint.setTextSize(res.getDimensionPixelSize(R.dimen.font_xxsmall));
        hourPaint.setTextAlign(Paint.Align.RIGHT);
        hourPaint.setTypeface(FontUtils.getTypefaceRegular(getContext()));

        minutePaint = new Paint();
        minutePaint.setAntiAlias(true);
        minutePaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        minutePaint.setTextSize(res.getDimensionPixelSize(R.dimen.font_xxxsmall));
        minutePaint.setTextAlign(Paint.Align.RIGHT);
        minutePaint.setTypeface(typeface);

        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setTypeface(typeface);
        mIndicatorPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        mIndicatorPaint.setTextSize(res.getDimensionPixelSize(R.dimen.font_small));
        mIndicatorPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setTypeface(typeface);

        mCurrentTimePaint = new Paint();
        mCurrentTimePaint.setAntiAlias(true);

        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The time table is painted first so the current-time tick and pointer land on top of it.
        drawTimeTable(canvas);

        if (mIsCurrentTimeVisible) {
            drawCurrentTime(canvas);
        }
    }

    /**
     * offset is half of (descent + ascent), i.e. how far the text's visual centre lies above the
     * baseline; subtracting it from y centres each label on its line, e.g. ascent -12 and descent
     * 4 give offset -4, so the baseline is drawn 4 px below y. The loop includes endHour so the
     * last line gets a label and a tick.
     */
    private void drawTimeTable(Canvas canvas) {
        int x = width / 2;

        // draw hours and minutes
        final int offset = (int) ((hourPaint.descent() + hourPaint.ascent()) / 2);
        String text;
        int y = topOffset;
        int startHour = mStartHour;
        int endHour = mEndHour;
        int minuteY;
        Paint paintToUse;
        // draw hour digits and stuff
        Calendar cal = CalendarUtils.getCalendarInstance(getContext());
        for (int hour = startHour; hour <= endHour; hour++) {
            if (hour != startHour) {
                y += getHourHeight();
            }

            paintToUse = hourPaint;
            // Only the hour and minute are set; the formatted text depends on nothing else from
            // the calendar.
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, 0);

            // The device's 24-hour setting picks the formatter; both branches format the same
            // on-the-hour time.
            if (LocalizationHelper.is24HourFormat(getContext())) {
                text = LocalizationHelper.formatShortTimeWithoutAMPM(cal.getTime(), getContext());
            } else {
                text = LocalizationHelper.formatHourAndAMPMOnly(cal.getTime());
            }
            
            canvas.drawText(text, width - (rightOffset * 2), y - offset, paintToUse);

            //draw quarter-hour minute labels
            if (hour < endHour) {
                // Labels 15, 30 and 45 sit at y + hourHeight × i / 60, e.g. 30, 60 and 90 px below
                // the hour line for a 120 px hour; no labels are drawn below the final hour.
                for (int i = 15; i <= 45; i += 15) {
                    minuteY = (int) (y + getHourHeight() * i / 60);
                    paintToUse = minutePaint;
                    canvas.drawText(String.valueOf(i), width - (rightOffset * 2), minuteY - offset, paintToUse);
                }
            }

            //draw divider lines
            canvas.drawRect(width - rightOffset, y, width, y + dividerHeight, mDividerPaint);
        }
    }

    /**
     * Returns the index of the first non-digit character, e.g. 2 for "12:30", or -1 when the
     * string is empty or all digits.
     */
    private int indexOfSeparator(String date) {
        for (int i = 0; i < date.length(); i++) {
            char c = date.charAt(i);
            if (Character.isDigit(c)) {
                continue;
            } else {
                return i;
            }
        }
        return -1;
    }

    private void drawCurrentTime(Canvas canvas) {
        Calendar currentTime = CalendarUtils.getCalendarInstance(getContext());

        // The marker is drawn only when the current hour lies in [mStartHour, mEndHour).
        if (currentTime.get(Calendar.HOUR_OF_DAY) >= mStartHour && currentTime.get(Calendar.HOUR_OF_DAY) < mEndHour) {
            int y = dateToMargin(currentTime.getTime());

            // Draw only a line.
            canvas.drawRect(width - rightOffset, y, width, y + dividerHeight, mCurrentTimePaint);

            // Draw the pointer.
            final int pointerSize = getResources().getDimensionPixelSize(R.dimen.offset_3dp);

            // The oval is a circle of radius pointerSize centred at (width - rightOffset, y +
            // dividerHeight / 2), i.e. on the left end of the tick.
            currentTimeRect.set(width - pointerSize - rightOffset, y - pointerSize + dividerHeight/2, width + pointerSize - rightOffset, y + pointerSize + dividerHeight/2);
            canvas.drawOval(currentTimeRect, mCurrentTimePaint);
        }
    }

    // text bounds moved to the given position according to the paint's text alignment
    private Rect getTextBoundsRect(String val, int x, int y, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(val, 0, val.length(), bounds);

        // getTextBounds measures around an origin at the start of the baseline, so RIGHT shifts
        // left by the full width, CENTER by half and LEFT not at all; e.g. a 30 px wide text at x
        // = 100 aligned RIGHT spans 70..100.
        int xShift = bounds.width();
        switch (paint.getTextAlign()) {
            case LEFT:
                xShift = 0;
                break;
            case RIGHT:
                break;
            case CENTER:
                xShift /= 2;
                break;
            default:
                x = 0;
                xShift = 0;
        }
        bounds.left += x - xShift;
        bounds.right += x - xShift;
        bounds.top += y;
        bounds.bottom += y;

        return bounds;
    }

    private int getHourHeight() {
        // Every hour has the same height, so every position below is a whole number of these plus
        // a fraction.
        return shortestEventHeight * mMaxEventsForHour;
    }

    public int dateToMargin(Date date) {
        Calendar cal = CalendarUtils.getCalendarInstance(getContext());
        // Only the hour and minute of the date are used, read in the calendar returned by
        // CalendarUtils.
        cal.setTime(date);
        return dateToMargin(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    /**
     * Returns the top of the given hour; hours at or before mStartHour give topOffset.
     */
    private int hourToMargin(int hour) {
        int y = topOffset;
        for (int i = mStartHour; i < hour; i++)
            y += getHourHeight();

        return y;
    }

    /**
     * Times before the range map to -50, above the visible area. Otherwise, with start 8,
     * hourHeight 120 and topOffset 20, 9:30 gives 120 + 60 + 20 = 200; minute fractions are
     * truncated.
     */
    public int dateToMargin(int hour, int minutes) {
        int height = 0;

        // if hour is lower than our scope
        if (hour < mStartHour) return -50;

        // add the height of each full hour
        for (int i = mStartHour; i < hour; i++) {
            height += getHourHeight();
        }
        height += (hour < mStartHour) && (minutes >= 0) ? getHourHeight() * -1 / 5
                : (int) (minutes / (double) 60 * getHourHeight());


        return height + topOffset;
    }


    /**
     * Inverse of dateToMargin: walks hour bands until y falls in one. Example with start 8,
     * hourHeight 120 and topOffset 20: y = 200 becomes 180, which is past 120 but below 240, so
     * hour 9. Positions above the top give mStartHour; positions below the last band give
     * mEndHour.
     */
    public int marginToHour(int y) {
        // offset by the header row
        y -= topOffset;

        int height = 0;
        for (int i = mStartHour; i < mEndHour; i++) {
            height += getHourHeight();
            if (y < height) {
                return i;
            }
        }
        return mEndHour;
    }

    public int marginToMinutes(int y) {
        int hour = marginToHour(y);
        int hourHeight = getHourHeight();

        int pix = hourToMargin(hour);
        // round to the nearest 5 minutes
        int minutes = ((y - pix) * 60 / hourHeight + 2) / 5 * 5;
        return minutes == 60 ? minutes - 5 : minutes;
    }

    /**
     * The argument is ignored; every hour has the same height.
     */
    public int hourHeight(int hour) {
        return getHourHeight();
    }

    /**
     * Sums the top margin, each hour in range and the bottom margin.
     */
    public int getViewHeight() {
        int height = topOffset;
        height += getHourHeight() * (mEndHour - mStartHour);
        height += bottomOffset;

        return height;
    }
}
