/*
 * Draws the left-hand time column of a day schedule: hour and optional half-hour labels, a
 * current-time pill with a line across the width, a touch-driven time indicator and icons marking
 * empty shifts. Vertical positions come from one uniform hour height, derived from the config's
 * shortest event height and minimum event duration, counted from mStartHour below the top padding.
 * The dateToMargin and marginToHour/marginToMinutes methods convert between times and y offsets
 * for both drawing and touch handling. onDraw paints the indicator and shift icons first and
 * records their bounds in mExcludeAreas; dispatchDraw then draws the current time and hour labels
 * only where they do not overlap those bounds. A Timer posts a redraw every REFRESH_INTERVAL
 * milliseconds while the current time is shown and the view is attached.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.utils.CalendarUtils;
import net.quamera.business.lib.utils.FontUtils;

import pl.melraro.calendar.R;
import pl.melraro.calendar.util.UiUtils;

/**
 * Custom view which is able to draw current time, hour and minutes scale
 * with time indicator where clicked.
 */
public class AgendaPageScheduleHoursView extends View {
    private final static String TAG = AgendaPageScheduleMainView.class.getSimpleName();

    /**
     * Period in milliseconds between current-time redraws.
     */
    private final static long REFRESH_INTERVAL = 5000;
    private final static int LEFT_MARGIN = 10;
    private final static int DIVIDER_HEIGHT = 1;

    public final static int MAX_HOUR = 24;

    private final static String MEASEURE_TEXT_12_H = "HH AA";
    private final static String MEASEURE_TEXT_24_H = "HH AA";
    private final int ENLARGE_FACTOR = 4;



    private DateFormat mFormatCurrentTime;
    private DateFormat mFormatIndicatorTime;

    private Paint mTimePaint;
    private Paint mIndicatorPaint;
    private Paint mIndicatorBackgroundPaint;
    private Paint mCurrentTimePaint;
    private Paint mCurrentTimeTextPaint;
    private Paint mCurrentTimeBackgroundPaint;
    private Paint mCurrentTimeTextBoldPaint;
    private Paint mCurrentTimeMinutesTextPaint;

    private TextPaint mEmptyShiftTextPaint;
    private NinePatchDrawable mCurrentTimeDivider;

    private Timer mTimer;

    private boolean mGapTimeSettings;
    private int mTopPadding;
    private int mBottomPadding;

    private int mStartHour;
    private int mEndHour;

    private boolean mIsCurrentTimeVisible;
    private AgendaConfig.ScheduleConfig mScheduleConfig;
    /**
     * Bounds drawn in onDraw that later labels in dispatchDraw must avoid; rebuilt on every
     * onDraw.
     */
    private List<Rect> mExcludeAreas;

    private String mIndicatorText;
    /**
     * Raw touch y, not snapped to the minute grid, so the indicator follows the finger.
     */
    private int mIndicatorPosY;

    private int mHourOffset;
    /**
     * Number of minimum-duration slots in one hour, for example 60 / 15 = 4; the hour height is
     * this many shortest-event heights.
     */
    private int mMaxEventsForHour;

    private ArrayList<Hours> mEmptyShifts;
    private boolean mDrawHalfHours;

    private Bitmap mEmptyShiftIcon;

    public AgendaPageScheduleHoursView(Context context, AgendaConfig config) {
        super(context);
        // initData(config) must run before initView, because initView calls initData(), which
        // reads mScheduleConfig.
        initData(config);
        initView(null);
    }

    private void initData(AgendaConfig config) {
        mScheduleConfig = config.getScheduleConfig();
        int divider = mScheduleConfig.getCurrentTimeDrawable();
        if (divider != 0) {
            mCurrentTimeDivider = (NinePatchDrawable) ContextCompat.getDrawable(getContext(), divider);
        }

        this.mExcludeAreas = new ArrayList<>();
        setTimeFormats(
                DateFormat.getTimeInstance(DateFormat.SHORT),
                DateFormat.getTimeInstance(DateFormat.SHORT)
        );
        mStartHour = 0;
        mEndHour = MAX_HOUR;
    }

    public AgendaConfig.ScheduleConfig getScheduleConfig() {
        return mScheduleConfig;
    }

