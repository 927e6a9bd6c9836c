/*
 * Pairs two ValuePickerViews to pick a time range. The start picker lists slots every timeDelta
 * minutes. The end picker is rebuilt to list only slots after the chosen start, plus 23:59, capped
 * by an optional max. While the start picker scrolls, the end rebuild waits until the scroll goes
 * idle, and each value change and each idle scroll reports the current pair to the Listener.
 * fromHoursList and max are kept between setStartAndEndHours() and later start changes, so the end
 * list stays bounded by the last max given.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewStartAndEndTimeBinding;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.utils.LocalizationHelper;

public class StartAndEndTimeView extends LinearLayout {


    ///////////////////////////////////////////////////////////
    // VARIABLES
    ///////////////////////////////////////////////////////////

    private ViewStartAndEndTimeBinding binding;

    /**
     * Slots shown by the start picker; the start picker's current position indexes into this list
     * when the end list is built.
     */
    private List<ValuePickerView.ValuePickerData> fromHoursList;

    /**
     * Upper bound for end slots, kept from the last setStartAndEndHours() call; null means no
     * bound.
     */
    private Hour max;

    /**
     * Minutes between offered slots; 5 gives 12 slots per hour.
     */
    private int timeDelta = 5;

    private Listener listener;

    /**
     * True while the start picker is being dragged, so passing positions do not rebuild the end
     * list.
     */
    private boolean scrollInProgress;


    ///////////////////////////////////////////////////////////
    // CONSTRUCTION
    ///////////////////////////////////////////////////////////

    public StartAndEndTimeView(Context context) {
        super(context);
        init();
    }

    public StartAndEndTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StartAndEndTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_start_and_end_time, this, true);

        binding.start.setRightMargin(0);
        binding.end.setLeftMargin(0);

        initHours();

        binding.start.setOnValueChangeListener(position -> {
            // During a scroll only the listener hears about the change; the end list is rebuilt
            // once the scroll goes idle.
            if (!scrollInProgress) {
                confEndTime();
            }

            notifyListener();
        });
        binding.end.setOnValueChangeListener(position -> {
            notifyListener();
        });

        binding.start.setOnScrollListener(new ValuePickerView.OnScrollListener() {
            @Override
            public void onScrollIdle() {
                // The flag is cleared before rebuilding, and the listener is notified again, so
                // the final position reached by a scroll is handled.
                scrollInProgress = false;
                confEndTime();
                notifyListener();

            }

            @Override
            public void onScrollInProgress() {
                scrollInProgress = true;
            }
        });
    }


    ///////////////////////////////////////////////////////////
    // MUTATORS
    ///////////////////////////////////////////////////////////

    private void initHours() {
        fromHoursList = getFromHoursList(null, null);
        binding.start.setPickableValues(fromHoursList);
        // Position 0 is the first start slot, 00:00 when there are no bounds, so end slots begin
        // one step later.
        binding.end.setPickableValues(getToHoursList(fromHoursList, 0, null));
    }

    private void confEndTime() {
        // The old end value is read before the list is replaced, so it can be selected again if
        // the new list still offers it.
        Hour oldEndValue = (Hour) binding.end.getCurrentValue();

        List<ValuePickerView.ValuePickerData> toHours = getToHoursList(fromHoursList, binding.start.getCurrentPosition(), max);
        binding.end.setPickableValues(toHours);
        if (oldEndValue != null) {
            for (int i = 0, c = toHours.size(); i < c; i ++) {
                ValuePickerView.ValuePickerData vpd = toHours.get(i);
                // Matching uses Hour.equals, so the chosen end survives a start change as long as
                // it stays after the new start.
                if (oldEndValue.equals(vpd.getValue())) {
                    binding.end.select(i, false);
                    break;
                }
            }
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onHoursChanged((Hour) binding.start.getCurrentValue(), (Hour) binding.end.getCurrentValue());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isScrollingInProgress() {
        return scrollInProgress;
    }

    /**
     * Rebuilds both lists without bounds, while the max field is kept, so the next start change
     * caps the end list again.
     */
    public void setTimeDelta(int timeDelta) {
        this.timeDelta = timeDelta;
        initHours();
    }

    public void setStartAndEndHours(Hour startHour, Hour endHour) {
        setStartAndEndHours(startHour, endHour, null, null);
    }

    public void setStartAndEndHours(Hour startHour, Hour endHour, Hour min, Hour max) {
        this.max = max;

        // With neither bound given, the start list built earlier is reused as is.
        if (min != null || max != null) {
            fromHoursList = getFromHoursList(min, max);
            binding.start.setPickableValues(fromHoursList);
        }

        // If startHour is not a slot, for example 09:02 with a 5-minute step, the start picker's
        // selection is left as it was.
        if (startHour != null) {
            for (int i = 0, c = fromHoursList.size(); i < c; i ++) {
                ValuePickerView.ValuePickerData vpd = fromHoursList.get(i);
                if (startHour.equals(vpd.getValue())) {
                    binding.start.select(i, false);
                    break;
                }
            }
        }

        // Built after the start selection above, so end slots follow the start just chosen.
        List<ValuePickerView.ValuePickerData> toHours = getToHoursList(fromHoursList, binding.start.getCurrentPosition(), max);
        binding.end.setPickableValues(toHours);
        if (endHour != null) {
            for (int i = 0, c = toHours.size(); i < c; i ++) {
                ValuePickerView.ValuePickerData vpd = toHours.get(i);
                if (endHour.equals(vpd.getValue())) {
                    binding.end.select(i, false);
                    break;
                }
            }
        }
    }

    public Hour getStartHour() {
        return (Hour) binding.start.getCurrentValue();
    }

    public Hour getEndHour() {
        return (Hour) binding.end.getCurrentValue();
    }


    ///////////////////////////////////////////////////////////
    // HELPERS
    ///////////////////////////////////////////////////////////

    private List<ValuePickerView.ValuePickerData> getFromHoursList(Hour min, Hour max) {
        List<ValuePickerView.ValuePickerData> result = new ArrayList<>();
        Hour maxMinutesSubtracted = null;
        if (max != null) {
            maxMinutesSubtracted = new Hour(max);
            // Start slots stop 5 minutes before max; for example, max 18:00 with a 5-minute step
            // allows starts up to 17:55.
            maxMinutesSubtracted.addMinutes(-5);
        }
        // Walks all 24 hours in timeDelta steps, keeping slots from min to max minus 5 minutes;
        // each hour restarts at minute 0, so a step that does not divide 60 gives uneven gaps at
        // the hour.
        for (int hour = 0; hour < 24; hour ++) {
            for (int minute = 0; minute < 60; minute += timeDelta) {
                Hour h = new Hour(hour, minute);

                if ((min == null || h.compareTo(min) >= 0) && (maxMinutesSubtracted == null || h.compareTo(maxMinutesSubtracted) <= 0) ) {
                    result.add(getValuePickerData(h));
                }
            }
        }

        return result;
    }

    private List<ValuePickerView.ValuePickerData> getToHoursList(List<ValuePickerView.ValuePickerData> fromHoursList, int position, Hour max) {
        List<ValuePickerView.ValuePickerData> result = new ArrayList<>();

        // position must lie within fromHoursList, so a start list left empty by its bounds throws
        // here.
        Hour fromHour = (Hour) fromHoursList.get(position).getValue();

        for (int hour = 0; hour < 24; hour ++) {
            for (int minute = 0; minute < 60; minute += timeDelta) {
                Hour h = new Hour(hour, minute);

                // Strictly after the start: a start of 09:00 with a 15-minute step gives end slots
                // 09:15, 09:30 and so on, up to and including max.
                if ((fromHour == null || h.compareTo(fromHour) > 0) && (max == null || h.compareTo(max) <= 0)) {
                    result.add(getValuePickerData(h));
                }
            }
        }

        Hour h2359 = new Hour(23, 59);
        // 23:59 is added as the last end slot unless max is 23:59 or earlier; with no max, a start
        // of 23:55 still has it as its only end slot.
        if (max == null || h2359.compareTo(max) < 0) {
            result.add(getValuePickerData(h2359));
        }

        return result;
    }

    private ValuePickerView.ValuePickerData getValuePickerData(Hour hour) {
        // The label is the locale's short time format, and the Hour itself is the stored value
        // that the equality matching above compares.
        return new ValuePickerView.ValuePickerData(LocalizationHelper.formatShortTime(hour.getAsDate(), getContext()), hour);
    }


    ///////////////////////////////////////////////////////////
    // ACCESSORIES
    ///////////////////////////////////////////////////////////

    public interface Listener {
        public void onHoursChanged(Hour startHour, Hour endHour);
    }
}
