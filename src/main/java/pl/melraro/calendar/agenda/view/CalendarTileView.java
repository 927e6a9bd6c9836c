/*
 * Shows one calendar tile as a date, a week number with its year, or a left or right arrow. Every
 * constructor inflates the tile layout into this RelativeLayout and binds its child views, so the
 * display methods can be called right after construction. Each display method sets the visibility
 * of the content and image views itself, so a tile can switch between modes in any order.
 * alignRight and center only add rules to the children's existing layout params.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.quamera.business.lib.views.ProximaView;

import pl.melraro.calendar.R;

public class CalendarTileView extends RelativeLayout {

	// layout components
	private ProximaView mMonthView;
	private ProximaView mDayView;
	private ProximaView mYearView;
	private View mContentView;
	private ImageView mImageView;

	// constructor
	public CalendarTileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CalendarTileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CalendarTileView(Context context) {
		super(context);
		init();

	}

	// init
	private void init() {
		initData();
		findViews();
		confViews();
	}

	private void initData() {
	}

	// find components on screen
	private void findViews() {
		// find components by view
		LayoutInflater.from(getContext()).inflate(R.layout.view_calendar_tile, this, true);
		// Inflating with attachToRoot true makes the layout's children children of this view,
		// which is why the lookups below search this view.
		mContentView = findViewById(R.id.content);
		mMonthView = (ProximaView) findViewById(R.id.month);
		mDayView = (ProximaView) findViewById(R.id.day);
		mYearView = (ProximaView) findViewById(R.id.year);
		mImageView = (ImageView) findViewById(R.id.image);
	}

	private void confViews() {
	}

	// Date
	public void assignDate(Date date, boolean using) {
		mImageView.setVisibility(GONE);
		mContentView.setVisibility(VISIBLE);
		mMonthView.setVisibility(VISIBLE);
		if (using == false) {
			// Each call builds formatters in the default locale; for the fifth day of a month,
			// "dd" gives "05", "MMM" an abbreviated month name and "yyyy" a four-digit year.
			mMonthView.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(date));
			mDayView.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(date));
			mYearView.setText(new SimpleDateFormat("yyyy", Locale.getDefault()).format(date));
		} else {
			// With using set, only the day view gets new text, the abbreviated month, in a larger
			// font with extra top and bottom padding on the content; the month and year views keep
			// whatever text they held before.
			mContentView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.offset_large), 0,
					getResources().getDimensionPixelSize(R.dimen.offset_medium));
			mDayView.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_xlarge));
			mDayView.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(date));
		}

	}

	// Week
	public void assignWeek(Calendar calendar) {
		mImageView.setVisibility(GONE);
		mContentView.setVisibility(VISIBLE);
		mMonthView.setVisibility(GONE);
		// For example, week 7 shows "#7". WEEK_OF_YEAR follows the calendar's first-day-of-week
		// and minimal-days settings.
		// The year is the week-based year that this week belongs to.
		mDayView.setText("#" + calendar.get(Calendar.WEEK_OF_YEAR));
		mYearView.setText(String.valueOf(calendar.getWeekYear()));
	}

	// Arrow
	public void showArrow(boolean isLeft) {
		mContentView.setVisibility(GONE);
		mImageView.setVisibility(VISIBLE);
		if (isLeft) {
			mImageView.setImageResource(R.drawable.arrow_left);
		} else {
			mImageView.setImageResource(R.drawable.arrow_right);
		}
	}

	/**
	 * Rules are added to the current layout params and no method here removes them, so calling
	 * this again changes nothing.
	 */
	public void alignRight() {
		((LayoutParams) mContentView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		((LayoutParams) mImageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	}

	public void center() {
		((LayoutParams) mContentView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
	}
}
