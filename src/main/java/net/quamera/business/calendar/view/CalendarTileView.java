package net.quamera.business.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;
import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewCalendarTileBinding;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.common.base.utils.StringUtils;

/**
 *
 * View that represents calendar tile - it shows leading icon and text. Text in some case can have 2 lines: first is day and second year. Content can be aligned to the right or centered.
 *
 */
public class CalendarTileView extends RelativeLayout {

	/**
	 * Created in init(), which every constructor calls. All assign and show methods depend on it
	 * being non-null.
	 */
	private ViewCalendarTileBinding binding;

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

	private void init() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_calendar_tile, this, true);
	}

	/**
	 * Each call resets the icon and the text visibility because showArrow hides both texts. With
	 * oneMonthOnly only the capitalised month name is shown and the year line is hidden. Otherwise
	 * the medium date sits above a separate year line.
	 */
	public void assignDate(Date date, boolean oneMonthOnly) {
		binding.image.setImageResource(R.drawable.calendar_icon);
		binding.mainText.setVisibility(View.VISIBLE);
		if (!oneMonthOnly) {

			binding.mainText.setText(LocalizationHelper.formatMediumDate(date, getContext(), true, false));
			binding.year.setText(LocalizationHelper.formatYearOnly(date));
			binding.year.setVisibility(View.VISIBLE);
		}
		else {
			binding.mainText.setText(StringUtils.capitalizeFirstLetter(LocalizationHelper.formatMonthOnly(date)));
			binding.year.setVisibility(View.GONE);
		}
	}

	public void assignWeek(Calendar day) {
		binding.image.setImageResource(R.drawable.calendar_icon);
		// The week number follows this Calendar's first-day-of-week and minimal-days settings. The
		// year line shows the week-based year that this week belongs to.
		binding.mainText.setText("#" + day.get(Calendar.WEEK_OF_YEAR));
		binding.mainText.setVisibility(View.VISIBLE);
		binding.year.setText(String.valueOf(day.getWeekYear()));
		binding.year.setVisibility(View.VISIBLE);
	}

	public void showArrow(boolean toLeft) {
		if (toLeft) {
			binding.image.setImageResource(R.drawable.arrow_left_gray);
		}
		else {
			binding.image.setImageResource(R.drawable.arrow_right_gray);
		}
		binding.mainText.setVisibility(View.GONE);
		binding.year.setVisibility(View.GONE);
	}

	/**
	 * The cast requires binding.content to be a direct child of a FrameLayout in
	 * view_calendar_tile.
	 */
	public void alignRight() {
		((FrameLayout.LayoutParams)binding.content.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
	}

	public void center() {
		((FrameLayout.LayoutParams)binding.content.getLayoutParams()).gravity = Gravity.CENTER;
	}

}