    public void setTimeFormats(DateFormat currentTimeFormat, DateFormat indicatorTimeFormat) {
        mFormatCurrentTime = currentTimeFormat;
        mFormatIndicatorTime = indicatorTimeFormat;
        invalidate();
    }

    public void setupHours(int start, int end) {
        // Widens the requested range by the configured offset on both sides and clamps it to
        // 0..MAX_HOUR; for example, start 8, end 18 and offset 1 give 7..19, while start 0 stays
        // 0.
        mStartHour = Math.max(start - mScheduleConfig.getHourOffset(), 0);
        mEndHour = Math.min(end + mScheduleConfig.getHourOffset(), MAX_HOUR);
    }

    public void setGapTimeSettings(boolean gapTimeSettings) {
        this.mGapTimeSettings = gapTimeSettings;
    }

    public int getTopPadding() {
        return mTopPadding;
    }

    public int getBottomPadding() {
        return mBottomPadding;
    }

    public void setCurrentTimeVisibility(boolean isVisible) {
        // Acts only on a change of value, so repeated calls with the same value never start a
        // second timer.
        if (mIsCurrentTimeVisible != isVisible) {
            mIsCurrentTimeVisible = isVisible;
            // make it actually visible/hidden only when value was changed
            if (mIsCurrentTimeVisible) {
                startCurrentTimeUpdater();
            } else {
                stopCurrentTimeUpdater();
            }
        }
    }

    public void drawHalfHoursEnabled(boolean draw) {
        mDrawHalfHours = draw;
    }

    public boolean getCurrentTimeVisibility() {
        return mIsCurrentTimeVisible;
    }

    private void initView(AttributeSet attrs) {
        setWillNotDraw(false);
        // Sets mIsCurrentTimeVisible to true, so the check below is always true. During
        // construction the view is not attached yet, so startCurrentTimeUpdater returns early and
        // onAttachedToWindow starts the timer.
        initData();

        if (mIsCurrentTimeVisible) {
            startCurrentTimeUpdater();
        }
    }

