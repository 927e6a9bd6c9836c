/*
 * Lays out event child views over a drawn grid. In DAY mode, in WEEK_SINGLE_RESOURCE mode, or when
 * exactly one day is shown, the grid is horizontal hour lines with dashed quarter-hour lines; in
 * the other cases it is one fixed-height row per day. The WEEK modes add vertical column dividers.
 * In DAY mode or with one day, a current-time line is drawn over the children, and ended
 * left-stripe TwoLineTruncView children whose past colours are not yet assigned are asked to
 * repaint. Vertical positions come from topOffset plus shortestEventHeight times 12 per hour.
 * calendarDays should be set before layout because measuring reads its size in several modes, and
 * a Timer posts invalidations every five seconds while attached and showing the time.
 */
package net.quamera.business.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.R;
import net.quamera.business.calendar.data.CalendarDay;
import net.quamera.business.calendar.data.CalendarMode;
import net.quamera.business.calendar.util.UiUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.views.TwoLineTruncView;

public class CalendarMainView extends RelativeLayout {

    // draw
	private Paint mDividerPaint; // divider for event
	/**
	 * Draws the vertical lines between week day columns.
	 */
	private Paint mVerticalDividerPaint;
    private Paint mCurrentTimePaint;
    /**
     * Dashed stroke for the quarter-hour lines; configure sets its colour and stroke width.
     */
    private Paint dividerMinutePaint;

    /**
     * Reused for every quarter-hour line and reset before each one.
     */
    private Path minutePath;

    private boolean mIsCurrentTimeVisible;
    private Timer mTimer;

    /**
     * The days shown; in DAY mode its size sets the width, and in the other modes it sets the
     * number of rows.
     */
    private List<CalendarDay> calendarDays;

    //hours
    private int mStartHour;
    private int mEndHour;

    // horizontal
	private int mLeftOffset;
	/**
	 * Width of one day column, used only for the DAY-mode width.
	 */
	private int columnWidth;

    // vertical offsets
	private int topOffset;
	private int bottomOffset;
	private int shortestEventHeight;
    private int dividerHeight;

    /**
     * Defaults to DAY in initData; it chooses width, height and which grid is drawn.
     */
    protected CalendarMode mCalendarMode;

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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly getViewHeight, whatever the parent offers.
        int heightSpec = MeasureSpec.makeMeasureSpec(getViewHeight(), MeasureSpec.EXACTLY);
        int widthSpec = 0;

