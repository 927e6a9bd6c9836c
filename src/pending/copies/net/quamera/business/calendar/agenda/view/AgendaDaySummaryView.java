/*
 * Shows a LinearLayout that inflates view_agenda_day_summary into itself and fills it from a
 * DaySummary through assign. Each of the three constructors calls init, which inflates the layout
 * attached to this view and routes clicks on the hours label to the listener. assign stores the
 * day's date, which the click handler later passes to Listener.onOpenHoursClicked. It then sets
 * the date text, the opening hours, either the empty state or the totals, the divider, and the
 * clock icon.
 */
package net.quamera.business.calendar.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.Calendar;
import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.calendar.agenda.data.DaySummary;
import net.quamera.business.databinding.ViewAgendaDaySummaryBinding;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;

// this class holds information about summary of appointments in particular day
public class AgendaDaySummaryView extends LinearLayout {

    /**
     * Set by assign. Until the first assign it is null, and an hours click passes null to the
     * listener.
     */
    private Date date;
    private Listener listener;

    public interface Listener {

        void onOpenHoursClicked(Date date);
    }

    private ViewAgendaDaySummaryBinding binding;

    public AgendaDaySummaryView(Context context) {
        super(context);
        init();
    }

    public AgendaDaySummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AgendaDaySummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_agenda_day_summary, this, true);
        binding.hours.setOnClickListener(v -> {
            // Reads the field once into a local, so the null check and the call use the same
            // listener.
            Listener listener = this.listener;
            if (listener != null) listener.onOpenHoursClicked(date);
        });
    }

    public void assign(DaySummary daySummary, Calendar selectedDate, boolean drawDivider, boolean showClock, boolean forceEmpty) {
        date = daySummary.getDate();
        // The year test compares against the selected date, not today, and is passed to the date
        // formatter.
        boolean isSameYear = DateUtils.isSameYear(selectedDate.getTime(), daySummary.getDate());
        binding.date.setText(LocalizationHelper.formatMediumDateWithWeekday(daySummary.getDate(), getContext(), isSameYear));

        // An empty hours list means the day is off.
        if (daySummary.getHours().size() == 0) {
            binding.hours.setText(R.string.day_off);
        } else {
            // The span runs from the first entry's start to the last entry's end, and any gaps are
            // dropped. For example, entries 9-12 and 13-17 show as 9-17.
            final Hour from = daySummary.getHours().get(0).getStartHour();
            final Hour to = daySummary.getHours().get(daySummary.getHours().size() - 1).getEndHour();
            binding.hours.setText(LocalizationHelper.formatHours(getContext(), from, to));
        }

        // forceEmpty shows the empty state even when agenda data exists.
        if (forceEmpty || daySummary.getAgenda() == null) {
            binding.emptyTitle.setVisibility(View.VISIBLE);
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.summaryView.setVisibility(View.GONE);
            // These are the image's existing layout params, changed in place below.
            MarginLayoutParams params = (MarginLayoutParams) binding.emptyImage.getLayoutParams();

            if (daySummary.getHours().size() == 0) {
                binding.emptyTitle.setText(R.string.calendar_agenda_day_off_description);
                binding.emptyImage.setImageResource(R.drawable.closed);
                // The day-off image gets no top margin; the no-appointments image gets the
                // offset_8dp dimension.
                params.topMargin = 0;
            } else {
                binding.emptyTitle.setText(R.string.no_results_customer_no_appointments);
                binding.emptyImage.setImageResource(R.drawable.empty_appointments_small);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
            }
        } else {
            binding.emptyTitle.setVisibility(View.GONE);
            binding.emptyImage.setVisibility(View.GONE);

            // Totals appear only at RECEPTION access level or higher. Below that, the summary and
            // both empty views are all hidden.
            if (AccessLevelUtils.isAtLeast(AccessLevel.RECEPTION)) {
                binding.summaryView.setVisibility(View.VISIBLE);
                binding.summaryView.assign(
                        daySummary.getAgenda().getTotalAmount(),
                        String.valueOf(daySummary.getAgenda().getAppointments()),
                        String.valueOf(daySummary.getAgenda().getNewCustomers())
                );
            } else {
                binding.summaryView.setVisibility(View.GONE);
            }
        }

        // Visibility is set on every call in both cases, so a reused view never keeps a stale
        // divider.
        if (drawDivider) binding.divider.setVisibility(VISIBLE);
        else binding.divider.setVisibility(GONE);

        // When showClock is false, all compound drawables are removed. When it is true, the
        // drawables are left as they are.
        if (!showClock) binding.hours.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public View getHoursView() {
        // Returns the same label whose clicks are forwarded to the listener.
        return binding.hours;
    }

    public void setListener(Listener listener) {
        // Passing null is allowed; clicks are then ignored.
        this.listener = listener;
    }
}
