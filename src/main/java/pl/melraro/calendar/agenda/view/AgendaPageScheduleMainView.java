/*
 * Draws the time grid behind an agenda page and the overlays above its child views: vertical
 * day-column lines, hour lines with optional dashed quarter-hour marks, a current-time line, a
 * touch indicator bar and dashed empty-shift marks. The constructor must load the schedule config
 * before initView, because the no-argument initData reads paddings and hour sizing from it. The
 * hour height, derived from the shortest event height and the minimum event duration, links the
 * drawing to the public conversions between times and vertical margins. A Timer, tied to window
 * attachment and current-time visibility, redraws every five seconds so the current-time line
 * moves.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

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

import pl.melraro.calendar.R;
import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.util.UiUtils;

class AgendaPageScheduleMainView extends RelativeLayout {
    private final static String TAG = AgendaPageScheduleMainView.class.getSimpleName();

	private AgendaConfig.ScheduleConfig mScheduleConfig;

	private Paint mIndicatorPaint;
	private Paint mCurrentTimePaint;
	private Paint mDividerPaint;
	private Paint mVerticalDividerPaint;
    private Paint mHoursDividerPaint;
	private Paint mEmptyShiftPaint;
	/**
	 * Pixels subtracted from the screen width before it is split into day columns in DAY and
	 * WEEK_MERGED layouts.
	 */
	private int mLeftOffset;
	protected AgendaMode mAgendaMode;
    private boolean mGapTimeSettings;

    private List<DayInfo> mDayInfo;
    private boolean mLeftContentVisible;
	/**
	 * Touch indicator position in view pixels; removeIndicator sets both to -1.
	 */
	private int mIndicatorPosX;
	private int mIndicatorPosY;
	private int mTopPadding;
	private int mBottomPadding;
	/**
	 * Number of shortest events that fit in one hour, which scales the hour height.
	 */
	private int mMaxEventsForHour;
    private boolean mDrawHourDividersForNormalHour;
	private int mStartHour;
	private int mEndHour;
	private int mHeightInWeekMode;
	/**
	 * Only used when the hour-based layout does not apply; each entry is a height counted in
	 * half-hours.
	 */
	private List<Integer> mDividersHeight;

    /**
     * Null while detached, so onAttachedToWindow knows it may start a new one.
     */
    private Timer mTimer;
    private boolean mIsCurrentTimeVisible;
    private static final long REFRESH_INTERVAL = 5000;
	/**
	 * Upper clamp for the padded end hour in setupHours.
	 */
	public static final int MAX_HOUR = 24;

	private ArrayList<Hours> mEmptyShifts;

	public AgendaPageScheduleMainView(Context context, AgendaConfig config, int leftOffsetHeaders,
			List<DayInfo> dayInfo) {
		super(context);
		mLeftOffset = leftOffsetHeaders;
		mDayInfo = dayInfo;
        mAgendaMode = AgendaMode.DAY;
        initData(config);
		initView(null);
	}

	private void initData(AgendaConfig config) {
		mScheduleConfig = config.getScheduleConfig();
        setTimeFormats(DateFormat.getTimeInstance(DateFormat.SHORT), DateFormat.getTimeInstance(DateFormat.SHORT));
        mStartHour = 0;
		mEndHour = 24;
		mIndicatorPosY = -1;
		mIndicatorPosY = -1;
		mEmptyShifts = new ArrayList<Hours>();
	}

    public void setTopPadding(int topPadding) {
		mTopPadding = topPadding;
	}

	public AgendaConfig.ScheduleConfig getScheduleConfig() {
		return mScheduleConfig;
	}

	public void setLeftContentVisible(boolean leftContentVisible) {
		mLeftContentVisible = leftContentVisible;
	}

	public void setTimeFormats(DateFormat timeFormat, DateFormat timeAxisFormat) {
        invalidate();
	}

	public void setupHours(int startHour, int endHour) {
        Log.d(TAG, "setupHours start = "+startHour+" end = "+endHour);
		// The shown range is padded by the config's hour offset and clamped to 0..24, e.g. 8..18
		// with offset 1 gives 7..19, and 0..24 stays 0..24.
		mStartHour = Math.max(startHour - mScheduleConfig.getHourOffset(), 0);
		mEndHour = Math.min(endHour + mScheduleConfig.getHourOffset(), MAX_HOUR);
	}

	public void setupHeightAndDividersInWeekMode(int heightInWeekMode, List<Integer> dividersHeight) {
		mHeightInWeekMode= heightInWeekMode;
		mDividersHeight = dividersHeight;
	}

    public void drawHourDividersForNormalHourEnabled(boolean isNormalHour){
        mDrawHourDividersForNormalHour = isNormalHour;
    }

    public void setGapTimeSettings(boolean isGapTime){
        mGapTimeSettings = isGapTime;
    }

	public int getTopPadding() {
		return mTopPadding;
	}

	public int getBottomPadding() {
		return mBottomPadding;
	}

    /**
     * Acts only on a real change, so repeated calls with the same value don't start extra timers.
     */
    public void setCurrentTimeVisibility(boolean visible) {
        if(mIsCurrentTimeVisible != visible) {
            mIsCurrentTimeVisible = visible;
            if (mIsCurrentTimeVisible) {
                startCurrentTimeUpdater();
            } else {
                stopCurrentTimeUpdater();
            }
        }
    }

    public boolean getCurrentTimeVisibility(){
        return mIsCurrentTimeVisible;
    }

	private void initView(AttributeSet attrs) {
		// A ViewGroup skips onDraw by default; without this the grid drawn in onDraw would never
		// appear.
		setWillNotDraw(false);
		// This is the no-argument overload. It needs mScheduleConfig, so initData(config) must run
		// first. It also turns current-time visibility on, so every new view starts the updater
		// once attached.
		initData();
        if(mIsCurrentTimeVisible) {
            startCurrentTimeUpdater();
        }
	}

	private void startCurrentTimeUpdater(){
        // A view that is not attached starts its timer at attach, so none is left running.
        if (getWindowToken() == null) {
            return;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, and postInvalidate can be called
                // from there while invalidate needs the UI thread.
                postInvalidate();
            }
        }, 0, REFRESH_INTERVAL);
    }

	private void stopCurrentTimeUpdater(){
		if(mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
		}
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The null check keeps a second timer from starting when one was already started after
		// attaching.
		if (mIsCurrentTimeVisible && mTimer == null) {
			startCurrentTimeUpdater();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopCurrentTimeUpdater();
		// Clearing the reference lets the next attach pass the null check in onAttachedToWindow.
		mTimer = null;
		super.onDetachedFromWindow();
	}


	protected void initData() {
        mIsCurrentTimeVisible = true;
		mTopPadding = mScheduleConfig.getContentTopOffset();
		mBottomPadding = mScheduleConfig.getContentBottomOffset();
		// Integer division, e.g. a 15-minute minimum gives 4 and a 25-minute one gives 2; the
		// config's minimum duration must be nonzero.
		mMaxEventsForHour = 60 / mScheduleConfig.getEventMinDuration();
		initPaints();
	}

	private void initPaints() {
		mDividerPaint = new Paint();
		mDividerPaint.setAntiAlias(true);
		mDividerPaint.setColor(mScheduleConfig.getColorDivider());

		mVerticalDividerPaint = new Paint();
		mVerticalDividerPaint.setAntiAlias(true);
		mVerticalDividerPaint.setColor(mScheduleConfig.getColorVerticalDivider());

        mHoursDividerPaint = new Paint();
        mHoursDividerPaint.setAntiAlias(true);
        mHoursDividerPaint.setColor(mScheduleConfig.getColorDivider());
        mHoursDividerPaint.setStyle(Paint.Style.STROKE);
        mHoursDividerPaint.setStrokeWidth(mScheduleConfig.getDivider());
        // Dashes of 8 pixels on and 2 off, shifted by 4 so they don't start flush with the left
        // edge.
        mHoursDividerPaint.setPathEffect(new DashPathEffect(new float[]{8,2},4));


		mEmptyShiftPaint = new Paint();
		mEmptyShiftPaint.setAntiAlias(true);
		mEmptyShiftPaint.setColor(getResources().getColor(R.color.yellow_label));
		mEmptyShiftPaint.setStyle(Paint.Style.STROKE);
		mEmptyShiftPaint.setStrokeWidth(mScheduleConfig.getDivider());
		// Longer 20-on, 5-off dashes set empty-shift marks apart from the quarter-hour lines.
		mEmptyShiftPaint.setPathEffect(new DashPathEffect(new float[]{20, 5}, 0));

		mCurrentTimePaint = new Paint();
		mCurrentTimePaint.setAntiAlias(true);
		mCurrentTimePaint.setColor(mScheduleConfig.getColorCurrentTimeBackground());

		mIndicatorPaint = new Paint();
		mIndicatorPaint.setAntiAlias(true);
		mIndicatorPaint.setColor(mScheduleConfig.getColorIndicatorBackground());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        // onDraw runs before the children are drawn, so the grid lines end up beneath the event
        // views.
        if(!mGapTimeSettings) {
            drawDividers(canvas);
        }
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so everything after this call lands on top of them.
		super.dispatchDraw(canvas);

        if(mGapTimeSettings){
            return;
        }

        if (mIsCurrentTimeVisible) {
            // The current-time line is drawn only when one day is shown, as a single horizontal
            // line across the page.
            if ((mAgendaMode == AgendaMode.DAY) || (mDayInfo.size() == 1)) {
                drawCurrentTime(canvas);
            }
        }

        drawTimeIndicator(canvas);

		// setEmptyShifts can store null, so the list is checked here.
		if (mEmptyShifts != null) {
			for (Hours hours : mEmptyShifts) {
				drawEmptyShifts(canvas, hours.getFromHourAsHour(), hours.getTillHourAsHour());
			}
		}
	}

	private Rect drawTimeIndicator(Canvas canvas) {

        int dividerStartPoint = getMainContentOffset();
		canvas.drawRect(dividerStartPoint, mIndicatorPosY,
				mIndicatorPosX, mIndicatorPosY + mScheduleConfig.getDivider(), mIndicatorPaint);
		return null;
	}

	public int getMainContentOffset(){
		return 0;
    }

    private void drawDividers(Canvas canvas) {
        if (mDayInfo != null && mDayInfo.size() > 0) {

			// Up to 4.5 columns share the width, e.g. a 1080-pixel screen with a 90-pixel offset
			// gives 990/3 = 330 for 3 days and 990/4.5 = 220 for 10 days.
			int dataWidth = (int) (((UiUtils.getScreenWidth(getContext())
					- mLeftOffset) / Math.min(mDayInfo.size(), 4.5f)));
			if (mDayInfo.size() == 1 && mLeftContentVisible) {
				// A single day with the left content shown takes all the width that the left
				// content leaves.
				dataWidth = UiUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.left_content_width);
			}
			int dataCount = mDayInfo.size();
			if (mAgendaMode == AgendaMode.WEEK) {
                // WEEK always splits the width after the first column into 7, draws its own line
                // at x = 0, and ignores the number of days.
                dataWidth = (int) (((UiUtils.getScreenWidth(getContext()) - getResources().getDimension(R.dimen.calendar_schedule_work_schedule_week_first_column_width))/ 7f));
				canvas.drawRect(0, mTopPadding, mScheduleConfig.getDivider(), canvas.getHeight() - mBottomPadding,
						mVerticalDividerPaint);
                dataCount = 7;
			} else if (mAgendaMode == AgendaMode.WEEK_MERGED) {
				dataWidth = (UiUtils.getScreenWidth(getContext()) - mLeftOffset) / 7;
				dataCount = 7;
			}
			// Starting at 1 leaves out a line at x = 0, so n columns get n - 1 separators.
			for (int i = 1; i < dataCount; i++) {
				canvas.drawRect(i * dataWidth, mTopPadding, i * dataWidth
						+ mScheduleConfig.getDivider(), canvas.getHeight() - mBottomPadding,
						mVerticalDividerPaint);
			}
		}

        int dividerStartPoint = getMainContentOffset();
        int dividerProgress= mTopPadding;
		// This condition must match getViewHeight so the lines fit the height the view reports.
		if (mAgendaMode == AgendaMode.DAY || mAgendaMode == AgendaMode.WEEK_MERGED || mDayInfo.size() == 1) {
			for (int i = mStartHour; i <= mEndHour; i++) {
				// The first line sits at the top padding and every later one is one hour lower, so
				// the range 7..19 gives 13 lines.
				if (i != mStartHour) {
                    if(mDrawHourDividersForNormalHour) {
                        // dashed quarter-hour lines inside the hour
                        for (int j = 1; j <= 3; j++) {

                            Path path = new Path();
                            path.moveTo(
                                    dividerStartPoint,
                                    (int) (dividerProgress + getHourHeight() * ((float) j / 4f)));
                            path.lineTo(
                                    canvas.getWidth(),
                                    (int) (dividerProgress + getHourHeight() * ((float) j / 4f)));
                            canvas.drawPath(path, mHoursDividerPaint);
                        }
                    }
					dividerProgress += getHourHeight();
				}
				canvas.drawRect(dividerStartPoint, dividerProgress, canvas.getWidth(), dividerProgress + mScheduleConfig.getDivider(),
						mDividerPaint);
			}
		} else {
            // mDividersHeight must be set through setupHeightAndDividersInWeekMode before the view
            // draws in this layout.
            for (int i = 0; i < mDividersHeight.size(); i++) {
                canvas.drawRect(dividerStartPoint, dividerProgress, canvas.getWidth(), dividerProgress+mScheduleConfig.getDivider(), mDividerPaint);
				// Each entry counts half-hours, e.g. an entry of 3 with an 80-pixel hour moves
				// down 120 pixels.
				dividerProgress += mDividersHeight.get(i) * getHourHeight() / 2;
            }
            // The closing line ends exactly at the final position and spans from x = 0.
            canvas.drawRect(0, dividerProgress - mScheduleConfig.getDivider(), canvas.getWidth(), dividerProgress,
                    mDividerPaint);
		}
	}

	private Rect drawCurrentTime(Canvas canvas) {
		int currentDividerStartPoint = getMainContentOffset();

		int currentTimeMargin = dateToMarginForCurrentTime(CalendarUtils.getCalendarInstance(getContext()).getTime());
		canvas.drawRect(currentDividerStartPoint, currentTimeMargin, canvas.getWidth(), currentTimeMargin
				+ mScheduleConfig.getDivider(), mCurrentTimePaint);
		return null;
	}

	private Rect drawEmptyShifts(Canvas canvas, Hour fromHour, Hour toHour) {
		int currentDividerStartPoint = getMainContentOffset();

		// The off-view variant is used, so shift bounds outside the shown hours fall outside the
		// view rather than clamping to its edge.
		int emptyShiftFrom = dateToMarginForCurrentTime(fromHour.getHour(), fromHour.getMinute());
		int emptyShiftTill = dateToMarginForCurrentTime(toHour.getHour(), toHour.getMinute());

		Path p1 = new Path();
		p1.moveTo(currentDividerStartPoint, emptyShiftFrom);
		p1.lineTo(canvas.getWidth(), emptyShiftFrom);

		Path p2 = new Path();
		// The till line is indented by offset_xsmall so it stays distinct when it meets the next
		// shift's from line.
		currentDividerStartPoint = currentDividerStartPoint + getResources()
				.getDimensionPixelSize(R.dimen.offset_xsmall);
		p2.moveTo(currentDividerStartPoint, emptyShiftTill);
		p2.lineTo(canvas.getWidth(), emptyShiftTill);

		canvas.drawPath(p1, mEmptyShiftPaint);
		canvas.drawPath(p2, mEmptyShiftPaint);
		return null;
	}

	public int getHours() {
		// Number of hour rows shown, e.g. 7..19 gives 12.
		return mEndHour - mStartHour;
	}


	public int getHourHeight() {
		// For example, a 20-pixel shortest event with 4 per hour gives an 80-pixel hour.
		return mScheduleConfig.getShortestEventHeight() * mMaxEventsForHour;
	}

	public int getShortestEventHeight() {
		return mScheduleConfig.getShortestEventHeight();
	}

	/**
	 * Reads the hour and minute in the calendar from CalendarUtils and delegates to the clamping
	 * overload.
	 */
	public int dateToMargin(Date date) {
		Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
		calendar.setTime(date);
		return dateToMargin(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
	}

    public int dateToMarginForCurrentTime(Date date) {
		Calendar calendar = CalendarUtils.getCalendarInstance(getContext());
		calendar.setTime(date);
		return dateToMarginForCurrentTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
	}

	/**
	 * Top of the given hour's row without clamping, e.g. hour 9 with start 7, hour 80 and padding
	 * 10 gives 170.
	 */
	private int hourToMargin(int hour) {
		int margin = mTopPadding;
		for (int i = mStartHour; i < hour; i++) {
			margin += getHourHeight();
		}
		return margin;
	}

	public int dateToMargin(int hour, int minute) {
		// Times past the shown range snap to the end hour's line and times before it snap to the
		// top, so events always stay inside the grid.
		if (hour > mEndHour || (hour == mEndHour && minute != 0)) {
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
		// With start 7, hour 80 and padding 10, 9:30 gives 160 + 40 + 10 = 210, and 20:15 with end
		// 19 clamps to 19:00, giving 970.
		margin += (int) (((double) minute / 60.0) * (double) getHourHeight()) + (mTopPadding);
		return margin;
	}

    // times outside the shown hours are placed just off the visible area
    public int dateToMarginForCurrentTime(int hour, int minute) {
        if (hour > mEndHour || (hour == mEndHour && minute != 0)) {
            // Returning 15 pixels past the height or above the top keeps the current-time and
            // shift lines out of view.
            return getViewHeight()+15;
        } else if (hour < mStartHour) {
            return -15;
        }

        int margin = 0;
        for (int i = mStartHour; i < hour; i++) {
            margin += getHourHeight();
        }
        margin += (int) (((double) minute / 60.0) * (double) getHourHeight()) + (mTopPadding);
        return margin;
    }

	public int marginToHour(int top) {
		// Walks the cumulative hour heights, e.g. top 210 minus padding 10 gives 200, which is
		// below 80 and 160 but under 240, so it returns 9.
		top -= mTopPadding;
		int totalHeight = 0;
		int i = mStartHour;
		while (i < mEndHour) {
			totalHeight += getHourHeight();
			if (top < totalHeight) {
				return i;
			}
			i++;
		}

		// Anything at or below the last row maps to the end hour.
		return mEndHour;
	}

	public int marginToMinutes(int top) {
		int hour = marginToHour(top);
		int hourStartPos = hourToMargin(hour);
		int hourHeight = getHourHeight();
		int tapHeight = top - hourStartPos;
		int minute = (60 * tapHeight / hourHeight);
		int eventMinDuration = mScheduleConfig.getEventMinDuration();
		// Rounds to the nearest step, e.g. top 248 gives 60 * 78 / 80 = 58, then (58 + 7) / 15 *
		// 15 = 60.
		minute = ((minute + eventMinDuration / 2) / eventMinDuration) * eventMinDuration;
		// A result of 60 would roll into the next hour, so it becomes the last slot of this hour,
		// 45 in the example above.
		if (minute == 60) {
			minute -= eventMinDuration;
		}
		return minute;
	}

	public int hourHeight(int hour) {
		return getHourHeight();
	}

	public int getViewHeight() {
		// The hour-based height applies in the same modes where drawDividers draws hour lines;
		// other modes use the height set for week mode.
		if (mAgendaMode == AgendaMode.DAY || mAgendaMode == AgendaMode.WEEK_MERGED || mDayInfo.size() == 1) {
			return getTopPadding() + getBottomPadding() + getHourHeight() * getHours();
		} else {
			return mHeightInWeekMode;
		}

	}

	public void setAgendaMode(AgendaMode mode) {
		this.mAgendaMode = mode;
	}

	public void showIndicator(int top, int left) {
		int hour = marginToHour(top);
		int minutes = marginToMinutes(top);
		Calendar c = CalendarUtils.getCalendarInstance(getContext());
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minutes);
		// dispatchDraw draws the bar from these coordinates on the next redraw.
		mIndicatorPosY = top;
		mIndicatorPosX = left;
		postInvalidate();
	}

	public void removeIndicator() {
		mIndicatorPosY = -1;
		mIndicatorPosX = -1;
		postInvalidate();
	}

	public void setEmptyShifts(ArrayList<Hours> emptyShifts) {
		// The list is kept as given and no redraw is requested here; it shows on the next draw,
		// such as the timer's.
		mEmptyShifts = emptyShifts;
	}

}