        if (CalendarMode.DAY.equals(mCalendarMode)) {
            // Gaps are 12dp each, one per day for up to two days and one fewer than the days
            // otherwise. With 300 px columns and 36 px gaps, three days give 900 + 72 = 972 px,
            // and two days give 600 + 72 = 672 px.
            int dividers = getResources().getDimensionPixelSize(R.dimen.offset_12dp)* (calendarDays.size() <= 2? calendarDays.size() : calendarDays.size()-1);
            widthSpec = (columnWidth * calendarDays.size()) + dividers;
        } else {
            // The other modes ignore the incoming width spec and fill the screen width minus the
            // left offset.
            widthSpec = UiUtils.getScreenWidth(getContext()) - mLeftOffset;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The null check keeps a timer already started by setCurrentTimeVisibility from being
        // duplicated.
        if (mIsCurrentTimeVisible && mTimer == null) {
            startCurrentTimeUpdater();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopCurrentTimeUpdater();
    }

	/**
	 * The horizontal, dashed and vertical dividers all take one colour, and the dashed stroke is
	 * as thick as the solid dividers.
	 */
	public void configure(int leftOffset, int columnWidth, int bottomOffset, int dividerHeight, int dividerColor, int currentTimeColor) {
		this.mLeftOffset = leftOffset;
		this.columnWidth = columnWidth;
		this.bottomOffset = bottomOffset;
        this.dividerHeight = dividerHeight;

        mDividerPaint.setColor(dividerColor);
        dividerMinutePaint.setColor(dividerColor);
        dividerMinutePaint.setStrokeWidth(dividerHeight);
        mVerticalDividerPaint.setColor(dividerColor);
        mCurrentTimePaint.setColor(currentTimeColor);
	}

	public void setTopOffset(int topOffset) {
		this.topOffset = topOffset;
	}

	public void setCalendarDays(List<CalendarDay> calendarDays) {
		this.calendarDays = calendarDays;
	}

	public void setShortestEventHeight(int shortestEventHeight) {
		this.shortestEventHeight = shortestEventHeight;
	}

	public void setupHours(int startHour, int endHour) {
		// Clamped so the grid never covers fewer than 0 or more than 24 hours.
		mStartHour = Math.max(startHour, 0);
		mEndHour = Math.min(endHour, 24);
	}

    public void setCurrentTimeVisibility(final boolean isVisible) {
        // Only a change of state starts or stops the timer, so repeated calls with the same value
        // add no timers.
        if (mIsCurrentTimeVisible != isVisible) {
            mIsCurrentTimeVisible = isVisible;

            if (isVisible) {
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
		setWillNotDraw(false); // this is needed for making onDraw working!
		// initData runs again after the constructor's call, resetting mode, hours, visibility and
		// paints to their defaults.
		initData();

        if (mIsCurrentTimeVisible) {
            startCurrentTimeUpdater();
        }
	}

    private void startCurrentTimeUpdater() {
        // Before attachment nothing is scheduled; onAttachedToWindow starts the timer later.
        if (!ViewCompat.isAttachedToWindow(this)) {
            return;
        }
        // Delay 0 and period 5000 ms; each tick posts an invalidation from the Timer thread, which
        // also triggers the child repaint check in dispatchDraw.
        mTimer = new Timer();

        // Schedule a repeated task to refresh view
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // postInvalidate schedules the repaint on the UI thread
                postInvalidate();
            }
        }, 0, 5000);
    }

