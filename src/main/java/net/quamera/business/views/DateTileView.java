/*
 * Date tile that inflates its layout through data binding and fills three labels, month, day and
 * time, from a Date. assignDate chooses each label's text, font and visibility from the fullView
 * and withTime flags, and colours the labels by whether the view is enabled at that moment.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.Calendar;
import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewDateTileBinding;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;

public class DateTileView extends RelativeLayout {

    private ViewDateTileBinding binding;
    private Date mDate;
    private boolean mFullView;
    private Calendar mNow;
    private boolean mWithTime;
    private Integer mLeftColor;

    public DateTileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DateTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateTileView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.view_date_tile, this, true);
        if (isInEditMode()) {
            return;
        }

        // Captured once at construction, so the same-year check compares against the year when the
        // view was created; in layout-editor preview it stays unset.
        mNow = CalendarUtils.getCalendarInstance();
    }

    public void assignDate(Date date, boolean fullView, boolean withTime) {
        mDate = date;
        mFullView = fullView;
        mWithTime = withTime;

        if (fullView) {
            // Today's date with time shows the today string in semi-bold in place of a month;
            // otherwise the year is added to the month only when it differs from mNow's year.
            if (withTime && DateUtils.isToday(date)) {
                binding.month.setText(R.string.today);
                binding.month.setTypeface(FontUtils.getTypefaceSemiBold(getContext()));
            }
            else {
                if (DateUtils.isSameYear(mDate, mNow.getTime())) {
                    binding.month.setText(LocalizationHelper.formatMonthOnly(date));
                }
                else {
                    binding.month.setText(LocalizationHelper.formatMonthAndYearOnly(date));
                }
                binding.month.setTypeface(FontUtils.getTypefaceRegular(getContext()));
            }
            // Colours follow isEnabled() at assignment time, so a later change of enabled state
            // shows only after the next assignDate.
            binding.month.setTextColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.gray_very_dark : R.color.gray_very_light));
            binding.day.setText(LocalizationHelper.formatDayOnly(date));
            binding.month.setVisibility(VISIBLE);
            binding.day.setVisibility(VISIBLE);
        }
        else {
            // In compact mode month and day are hidden, leaving only the bottom label.
            binding.month.setVisibility(GONE);
            binding.day.setVisibility(GONE);
        }

        if (withTime) {
            binding.time.setText(LocalizationHelper.formatShortTime(date, getContext()));
        }
        else {
            // Without time the bottom label shows the year instead.
            binding.time.setText(LocalizationHelper.formatYearOnly(date));
        }

        binding.time.setTextColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.gray_very_dark : R.color.gray_very_light));
        binding.day.setTextColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.gray_very_dark : R.color.gray_very_light));
    }
}
