/*
 * Compound tile view that shows either a calendar icon with a date, month or week number, or a
 * left or right arrow alone. Each constructor inflates the same bound layout, so the binding is
 * set before any public method runs. The assign and arrow methods share the same icon, main text
 * and year views, and each one sets the visibility of the views it uses, so a tile can be switched
 * between modes in any order.
 */
package net.quamera.business.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;
import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewCalendarTileBinding;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.LocalizationHelper;

public class CalendarTileView extends RelativeLayout {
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
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true makes the layout's views children of this view, and the
        // binding keeps the references the other methods use.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_calendar_tile, this, true);
    }

    public void assignDate(Date date, boolean onlyMonth) {
        binding.image.setImageResource(R.drawable.calendar_icon);
        // Set visible on both branches because showArrow may have hidden the main text earlier on
        // this same tile.
        binding.mainText.setVisibility(VISIBLE);
        if (!onlyMonth) {
            binding.mainText.setText(LocalizationHelper.formatMediumDate(date, getContext(), true, false));
            binding.year.setText(LocalizationHelper.formatYearOnly(date));
            binding.year.setVisibility(VISIBLE);
        } else {
            // Month-only mode shows just the capitalized month name and removes the year row
            // entirely, so it takes up no space.
            binding.mainText.setText(StringUtils.capitalizeFirstLetter(LocalizationHelper.formatMonthOnly(date)));
            binding.year.setVisibility(GONE);
        }
    }

    /**
     * WEEK_OF_YEAR and YEAR are independent Calendar fields, so the year shown is the week-based
     * year, the one the week belongs to around the turn of the year.
     */
    public void assignWeek(Calendar calendar) {
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        binding.image.setImageResource(R.drawable.calendar_icon);
        // The week number is shown with a leading '#', so week 7 reads as "#7".
        binding.mainText.setText("#" + week);
        binding.mainText.setVisibility(VISIBLE);
        binding.year.setText(String.valueOf(calendar.getWeekYear()));
        binding.year.setVisibility(VISIBLE);
    }

    public void showArrow(boolean showLeftArrow) {
        if (showLeftArrow) {
            binding.image.setImageResource(R.drawable.arrow_left_gray);
        } else {
            binding.image.setImageResource(R.drawable.arrow_right_gray);
        }
        // In arrow mode only the icon stays, and both text rows are removed from the layout.
        binding.mainText.setVisibility(GONE);
        binding.year.setVisibility(GONE);
    }

    /**
     * The cast requires the content view's parent to use FrameLayout params; only the existing
     * params object is changed and no layout is requested, so the new gravity applies from the
     * next layout pass.
     */
    public void alignRight() {
        ((FrameLayout.LayoutParams) binding.content.getLayoutParams()).gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    }

    public void center() {
        ((FrameLayout.LayoutParams) binding.content.getLayoutParams()).gravity = Gravity.CENTER;
    }
}
