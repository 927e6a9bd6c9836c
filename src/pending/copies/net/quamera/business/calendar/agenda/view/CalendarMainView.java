/*
 * A RelativeLayout that hosts appointment views as children and paints the agenda grid behind
 * them. In DAY mode, WEEK_SINGLE_RESOURCE mode or with a single DayInfo it draws hour lines with
 * dashed quarter-hour lines; otherwise it draws one line per fixed-height DayInfo row, and in the
 * week modes it also draws seven-column vertical dividers. onMeasure forces an exact size: in DAY
 * mode the width comes from the column count and gaps, in other modes from the screen width minus
 * mLeftOffset, and the height comes from getViewHeight. Callers must call setDayInfo, configure,
 * setTopOffset, setShortestEventHeight, setupHours and setAgendaMode before layout, because
 * measuring and drawing read mDayInfo and these sizes. While the view is attached, a 5-second
 * Timer invalidates it so the current-time line moves and appointments that have just ended get
 * repainted.
 */
package net.quamera.business.calendar.agenda.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.R;
import net.quamera.business.calendar.agenda.data.AgendaMode;
import net.quamera.business.calendar.agenda.data.DayInfo;
import net.quamera.business.calendar.util.UiUtils;
import net.quamera.business.lib.utils.CalendarUtils;
import net.quamera.business.views.TwoLineTruncView;

public class CalendarMainView extends RelativeLayout {

    private int bottomOffset;
    /**
     * Subtracted from the screen width when sizing and dividing non-DAY layouts.
     */
    private int mLeftOffset;

    private Paint mDividerPaint;
    private Paint dividerMinutePaint;
    private Paint mVerticalDividerPaint;
    private Paint mCurrentTimePaint;

    private int topOffset;
    private int dividerHeight;
    /**
     * Defaults to DAY in initData and selects both the measuring rule and the grid that gets
     * drawn.
     */
    protected AgendaMode mAgendaMode;
    /**
     * Read only when measuring in DAY mode.
     */
    private int columnWidth;

    private int shortestEventHeight;

    private boolean mIsCurrentTimeVisible;

    private int mStartHour;
    private int mEndHour;

    /**
     * Null until setDayInfo runs. It holds one entry per column in DAY mode and one per row in the
     * multi-day list layout.
     */
    private List<DayInfo> mDayInfo;
    /**
     * One Path is reset and reused for each dashed quarter-hour line.
     */
    private Path minutePath;

    private Timer mTimer;

    public CalendarMainView(Context context) {
        super(context);
        initData();
        initView();
    }

