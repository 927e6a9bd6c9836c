/*
 * Draws a vertical time ruler at the right edge of the view: hour labels, quarter-hour minute
 * labels, a short divider tick at each hour and a marker at the current time. It also converts
 * between hour and minute values and vertical pixel offsets. Every hour has the same height,
 * shortestEventHeight times mMaxEventsForHour, and the first hour line sits topOffset below the
 * top. Measuring and drawing read the values set through configure, setTopOffset,
 * setShortestEventHeight and setupHours, which stay zero until set. While the marker is visible
 * and the view is attached, a Timer invalidates the view every five seconds so the marker follows
 * the clock.
 */
package net.quamera.business.calendar.view;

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
import androidx.core.view.ViewCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import net.quamera.business.R;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.LocalizationHelper;

public class CalendarHoursView extends View {

	private Paint hourPaint;
    private Paint minutePaint;
    private Paint mIndicatorPaint;
    private Paint mCurrentTimePaint;
    private Paint mDividerPaint; // divider for all events

	/**
	 * Hour range shown; both ends get a label and a tick, and setupHours clamps them to 0..24.
	 */
	private int mStartHour;
	private int mEndHour;

	/**
	 * Pixel offset of the mStartHour line from the top of the view; every margin computed here
	 * adds it.
	 */
	private int topOffset;
	/**
	 * Height unit; with mMaxEventsForHour at 12, a value of 10 px gives 120 px per hour.
	 */
	private int shortestEventHeight;
    private int mMaxEventsForHour;
    private int bottomOffset;
    private int dividerHeight;

    /**
     * Reused for the current-time oval so each draw does not allocate a new RectF.
     */
    private RectF currentTimeRect;

    private boolean mIsCurrentTimeVisible;
    private Timer mTimer;
    private int rightOffset;
    /**
     * Right edge used for all drawing, taken from configure rather than getWidth().
     */
    private int width;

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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // AT_MOST with getViewHeight caps the height at the hour range plus both offsets; the
            // width spec passes through unchanged.
            int heightSpec = MeasureSpec.makeMeasureSpec(getViewHeight(), MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // startCurrentTimeUpdater does nothing before attachment, so the call made at construction
        // has no effect and the timer really starts here.
        if (mIsCurrentTimeVisible) {
            startCurrentTimeUpdater();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops invalidations being posted to a view that is no longer in a window.
        stopCurrentTimeUpdater();
    }

	private void initData() {

		mStartHour = 0;
		mEndHour = 24;

        currentTimeRect = new RectF();
        mIsCurrentTimeVisible = true;
        mMaxEventsForHour = 12;
        // Width of the hour tick; labels end at twice this distance from the right edge, clear of
        // the tick.
        rightOffset = getResources().getDimensionPixelSize(R.dimen.offset_6dp);

        initPaints();
	}

    public void configure(int width, int bottomOffset, int dividerHeight, int dividerColor, int timeHuddleColor) {
        this.width = width;
        this.bottomOffset = bottomOffset;
        this.dividerHeight = dividerHeight;

        mDividerPaint.setColor(dividerColor);
        mCurrentTimePaint.setColor(timeHuddleColor);
    }

	public void setTopOffset(int topOffset) {
		this.topOffset = topOffset;
	}

	public void setShortestEventHeight(int shortestEventHeight) {
		this.shortestEventHeight = shortestEventHeight;
	}

	public void setupHours(int startHour, int endHour) {
		// Clamped so the ruler never covers fewer than 0 or more than 24 hours.
		mStartHour = Math.max(startHour, 0);
		mEndHour = Math.min(endHour, 24);
	}

    public void setCurrentTimeVisibility(final boolean isVisible) {
        // Only a change of state starts or stops the timer, so repeated calls with the same value
        // do not create extra timers.
        if (mIsCurrentTimeVisible != isVisible) {
            mIsCurrentTimeVisible = isVisible;

            if (isVisible) {
                startCurrentTimeUpdater();
            } else {
                stopCurrentTimeUpdater();
            }
        }
    }

	private void initView() {
		setWillNotDraw(false); // this is needed for making onDraw working!
		// initData runs again after the constructor's call, resetting the hours, the visibility
		// flag and all paints to their defaults.
		initData();

        if (mIsCurrentTimeVisible) {
            startCurrentTimeUpdater();
        }
	}

    private void startCurrentTimeUpdater() {
        if (!ViewCompat.isAttachedToWindow(this)) {
            return;
        }
        // Delay 0 and period 5000 ms: the first repaint is posted at once, then one every five
        // seconds on the Timer's own thread.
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
        }
    }