    private void startCurrentTimeUpdater() {
        // A view that is not attached starts its timer at attach, so none is left running.
        if (getWindowToken() == null) {
            return;
        }
        mTimer = new Timer();
        // TimerTask.run runs on the Timer's background thread, which is why postInvalidate is used
        // instead of invalidate. The first redraw is immediate, then one follows every
        // REFRESH_INTERVAL milliseconds.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                postInvalidate();
            }
        }, 0, REFRESH_INTERVAL);
    }

    private void stopCurrentTimeUpdater() {
        if (mTimer != null) {
            // cancel stops future runs and purge drops the cancelled task; clearing the field lets
            // onAttachedToWindow create a fresh timer, because a cancelled Timer cannot be
            // rescheduled.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a timer that setCurrentTimeVisibility already started from being
        // duplicated.
        if (mIsCurrentTimeVisible && mTimer == null) {
            startCurrentTimeUpdater();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCurrentTimeUpdater();
        super.onDetachedFromWindow();
    }

    protected void initData() {
        // The current time is on by default, so the updater starts once the view is attached.
        mIsCurrentTimeVisible = true;
        mTopPadding = mScheduleConfig.getContentTopOffset();
        mBottomPadding = mScheduleConfig.getContentBottomOffset();
        // Integer division: a minimum duration that does not divide 60 evenly loses the remainder,
        // for example 60 / 25 = 2.
        mMaxEventsForHour = 60 / mScheduleConfig.getEventMinDuration();
        initPaints();
    }

    private void initPaints() {
        Resources r = getResources();
        Typeface tt = FontUtils.get("fonts/proximanova_light.ttf", getContext());

        mTimePaint = new Paint();
        mTimePaint.setAntiAlias(true);
        mTimePaint.setColor(mScheduleConfig.getColorTime());
        mTimePaint.setTextSize(r.getDimensionPixelSize(R.dimen.font_small));
        mTimePaint.setTextAlign(Paint.Align.CENTER);
        mTimePaint.setTypeface(tt);

        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setTypeface(tt);
        mIndicatorPaint.setColor(mScheduleConfig.getColorIndicator());
        mIndicatorPaint.setTextSize(r.getDimensionPixelSize(R.dimen.font_small));
        mIndicatorPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setTypeface(tt);

        mIndicatorBackgroundPaint = new Paint();
        mIndicatorBackgroundPaint.setAntiAlias(true);
        mIndicatorBackgroundPaint.setColor(mScheduleConfig.getColorIndicatorBackground());

        mCurrentTimePaint = new Paint();
        mCurrentTimePaint.setAntiAlias(true);
        mCurrentTimePaint.setColor(mScheduleConfig.getColorCurrentTime());

        mCurrentTimeTextPaint = new Paint();
        mCurrentTimeTextPaint.setAntiAlias(true);
        mCurrentTimeTextPaint.setColor(mScheduleConfig.getColorCurrentTime());
        mCurrentTimeTextPaint.setTextSize(r.getDimensionPixelSize(R.dimen.font_small));
        mCurrentTimeTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentTimeTextPaint.setTypeface(tt);

        mEmptyShiftTextPaint = new TextPaint();
        mEmptyShiftTextPaint.setAntiAlias(true);
        mEmptyShiftTextPaint.setColor(mScheduleConfig.getColorCurrentTime());
        mEmptyShiftTextPaint.setTextSize(r.getDimension(R.dimen.calendar_small_text_height));
        mEmptyShiftTextPaint.setTextAlign(Paint.Align.CENTER);
        mEmptyShiftTextPaint.setTypeface(tt);

        mCurrentTimeBackgroundPaint = new Paint();
        mCurrentTimeBackgroundPaint.setAntiAlias(true);
        mCurrentTimeBackgroundPaint.setColor(mScheduleConfig.getColorCurrentTimeBackground());

        mCurrentTimeTextBoldPaint = new Paint();
        mCurrentTimeTextBoldPaint.setAntiAlias(true);
        mCurrentTimeTextBoldPaint.setColor(mScheduleConfig.getColorCurrentTime());
        mCurrentTimeTextBoldPaint.setTextSize(r.getDimensionPixelSize(R.dimen.font_small));
        mCurrentTimeTextBoldPaint.setTextAlign(Paint.Align.CENTER);

        mCurrentTimeMinutesTextPaint = new Paint();
        mCurrentTimeMinutesTextPaint.setAntiAlias(true);
        mCurrentTimeMinutesTextPaint.setColor(mScheduleConfig.getColorCurrentTime());
        mCurrentTimeMinutesTextPaint.setTextSize(r.getDimensionPixelSize(R.dimen.font_small));
        mCurrentTimeMinutesTextPaint.setTextAlign(Paint.Align.CENTER);
        // The bold typeface goes to mCurrentTimeTextBoldPaint; the minutes paint keeps the default
        // typeface.
        mCurrentTimeTextBoldPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With gap-time settings on, both draw passes return before drawing anything of this
        // view's own.
        if (mGapTimeSettings) {
            return;
        }

        // View.draw calls onDraw before dispatchDraw, so the bounds collected here are ready when
        // dispatchDraw copies them.
        mExcludeAreas.clear();
        if (mIndicatorText != null) {
            Rect indicatorRect = drawTimeIndicator(canvas);

            mExcludeAreas.add(indicatorRect);
        }

        if (mEmptyShiftIcon != null && mEmptyShifts != null && !mEmptyShifts.isEmpty()) {
            // draw empty shift indicators
            for (Hours shift : mEmptyShifts) {
                Rect emptyPositionsRect = drawEmptyShift(canvas, shift.getFromHourAsHour());

                mExcludeAreas.add(emptyPositionsRect);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mGapTimeSettings) {
            return;
        }

        // Works on a copy so that the current-time bounds added below do not pile up in the field
        // across frames. The order gives priority: indicator and shift icons, then current time,
        // then hour labels.
        List<Rect> excludeAreas = new ArrayList<>(mExcludeAreas);
        if (mIsCurrentTimeVisible) {
            Rect currentTimeRect = drawCurrentTime(canvas, excludeAreas);
            if (currentTimeRect != null) {
                excludeAreas.add(currentTimeRect);
            }
        }

        drawTimeTable(canvas, excludeAreas);
    }

    private void drawTimeTable(Canvas canvas, List<Rect> excludeAreas) {
        int startY = mTopPadding;

        int mainContentOffset = getMainContentOffset() / 2;
        // (descent + ascent) / 2 is the offset from the baseline to the text's vertical middle;
        // subtracting it from y centres the label on that y.
        int xCorrection = (int) ((mTimePaint.descent() + mTimePaint.ascent()) / 2);

        Calendar c = CalendarUtils.getCalendarInstance(getContext());

        // The bound is inclusive, so there is one label more than getHours(), with the last label
        // on the bottom edge of the final hour.
        for (int i = mStartHour; i <= mEndHour; i++) {
            if (i != mStartHour) {
                startY += getHourHeight();
            }
            c.set(Calendar.HOUR_OF_DAY, i);
            c.set(Calendar.MINUTE, 0);
            String text = mFormatCurrentTime.format(c.getTime());
            // Keeps the leading digits and drops ":mm". For "14:00" the separator is at 2 and the
            // length is 5, not more than 2 + 3, so the label is "14". For "2:00 PM" the separator
            // is at 1, the rest from index 4 is " PM" and the label is "2 PM".
            String hour = text.substring(0, indexOfSeparator(text));
            String minute = text.length() > indexOfSeparator(text) + 3 ?
                    text.substring(indexOfSeparator(text) + 3) : "";

            String fullText = hour + minute;

            // Overlap is tested with the fixed measure string rather than the real label, so every
            // row is tested against a box of the same size.
            if (!UiUtils.intersect(getTextBoundsRect(MEASEURE_TEXT_24_H, mainContentOffset, (startY - xCorrection), mTimePaint), excludeAreas)) {
                canvas.drawText(fullText, getMainContentOffset() / 2, (startY - xCorrection), mTimePaint);
            }

            // The last hour gets no half-hour label because nothing is drawn below it.
            if (i < mEndHour && mDrawHalfHours) {
                int halfHourY = startY + (getHourHeight() / 2);
                c.set(Calendar.MINUTE, 30);
                String halfHourText = mFormatCurrentTime.format(c.getTime());
                // Keeps the digits plus ":mm" and drops any suffix, for example "2:30 PM" becomes
                // "2:30".
                String halfHour = halfHourText.substring(0, indexOfSeparator(halfHourText) + 3);
                if (!UiUtils.intersect(getTextBoundsRect(MEASEURE_TEXT_24_H, mainContentOffset, halfHourY - xCorrection, mTimePaint), excludeAreas)) {
                    canvas.drawText(
                            halfHour,
                            getMainContentOffset() / 2,
                            halfHourY - xCorrection,
                            mTimePaint
                    );
                }
            }
        }
    }

    /**
     * Returns the index of the first non-digit character, which is the hour/minute separator in
     * formatted times, or -1 when every character is a digit.
     */
    private int indexOfSeparator(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    private Rect drawTimeIndicator(Canvas canvas) {
        int centerX = getMainContentOffset() / 2;
        int xCorrection = (int) ((mIndicatorPaint.descent() + mIndicatorPaint.ascent()) / 2);
        int margin = getResources().getDimensionPixelSize(R.dimen.calendar_indicator_margin);
        int round = getResources().getDimensionPixelSize(R.dimen.offset_medium);

        // The background spans from LEFT_MARGIN to the label column's width and from margin above
        // to margin below the touch y.
        RectF indicatorRect = new RectF(LEFT_MARGIN, mIndicatorPosY - margin, getMainContentOffset(), mIndicatorPosY + margin);
        canvas.drawRoundRect(indicatorRect, round, round, mIndicatorBackgroundPaint);
        canvas.drawText(mIndicatorText, centerX, mIndicatorPosY - xCorrection, mIndicatorPaint);

        // Returns the bounds of the text only, not of the rounded background, as the area the hour
        // labels must avoid.
        return getTextBoundsRect(mIndicatorText, centerX, (mIndicatorPosY - xCorrection), mIndicatorPaint);
    }

    private Rect drawCurrentTime(Canvas canvas, List<Rect> excludeAreas) {
        int mainContentOffset = getMainContentOffset();
        int centerX = mainContentOffset / 2;
        int xCorrection = (int) ((mCurrentTimeTextPaint.descent() + mCurrentTimeTextPaint.ascent()) / 2);
        Calendar c = CalendarUtils.getCalendarInstance(getContext());
        int margin = getResources().getDimensionPixelSize(R.dimen.calendar_indicator_margin);
        int round = getResources().getDimensionPixelSize(R.dimen.offset_medium);

        // draw background
        int currentTimeMargin = dateToMargin(c.getTime());
        String text = mFormatCurrentTime.format(c.getTime());
        String hour = text.substring(0, indexOfSeparator(text));
        // Takes the separator and two minute digits, for example ":45" from "2:45 PM".
        String minute = text.substring(indexOfSeparator(text), indexOfSeparator(text) + 3);

        Rect currTimeRect = new Rect(LEFT_MARGIN, currentTimeMargin - margin, getMainContentOffset(), currentTimeMargin + margin);
        // The pill is skipped entirely when it would overlap the indicator or a shift icon;
        // returning null then lets hour labels draw in that band.
        if (!UiUtils.intersect(currTimeRect, excludeAreas)) {
            RectF indicatorRect = new RectF(LEFT_MARGIN, currentTimeMargin - margin, getMainContentOffset(), currentTimeMargin + margin);
            canvas.drawRoundRect(indicatorRect, round, round, mCurrentTimeBackgroundPaint);

            // Mobile shows the shortened "2:45" form; other devices show the full formatted text,
            // including any AM/PM suffix.
            if (UiUtils.isMobile(getContext())) {
                canvas.drawText(hour + minute, (getMainContentOffset() + LEFT_MARGIN) / 2,
                        currentTimeMargin - xCorrection, mCurrentTimeTextPaint);
            } else {
                canvas.drawText(text, (getMainContentOffset() + LEFT_MARGIN) / 2,
                        currentTimeMargin - xCorrection, mCurrentTimeTextPaint);
            }
        } else {
            currTimeRect = null;
        }

        // draw line
        if (mCurrentTimeDivider != null) {
            int dividerHeight = mCurrentTimeDivider.getMinimumHeight();
            // Centres the nine-patch on the current-time y while keeping its full height for odd
            // values: with height 5 the bounds run from y - 2 to y + 3.
            Rect dividerRect = new Rect(
                    mainContentOffset,
                    currentTimeMargin - (dividerHeight / 2),
                    canvas.getWidth(),
                    currentTimeMargin + dividerHeight - (dividerHeight / 2)
            );
            mCurrentTimeDivider.setBounds(dividerRect);
            mCurrentTimeDivider.draw(canvas);
        } else {
            canvas.drawRect(
                    mainContentOffset,
                    currentTimeMargin,
                    canvas.getWidth(),
                    currentTimeMargin + AgendaPageScheduleHoursView.DIVIDER_HEIGHT,
                    mCurrentTimePaint
            );
        }
        return currTimeRect;
    }

    private Rect drawEmptyShift(Canvas canvas, Hour hour) {
        int topY = dateToMargin(hour.getHour(), hour.getMinute());

        // The icon is centred vertically on the shift's start time and right-aligned inside the
        // label column.
        int iconTop = topY - (mEmptyShiftIcon.getHeight() / 2);
        // The returned bounds cover the whole column width at the icon's height, so no hour label
        // is drawn beside the icon.
        Rect emptyPositionRectBounds = new Rect(LEFT_MARGIN, iconTop, getMainContentOffset(), iconTop + mEmptyShiftIcon.getHeight());
        canvas.drawBitmap(mEmptyShiftIcon, getMainContentOffset() - mEmptyShiftIcon.getWidth(), iconTop, mEmptyShiftTextPaint);
        return emptyPositionRectBounds;
    }

    private Rect getTextBoundsRect(String text, int xCenter, int yCenter, Paint paint) {
        Rect result = new Rect();
        // getTextBounds measures relative to the baseline origin at (0, 0); the code below moves
        // that box to the given position.
        paint.getTextBounds(text, 0, text.length(), result);
        int textWidth = result.width();
        switch (paint.getTextAlign()) {
            case CENTER:
                // centered text is shifted by half of its width
                textWidth /= 2;
            case RIGHT:
                xCenter -= textWidth;
                break;
            case LEFT:
                break;
            default:
                xCenter = 0;
                break;
        }
        result.left += xCenter;
        result.right += xCenter;
        result.top += yCenter;
        result.bottom += yCenter;
        return result;
    }

    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    public int getHours() {
        return mEndHour - mStartHour;
    }


    public int getHourHeight() {
        // Uniform for every hour: for example, a 30 px shortest event times 4 slots gives 120 px
        // per hour.
        return mScheduleConfig.getShortestEventHeight() * mMaxEventsForHour;
    }

    public int getShortestEventHeight() {
        return mScheduleConfig.getShortestEventHeight();
    }

    public int getMainContentOffset() {
        return getResources().getDimensionPixelSize(R.dimen.calendar_left_layout_width);
    }

    public int dateToMargin(Date date) {
        Calendar c = CalendarUtils.getCalendarInstance(getContext());
        c.setTime(date);
        return dateToMargin(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /**
     * Top padding plus the full hours from mStartHour to hour; marginToMinutes uses it to find the
     * offset inside an hour.
     */
    private int hourToMargin(int hour) {
        int result = mTopPadding;
        for (int i = mStartHour; i < hour; i++) {
            result += getHourHeight();
        }
        return result;
    }

    public int dateToMargin(int hour, int minute) {
        int marginToHour = 0;

        // Times before the first visible hour map to a fixed y of -50, above the top edge when the
        // top padding is under 50.
        if (hour < mStartHour) {
            return -50;
        }
        for (int i = mStartHour; i < hour; i++) {
            marginToHour += getHourHeight();
        }

        // The minute share of an hour is linear: with 120 px per hour, minute 30 adds 60 px.
        int i = hour < mStartHour && minute >= 0 ? -1 * getHourHeight() / 5 : (int) (minute / 60.0 * getHourHeight());
        return marginToHour + i + mTopPadding;
    }

    /**
     * Walks the hours from mStartHour until the cumulative height passes y. With start 8, top
     * padding 20, 120 px per hour and y 300, the offset is 280, which is inside the third hour, so
     * the result is 10. A negative y gives mStartHour and a y past the end gives mEndHour.
     */
    public int marginToHour(int y) {
        y -= mTopPadding;
        int result = mStartHour;
        int height = 0;
        for (int i = mStartHour; i < mEndHour; i++) {
            height += getHourHeight();
            if (y < height) {
                return result;
            }
            result = i + 1;
        }
        return mEndHour;
    }

    public int marginToMinutes(int y) {
        int hour = marginToHour(y);
        int hourHeight = getHourHeight();

        int margin = y - hourToMargin(hour);
        int shortestDuration = mScheduleConfig.getEventMinDuration();
        // Rounds to the nearest multiple of the minimum duration. With 120 px per hour, 15-minute
        // slots and an offset of 50 px: 50 * 60 / 120 = 25, plus 7 is 32, divided by 15 is 2,
        // times 15 is 30.
        int minutes = (((margin * 60) / hourHeight) + (shortestDuration / 2)) / shortestDuration * shortestDuration;
        // Rounding near the bottom of an hour can reach 60, for example an offset of 118 px; that
        // result is pulled back to the last slot, 45, so the value stays inside the hour
        // marginToHour returned.
        return minutes == 60 ? minutes - shortestDuration : minutes;
    }

    public int hourHeight(int hour) {
        return getHourHeight();
    }

    public void showIndicator(int y) {
        int hour = marginToHour(y);
        int minute = marginToMinutes(y);
        Calendar c = CalendarUtils.getCalendarInstance(getContext());
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        String text = mFormatIndicatorTime.format(c.getTime());
        String hour12h = text.substring(0, indexOfSeparator(text));
        String minute12h = text.substring(indexOfSeparator(text), indexOfSeparator(text) + 3);
        // Only the hour and ":mm" are kept, so an AM/PM suffix from the indicator format is not
        // shown.
        mIndicatorText = hour12h + minute12h;
        mIndicatorPosY = y;
        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }

    public void removeIndicator() {
        mIndicatorText = null;
        // Replacing the list drops bounds left by the previous indicator before the next onDraw
        // rebuilds them.
        mExcludeAreas = new ArrayList<>();
        postInvalidate();
    }

    public int getViewHeight() {
        // Counts whole hours between start and end plus both paddings; for 7..19 at 120 px per
        // hour that is 1440 px plus the paddings.
        return (getHourHeight() * getHours()) + getTopPadding() + getBottomPadding();
    }

    public int getViewWidth() {
        return getMainContentOffset();
    }

    public void setEmptyShifts(ArrayList<Hours> emptyShifts) {
        this.mEmptyShifts = emptyShifts;
    }

    public void setEmptyShiftIcon(Bitmap emptyShiftIcon) {
        this.mEmptyShiftIcon = emptyShiftIcon;
    }
}