    private void stopCurrentTimeUpdater() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            // Clearing the field lets onAttachedToWindow's null check start a fresh timer after
            // reattachment.
            mTimer = null;
        }
    }

	/**
	 * Protected, so a subclass may change the defaults; it runs from each constructor and again
	 * from initView.
	 */
	protected void initData() {
        mIsCurrentTimeVisible = true;

		mStartHour = 0;
		mEndHour = 24;
        mCalendarMode = CalendarMode.DAY;

        initPaints();
	}

    private void initPaints() {
        mDividerPaint = new Paint();
		mDividerPaint.setAntiAlias(true);

        dividerMinutePaint = new Paint();
        dividerMinutePaint.setAntiAlias(true);
        dividerMinutePaint.setStyle(Paint.Style.STROKE);
        // Dashes and gaps are each 4dp long, starting at phase 0.
        dividerMinutePaint.setPathEffect(new DashPathEffect(new float[]{getResources().getDimensionPixelSize(R.dimen.offset_4dp), getResources().getDimensionPixelSize(R.dimen.offset_4dp)}, 0));

        mVerticalDividerPaint = new Paint();
        mVerticalDividerPaint.setAntiAlias(true);

        mCurrentTimePaint = new Paint();
        mCurrentTimePaint.setAntiAlias(true);

        minutePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are drawn, so the grid stays beneath the event views.
        drawDividers(canvas);
    }

	@Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super.dispatchDraw puts the current-time line on top of the children.
        super.dispatchDraw(canvas);

        // In DAY mode the size check is skipped, so calendarDays is read here only in the other
        // modes.
        if (mIsCurrentTimeVisible && (mCalendarMode == CalendarMode.DAY || calendarDays.size() == 1)) {
            Calendar ce = CalendarUtils.getCalendarInstanceForFirestoreIntegration();
            drawCurrentTime(canvas, ce);

            // redraw already ended events whose past colors are not assigned yet
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TwoLineTruncView) {
                    TwoLineTruncView twoLineTruncView = (TwoLineTruncView)getChildAt(i);
                    if (TwoLineTruncView.BackgroundDrawType.LEFT_STRIPE.equals(twoLineTruncView.getBackgroundDrawType())
                            && twoLineTruncView.getEndDate() != null
                            && ce.getTime().after(twoLineTruncView.getEndDate())
                            && !twoLineTruncView.isColorsForPastAssigned()) {
                        twoLineTruncView.postInvalidate();
                    }
                }
            }
        }
    }

    private void drawDividers(Canvas canvas) {
        Log.d("Calendar", "drawDividers canvas width = " + canvas.getWidth());
        if (calendarDays != null && !calendarDays.isEmpty()) {
            if (mCalendarMode == CalendarMode.WEEK || mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE) {
                // Integer width of one of seven columns; a 1080 px screen with no left offset
                // gives 154, putting lines at x 0, 154 and so on up to 924, each dividerHeight
                // wide.
                final int columnWidth = (int)((UiUtils.getScreenWidth(getContext()) - mLeftOffset)/7);
                // Starting at 1 in WEEK_SINGLE_RESOURCE mode leaves out the line at the left edge.
                int i = CalendarMode.WEEK_SINGLE_RESOURCE.equals(mCalendarMode) ? 1 : 0;

                for (; i < 7; i++) {
                    int left = columnWidth * i;
                    int right = left + dividerHeight;
                    canvas.drawRect(left, topOffset, right, getViewHeight() - bottomOffset, mVerticalDividerPaint );
                }
            }
        }

        int leftMargin = getMainContentOffset();

        int top = topOffset;
        final int hourHeight = getHourHeight();

        // DRAW HOUR DIVIDERS
        if (mCalendarMode == CalendarMode.DAY || mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE || calendarDays.size() == 1) { // draw hour dividers
            // Inclusive loop, so 0..24 draws 25 hour lines, each one full hour height below the
            // last.
            for (int hour = mStartHour; hour <= mEndHour; hour++) {
                canvas.drawRect(leftMargin, top, canvas.getWidth(), top + dividerHeight, mDividerPaint);

                if (hour < mEndHour) {
                    // DRAW MINUTE DIVIDERS
                    for (int minuteMark = 15; minuteMark < 60; minuteMark+= 15) {
                        int marginTopMinutes = (int) (top + (hourHeight * (minuteMark / 60f)));
                        // Without the reset, each drawPath would also redraw every earlier
                        // segment.
                        minutePath.reset();
                        minutePath.moveTo(leftMargin, marginTopMinutes);
                        minutePath.lineTo(canvas.getWidth(), marginTopMinutes);
                        canvas.drawPath(minutePath, dividerMinutePaint);
                    }
                }

                top += hourHeight;
            }
        } else { // draw day dividers
			// Draws one more line than there are days, so each row has a line above it and the
			// last row has one below.
			for (int day = 0; day <= this.calendarDays.size(); day++) {
				canvas.drawRect(leftMargin, top, canvas.getWidth(), top + dividerHeight, mDividerPaint);
				top += getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height);
            }
        }
    }

    private Rect drawCurrentTime(Canvas canvas, Calendar curDay) {
        int left = getMainContentOffset();

        // dateToMarginForCurrentTime moves times outside the range off the canvas, so no range
        // check is needed here.
        int marginTop = dateToMarginForCurrentTime(curDay.get(Calendar.HOUR_OF_DAY), curDay.get(Calendar.MINUTE));
        canvas.drawRect(left, marginTop, canvas.getWidth(), marginTop + dividerHeight, mCurrentTimePaint);

        return null;
    }

    private int getHours() {
        return mEndHour - mStartHour;
    }

    public int getStartHour() {
        return mStartHour;
    }

    public int getHourHeight() {
        // Twelve height units per hour; 10 px gives 120 px.
        return shortestEventHeight * 12;
    }
    
	public int dateToMargin(Date date) {
		Calendar cal = CalendarUtils.getCalendarInstance();
		cal.setTime(date);
		return dateToMargin(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
	}

	/*
	 * hour to margin
	 */
	private int hourToMargin(int hour) {
		// Equals topOffset plus one hour height per hour after mStartHour; an hour at or before
		// mStartHour gives topOffset.
		int margin = topOffset;
		for (int i = mStartHour; i < hour; i++) {
			margin += getHourHeight();
		}
		return margin;
	}

    /**
     * Method for drawing.
     */
	public int dateToMargin(int hour, int minute) {
		// as drawing methods use this method, is necessary to keep the end hour on the bottom (right margin=endHour)
		if (hour > mEndHour || (hour == mEndHour && minute != 0)) {
			// Times after the end snap to the bottom line and times before the start snap to the
			// top line. With an end of 18, both 18:30 and 19:00 map to 18:00, so results stay
			// between topOffset and topOffset plus the full hour range.
			hour = mEndHour;
			minute = 0;
		} else if (hour < mStartHour) {
			hour = mStartHour;
			minute = 0;
        }

        int margin = 0;
        for (int i = mStartHour; i < hour; i++) {
            margin += getHourHeight();
        }
        // With start 8, 120 px hours and topOffset 10, 9:45 gives 120 + 90 + 10 = 220.
        margin += (int) ((minute / 60.0) * getHourHeight());
        return margin + topOffset;
	}

    /**
     * Method for drawing current time line.
     */
    public int dateToMarginForCurrentTime(int hour, int minute) {
        // current time outside the hours interval is moved out of the visible area
        if (hour > mEndHour || (hour == mEndHour && minute != 0)) {
            // 15 px past the view's height puts the line below the visible area; -15 below puts it
            // above the top.
            return getViewHeight() + 15;
        }

        if (hour < mStartHour) {
            return -15;
        }

        int margin = 0;
        for (int i = mStartHour; i < hour; i++) {
            margin += getHourHeight();
        }
        margin += (int) ((minute / 60.0) * getHourHeight());
        return margin + topOffset;
    }

	/**
	 * marginToHour, margin to hour
	 */
	public int marginToHour(int margin) {
		// Finds the first hour band whose bottom lies below the offset; offsets past the last band
		// give mEndHour and negative ones give mStartHour.
		int offset = margin - topOffset;
		int spread = 0;

        int i = mStartHour;

        for (; i < mEndHour; i++) {
            spread+=getHourHeight();

            if (offset < spread) {
                break;
            }
        }

		return i;
	}

	/**
	 * 
	 * marginToMinutes, margin to minutes rounded to 5
	 */
	public int marginToMinutes(int margin) {
		int hour = marginToHour(margin);
        int hourHeight = getHourHeight();

        // Margin 205 with topOffset 10, 120 px hours and start 0 is 75 px into hour 1, so 75 * 60
        // / 120 = 37, rounded to 35. A rounded 60 becomes 55 so the minute stays within the hour.
        int minutes = margin - hourToMargin(hour);
        minutes = (minutes * 60) / hourHeight;
        minutes = (minutes+2) / 5 * 5;

        if (minutes == 60) { minutes = 55; }
        return minutes;
	}

	/**
	 * Get the height for the specific hour
     * @param hour The hour to get the height
     * @return The hour height
     */
	public int hourHeight(int hour) {
		// The hour argument is ignored because every hour has the same height.
		return getHourHeight();
	}
	
	/**
	 * Get the view height
	 */
	public int getViewHeight() {
        // With 120 px hours over 0..24, topOffset 10 and bottomOffset 20, this gives 2910 px; the
        // other branch is the day count times the week row height, plus both offsets.
        if (mCalendarMode == CalendarMode.DAY || mCalendarMode == CalendarMode.WEEK_SINGLE_RESOURCE || calendarDays.size() == 1) {
            return (getHourHeight() * getHours()) + topOffset + bottomOffset;
        } else {
            return (getResources().getDimensionPixelSize(R.dimen.calendar_week_day_height) * calendarDays.size()) + topOffset + bottomOffset;
        }
	}

	public void setCalendarMode(CalendarMode calendarMode) {
		this.mCalendarMode = calendarMode;
	}

	public int getMainContentOffset() {
		// Returns 0, so the horizontal lines and the current-time line start at the left edge; it
		// is public and non-final, so a subclass may shift them.
		return 0;
	}
}
