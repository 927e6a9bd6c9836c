/*
 * A row for one date of a repeating booking. assignRepeatingBookingDates writes the formatted date
 * and time range. When a booking status is given, it shows that status with an arrow and hides the
 * remove button; otherwise it shows the remove button and the arrow according to the caller's
 * flags. Tapping remove reports onRemoveClicked, and tapping elsewhere on the row reports
 * onEditClicked, both with the dates last assigned. confRemove keeps the dates text's left margin
 * in step with whether the remove button takes the space.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewRepeatingExtraBookingBinding;
import net.quamera.business.lib.data.business.appointment.BookingStatus;
import net.quamera.business.lib.data.business.appointment.RepeatingBookingDates;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.common.base.utils.StringUtils;

public class RepeatingExtraBookingView extends LinearLayout {

    private Listener listener;
    private ViewRepeatingExtraBookingBinding binding;
    /**
     * The dates last passed to assign, handed back in both listener callbacks; null before the
     * first assign.
     */
    private RepeatingBookingDates repeatingBookingDates;

    // *********************************************************************************************************************
    //! CONSTRUCTORS
    // *********************************************************************************************************************

    public RepeatingExtraBookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RepeatingExtraBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RepeatingExtraBookingView(Context context) {
        super(context);
        initView();
    }


    // *********************************************************************************************************************
    //! PRIVATE METHODS
    // *********************************************************************************************************************

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_repeating_extra_booking, this, true);

        // Handlers read listener and repeatingBookingDates at click time; without a listener the
        // click is dropped.
        binding.remove.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemoveClicked(repeatingBookingDates);
            }
        });

        // Registered on this view itself; taps on the remove button go to its own handler instead.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditClicked(repeatingBookingDates);
            }
        });
    }


    // *********************************************************************************************************************
    //! PUBLIC METHODS
    // *********************************************************************************************************************

    public void assignRepeatingBookingDates(RepeatingBookingDates repeatingBookingDates, BookingStatus bookingStatus, boolean removeButtonVisible, boolean arrowButtonVisible) {
        this.repeatingBookingDates = repeatingBookingDates;
        boolean withYear = DateUtils.isSameYear(CalendarUtils.getCalendarInstance().getTime(), repeatingBookingDates.getBookedFromAsDate());
        // Builds HTML so the date and a trailing bullet are bold and the start-to-end times follow
        // in normal weight.
        binding.dates.setText(ContextUtils.fromHtml(StringUtils.formatSafe("<b>%s \u2022 </b>%s", LocalizationHelper.formatMediumDate(repeatingBookingDates.getBookedFromAsDate(), getContext(), withYear),
                (LocalizationHelper.formatShortTimes(repeatingBookingDates.getBookedFromAsDate(), repeatingBookingDates.getBookedTillAsDate(), getContext())))));
        // A status takes precedence over both flags: the status and the arrow are shown and remove
        // is always hidden.
        if (bookingStatus != null) {
            binding.status.setVisibility(View.VISIBLE);
            binding.status.setBookingStatus(bookingStatus);
            binding.arrow.setVisibility(View.VISIBLE);
            confRemove(false);
        } else {
            binding.status.setVisibility(View.GONE);
            // Without a status, both buttons follow the caller's flags.
            confRemove(removeButtonVisible);
            if (arrowButtonVisible) {
                binding.arrow.setVisibility(View.VISIBLE);
            } else {
                binding.arrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When remove is hidden, the dates text takes a 16dp left margin in its place; when it is
     * shown, the margin is 0. The layout params are changed in place.
     */
    private void confRemove(boolean visible) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.dates.getLayoutParams();
        if (visible) {
            binding.remove.setVisibility(View.VISIBLE);
            lp.leftMargin = 0;
        } else {
            binding.remove.setVisibility(View.GONE);
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
        }
    }

    /**
     * Replaces any earlier listener; null stops both callbacks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // *********************************************************************************************************************
    //! NESTED CLASSES
    // *********************************************************************************************************************

    public interface Listener {

        void onRemoveClicked(RepeatingBookingDates repeatingBookingDates);
        void onEditClicked(RepeatingBookingDates repeatingBookingDates);

    }
}