    public CalendarMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView();
    }

    public CalendarMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {

        // Both incoming specs are ignored; the view sizes itself with EXACTLY.
        int mHeight = getViewHeight();
        int mWidth;

        if (AgendaMode.DAY.equals(mAgendaMode)) {
            int dividerSize = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
            // With one or two columns there is one gap per column, and with more there is one gap
            // fewer than columns; e.g. columnWidth 200, gap 36 px and 3 columns give 2 × 36 + 600
            // = 672, while 2 columns give 72 + 400 = 472.
            int itemsCount = mDayInfo.size() <= 2 ? mDayInfo.size() : mDayInfo.size() - 1;
            int dividersWidth = dividerSize * itemsCount;

            mWidth = dividersWidth + (columnWidth * mDayInfo.size());
        } else {
            mWidth = UiUtils.getScreenWidth(getContext()) - mLeftOffset;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsCurrentTimeVisible) {
            startCurrentTimeUpdater();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCurrentTimeUpdater();
    }

    public void configure(int leftOffset, int columnWidth, int bottomOffset, int dividerHeight, int dividerColor, int currentTimeColor) {
        this.mLeftOffset = leftOffset;
        this.columnWidth = columnWidth;
        this.bottomOffset = bottomOffset;
        this.dividerHeight = dividerHeight;
        mDividerPaint.setColor(dividerColor);
        dividerMinutePaint.setColor(dividerColor);
        // Dashed quarter-hour lines are stroked as thick as the solid hour dividers.
        dividerMinutePaint.setStrokeWidth(dividerHeight);

        mVerticalDividerPaint.setColor(dividerColor);
        mCurrentTimePaint.setColor(currentTimeColor);
    }

    public void setTopOffset(int offset) {
        this.topOffset = offset;
    }

    public void setDayInfo(List<DayInfo> dayInfos) {
        this.mDayInfo = dayInfos;
    }

    public void setShortestEventHeight(int shortestEventHeight) {
        this.shortestEventHeight = shortestEventHeight;
    }

    public void setupHours(int startHour, int endHour) {
        mStartHour = Math.max(startHour, 0);
        mEndHour = Math.min(endHour, 24);
    }

    public void setCurrentTimeVisibility(boolean visibility) {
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

    private void startCurrentTimeUpdater() {
        // The timer starts only once a window token exists; onAttachedToWindow retries at that
        // point.
        if (getWindowToken() == null) {
            return;
        }
        mTimer = new Timer();
        // postInvalidate is required because run executes on the Timer thread; the period is 5000
        // ms with no initial delay.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                postInvalidate();
            }
        }, 0, 5000);
    }

    private void stopCurrentTimeUpdater() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
    }

    /**
     * Protected, so subclasses may extend it; it resets visibility, the hour range and the mode,
     * and recreates the paints.
     */
    protected void initData() {
        mIsCurrentTimeVisible = true;

        mStartHour = 0;
        mEndHour = 24;

        mAgendaMode = AgendaMode.DAY;

        initPaints();
    }

    private void initPaints() {
        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);

        dividerMinutePaint = new Paint();
        dividerMinutePaint.setAntiAlias(true);
        dividerMinutePaint.setStyle(Paint.Style.STROKE);
        // Dash pattern: 4dp drawn, then 4dp skipped.
        dividerMinutePaint.setPathEffect(new DashPathEffect(new float[]{getResources().getDimensionPixelSize(R.dimen.offset_4dp),
                getResources().getDimensionPixelSize(R.dimen.offset_4dp)}, 0));

        mVerticalDividerPaint = new Paint();
        mVerticalDividerPaint.setAntiAlias(true);

        mCurrentTimePaint = new Paint();
        mCurrentTimePaint.setAntiAlias(true);

        minutePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is painted in onDraw, before the children, so appointment views cover it.
        drawDividers(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Runs after the children are drawn, so the current-time line lies over the appointments;
        // outside DAY mode mDayInfo must be non-null here.
        if (mIsCurrentTimeVisible && (mAgendaMode == AgendaMode.DAY || mDayInfo.size() == 1)) {
            Calendar currentTime = CalendarUtils.getCalendarInstance(getContext());

            drawCurrentTime(canvas, currentTime);

            // Invalidate views of appointments marking change of color if the current time has passed their end
            for (int i = 0; i < getChildCount(); i++) {
                // Only LEFT_STRIPE appointments that have ended and have not yet switched to their
                // past colours are invalidated, so each one repaints within one timer tick after
                // its end time.
                if (getChildAt(i) instanceof TwoLineTruncView) {
                    TwoLineTruncView twoLineTruncView = (TwoLineTruncView) getChildAt(i);
                    if (TwoLineTruncView.BackgroundDrawType.LEFT_STRIPE.equals(twoLineTruncView.getBackgroundDrawType())) {
                        if ((twoLineTruncView.getEndDate() != null) && (currentTime.getTime().after(twoLineTruncView.getEndDate()))
                                && !twoLineTruncView.isColorsForPastAssigned()) {
                            twoLineTruncView.postInvalidate();
                        }
                    }

                }
            }
        }
    }

    /**
     * The week branch splits (screen width - mLeftOffset) into 7 columns, e.g. 1000 px gives
     * dayWidth 142 and lines at 0, 142, …, 852. WEEK_SINGLE_RESOURCE starts at column 1, which
     * skips the line at x = 0, and the lines run from topOffset down to the bottom margin.
     */
    private void drawDividers(Canvas canvas) {
        int numberOfDays;
        Log.d("Calendar", "drawDividers canvas width = " + canvas.getWidth());

        // calculate days width
        if (mDayInfo != null && mDayInfo.size() > 0 && (mAgendaMode == AgendaMode.WEEK || mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE)) {
            int offsetForSingleResource = AgendaMode.WEEK_SINGLE_RESOURCE.equals(mAgendaMode) ? 1 : 0;
            int screenWidth = UiUtils.getScreenWidth(getContext()) - mLeftOffset;
            numberOfDays = 7;
            int dayWidth = screenWidth / numberOfDays;

            for (int dayNumber = offsetForSingleResource; dayNumber < numberOfDays; dayNumber++) {
                canvas.drawRect(dayWidth * dayNumber, topOffset, dayWidth * dayNumber + dividerHeight, getViewHeight() - bottomOffset, mVerticalDividerPaint);
            }

        }

        int x = getMainContentOffset();
        int y = topOffset;
        int startHour = mStartHour;
        int endHour = mEndHour;
        final int hourHeight = getHourHeight();
        // The same condition as getViewHeight, so the grid and the measured height agree on which
        // layout is used.
        if ((mAgendaMode == AgendaMode.DAY) || (mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE) || (mDayInfo.size() == 1)) {

            // endHour is included so the last hour gets a closing line; dashed lines fall at 15,
            // 30 and 45 minutes, e.g. 30, 60 and 90 px for a 120 px hour.
            for (int hour = startHour; hour <= endHour; hour++) {
                canvas.drawRect(x, y, canvas.getWidth(), y + dividerHeight, mDividerPaint);

                //Min divider
                if (hour < endHour) {
                    for (int i = 15; i < 60; i += 15) {
                        minutePath.reset();
                        minutePath.moveTo(x, (int) (y + hourHeight * (i / 60f)));
                        minutePath.lineTo(canvas.getWidth(), (int) (y + hourHeight * (i / 60f)));
                        canvas.drawPath(minutePath, dividerMinutePaint);
                    }
                }
                y += hourHeight;

            }
        } else {
            // Draws mDayInfo.size() + 1 lines so every row has both a top line and a bottom line.
            for (int i = 0; i <= mDayInfo.size(); i++) {
                canvas.drawRect(x, y, canvas.getWidth(), y + dividerHeight, mDividerPaint);
                y += getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height);
            }
        }
    }

    private Rect drawCurrentTime(Canvas canvas, Calendar currentTime) {
        int x = getMainContentOffset();
        // Uses the variant that pushes out-of-range times off the view instead of clamping them to
        // an edge.
        int y = dateToMarginForCurrentTime(currentTime.getTime());

        // Draw time divider
        canvas.drawRect(x, y, canvas.getWidth(), y + dividerHeight, mCurrentTimePaint);

        Rect timeRect = null;

        return timeRect;
    }

    private int getHours() {
        return mEndHour - mStartHour;
    }

    public int getStartHour() {
        return mStartHour;
    }

    public int getHourHeight() {
        // Twelve slots of the shortest event height; with equal shortestEventHeight and topOffset,
        // the rows line up with CalendarHoursView.
        return shortestEventHeight * 12;
    }

    public int dateToMargin(Date date) {
        Calendar cal = CalendarUtils.getCalendarInstance(getContext());
        cal.setTime(date);
        return dateToMargin(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    public int dateToMarginForCurrentTime(Date date) {
        Calendar cal = CalendarUtils.getCalendarInstance(getContext());
        cal.setTime(date);
        return dateToMarginForCurrentTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    private int hourToMargin(int hour) {
        int y = topOffset;
        for (int i = mStartHour; i < hour; i++)
            y += getHourHeight();
        return y;
    }

    /**
     * Clamps out-of-range times to the grid edges; e.g. with hours 8–18, 18:30 maps to the 18:00
     * bottom line and 7:15 to the 8:00 top line. Minute fractions are truncated.
     */
    public int dateToMargin(int hour, int minutes) {
        int height = 0;

        // clamp the time to our scope
        if (hour > mEndHour || (hour == mEndHour && minutes != 0)) {
            hour = mEndHour;
            minutes = 0;
        } else if (hour < mStartHour) {
            hour = mStartHour;
            minutes = 0;
        }

        // add the height of each full hour
        for (int i = mStartHour; i < hour; i++) {
            height += getHourHeight();
        }
        height += (int) (minutes / (double) 60 * getHourHeight());

        return height + topOffset;
    }

    /**
     * Same mapping as dateToMargin, but times after the range return getViewHeight() + 15 and
     * times before it return -15, so the current-time line falls outside the view rather than
     * resting on an edge.
     */
    public int dateToMarginForCurrentTime(int hour, int minutes) {
        int height = 0;

        // if the time is outside our scope
        if (hour > mEndHour || (hour == mEndHour && minutes != 0)) {
            return getViewHeight() + 15;
        } else if (hour < mStartHour) {
            return -15;
        }

        // add the height of each full hour
        for (int i = mStartHour; i < hour; i++) {
            height += getHourHeight();
        }
        height += (int) (minutes / (double) 60 * getHourHeight());

        return height + topOffset;
    }

    /**
     * Walks hour bands after removing topOffset; y above the grid gives mStartHour and y past the
     * last band gives mEndHour.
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

    public int getViewHeight() {
        int height = topOffset;

        // In the row layout each DayInfo row has the fixed calendar_week_day_height, e.g. 5 rows
        // of 100 px plus the top and bottom margins.
        if ((mAgendaMode == AgendaMode.DAY) || (mAgendaMode == AgendaMode.WEEK_SINGLE_RESOURCE) || (mDayInfo.size() == 1)) {
            height += getHourHeight() * getHours();
        } else {
            int dayHeight = getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height);
            height += dayHeight * mDayInfo.size();
        }

        height += bottomOffset;
        return height;
    }

    public void setAgendaMode(AgendaMode agendaMode) {
        mAgendaMode = agendaMode;
    }

    public int getMainContentOffset() {
        // The x where horizontal lines and the current-time line start; it is 0 here, and
        // subclasses may override it.
        return 0;
    }
}