	private void initPaints() {
		final Resources res = getResources();
		// The light face is used for minute and indicator text; hour labels use the regular face.
		final Typeface fontLight = FontUtils
				.getTypefaceLight(getContext());

        hourPaint = new Paint();
		hourPaint.setAntiAlias(true);
        hourPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        hourPaint.setTextSize(res.getDimensionPixelSize(R.dimen.font_xxsmall));
        // Right alignment makes the x passed to drawText the right edge of each label.
        hourPaint.setTextAlign(Paint.Align.RIGHT);
        hourPaint.setTypeface(FontUtils.getTypefaceRegular(getContext()));
        
        minutePaint = new Paint();
        minutePaint.setAntiAlias(true);
        minutePaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        minutePaint.setTextSize(res.getDimensionPixelSize(R.dimen.font_xxxsmall));
        minutePaint.setTextAlign(Paint.Align.RIGHT);
        minutePaint.setTypeface(fontLight);

        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setTypeface(fontLight);
        mIndicatorPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        mIndicatorPaint.setTextSize(res.getDimensionPixelSize(R.dimen.font_small));
        mIndicatorPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setTypeface(fontLight);

        mCurrentTimePaint = new Paint();
        mCurrentTimePaint.setAntiAlias(true);

        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);
	}
    
	@Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the ruler sits on top of any child views.
        super.dispatchDraw(canvas);

        drawTimeTable(canvas);

        if (mIsCurrentTimeVisible) {
            drawCurrentTime(canvas);
        }
    }

    private void drawTimeTable(Canvas canvas) {
        // Half of ascent plus descent (ascent is negative), so subtracting it from a line's y
        // centres the text on that line; ascent -12 and descent 3 give -4, and the baseline goes 4
        // px below the line.
        final int textOffset = (int)((hourPaint.descent() + hourPaint.ascent())/2);

        int marginTop = topOffset;

        final Calendar calendar = CalendarUtils.getCalendarInstance();

    	// Inclusive loop: 0..24 draws 25 hour labels, the first at topOffset and each following
    	// one a full hour height lower.
    	for (int hour = mStartHour; hour <= mEndHour; hour++) {
    		
    		// DRAW HOUR TEXT
    		if (hour != mStartHour) {
    			marginTop += getHourHeight();
    		}
    		
    		// Only the hour and minute of the shared calendar are set; the formatters read just
    		// the time of day.
    		calendar.set(Calendar.HOUR_OF_DAY, hour);
    		calendar.set(Calendar.MINUTE, 0);

    		String text;

    		if (LocalizationHelper.is24HourFormat(getContext())) {
                text = LocalizationHelper.formatShortTimeWithoutAMPM(calendar.getTime(), getContext());
    		} else {
                text = LocalizationHelper.formatHourAndAMPMOnly(calendar.getTime());
    		}
    		
    		canvas.drawText(text, width - rightOffset*2, marginTop - textOffset, hourPaint);

    		// The last hour closes the range, so it gets no minute labels below it.
    		if (hour < mEndHour) {
                for (int minuteMark = 15; minuteMark <= 45; minuteMark+= 15) {
                    // With a 120 px hour, the 15, 30 and 45 labels sit 30, 60 and 90 px below the
                    // hour line.
                    int marginTopMinutes = marginTop + ((getHourHeight() * minuteMark) / 60);
                    canvas.drawText(String.valueOf(minuteMark), width - rightOffset*2, marginTopMinutes - textOffset, minutePaint);
                }
    		}

    		// DRAW DIVIDERS
            canvas.drawRect(width - rightOffset, marginTop, width, marginTop + dividerHeight, mDividerPaint);
        }
    }

    private void drawCurrentTime(Canvas canvas) {
        Calendar ce = CalendarUtils.getCalendarInstanceForFirestoreIntegration();

        // do not draw current time beyond hours interval
        if (ce.get(Calendar.HOUR_OF_DAY) >= mStartHour && ce.get(Calendar.HOUR_OF_DAY) < mEndHour) {
            // Reached only for an hour in [mStartHour, mEndHour), so dateToMargin never returns
            // its -50 value here.
            int marginTop = dateToMargin(ce.get(Calendar.HOUR_OF_DAY), ce.get(Calendar.MINUTE));

            // draw current time
            canvas.drawRect(width - rightOffset, marginTop, width, marginTop + dividerHeight, mCurrentTimePaint);

            // draw circle on right
            int circleOffset = getResources().getDimensionPixelSize(R.dimen.offset_3dp);
            // Circle of radius circleOffset centred on the tick's left end and vertically on the
            // middle of the time line.
            currentTimeRect.set(width - circleOffset - rightOffset, marginTop - circleOffset + (dividerHeight/2), width + circleOffset - rightOffset, marginTop + circleOffset + (dividerHeight/2));
            canvas.drawOval(currentTimeRect, mCurrentTimePaint);
        }
    }

    /**
     * Returns the pixel bounds of text drawn at (x, y) with the paint's alignment. CENTER falls
     * through to RIGHT with half the width, so a 40 px text centred at x 100 starts at 80, and
     * RIGHT-aligned text at x 100 starts at 60.
     */
    private Rect getTextBoundsRect(String text, int x, int y, Paint p) {
        Rect rect = new Rect();
        p.getTextBounds(text, 0, text.length(), rect);

        int xShift = rect.width();
        switch(p.getTextAlign()) {
            case CENTER: xShift = xShift / 2; // no break because we want to subtract only half
            case RIGHT: x = x - xShift; break;
            case LEFT: break;
            default: x = 0;
        }

        rect.left+=x;
        rect.right+=x;
        rect.top+=y;
        rect.bottom+=y;

        return rect;
    }

    private int getHourHeight() {
        // Every hour has the same height; for example, 10 px times 12 gives 120 px.
        return shortestEventHeight * mMaxEventsForHour;
    }
    
	/**
	 * Uses only the hour and minute of the date, so the day part is ignored.
	 */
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
	 * hour and minute to margin
	 */
	public int dateToMargin(int hour, int minute) {
		// Times before the range get a fixed negative offset above the view's top edge.
		if (hour < mStartHour) {
			return -50; // don't show
		} else {
			int margin = 0;
			for (int i = mStartHour; i < hour; i++) {
				margin += getHourHeight();
			}

			if (hour < mStartHour && minute >= 0) {
				margin += (getHourHeight() * -1) / 5;
			} else {
				// The minute share of an hour, truncated; with start 8, 120 px hours and topOffset
				// 10, 9:30 gives 120 + 60 + 10 = 190.
				margin += (int) ((minute / 60.0) * getHourHeight());
			}
			return margin + topOffset;
		}
	}

	/**
	 * marginToHour, margin to hour
	 */
	public int marginToHour(int margin) {
		// Finds the first hour band whose bottom lies below the offset. Margin 250 with topOffset
		// 10 and 120 px hours gives offset 240; 240 < 240 fails, 240 < 360 holds, so the result is
		// mStartHour + 2. Offsets past the last band give mEndHour and negative ones give
		// mStartHour.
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

        // Pixel distance into the hour is scaled to minutes, then rounded to the nearest 5. Margin
        // 205 gives 75 px into hour 1, so 75 * 60 / 120 = 37, and (37 + 2) / 5 * 5 = 35. A result
        // of 60 is capped at 55 so it stays within the hour.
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
        // The hour argument is ignored because all hours share one height.
        return getHourHeight();
	}
	
	/**
	 * Get the view height
	 */
	public int getViewHeight() {
		// With 120 px hours over 0..24, topOffset 10 and bottomOffset 20, this gives 2880 + 30 =
		// 2910.
		return getHourHeight() * (mEndHour - mStartHour) + topOffset + bottomOffset;
	}

}
