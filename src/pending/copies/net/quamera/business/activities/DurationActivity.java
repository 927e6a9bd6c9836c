/*
 * Lets the user pick a duration, either as one list of 5-minute steps or as separate hour and
 * minute pickers, and returns it to the caller as the "selected_duration" extra. onCreate reads
 * the options from the launching intent into fields, then builds the views from those fields. In
 * two-picker mode a shared change listener recombines both pickers and enables Save only when the
 * result reaches the minimum duration. Save composes the chosen Hour and finishes with RESULT_OK.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityDurationBinding;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.HeaderWithHintView;

/**
 * Duration window implementation
 */
public class DurationActivity extends BaseActivity {

    /**
     * View binding
     */
    private ActivityDurationBinding binding;

    /**
     * Indicates if only one picker should be shown
     */
    private boolean onlyOnePicker;

    /**
     * Title
     */
    private String title;

    /**
     * Selected duration
     */
    private Hour selectedDuration;

    /**
     * Hint to show
     */
    private String hint;

    /**
     * Custom hint title
     */
    private String customHintTitle;

    /**
     * Max duration
     */
    private Hour maxDuration;

    /**
     * Min duration
     */
    private Hour minDuration;

    /**
     * Value change listener
     */
    private ValuePickerView.OnValueChangeListener onValueChangeListener = new ValuePickerView.OnValueChangeListener() {
        @Override
        public void onValueChanged(int value) {
            // Only two-picker mode needs this check, because the single-picker list already leaves
            // out values below the minimum.
            if (!onlyOnePicker && minDuration != null) {
                // Takes the hour part from the hour picker and the minute part from the minute
                // picker, since each list entry holds an Hour with the other part zeroed; for
                // example, 1:00 and 0:25 give 1:25.
                Hour selectedDuration = new Hour(((Hour) binding.hour.getCurrentValue()).getHour(), ((Hour) binding.minute.getCurrentValue()).getMinute());
                binding.save.setEnabled(selectedDuration.compareTo(minDuration) >= 0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_duration, null, false);
        setContentView(binding.getRoot());
        // Must run before confViews, which reads the title, hint, limits and preset duration from
        // these fields.
        initData();
        confViews();
    }

    /**
     * Initialize data
     */
    private void initData() {
        onlyOnePicker = getIntent().getBooleanExtra("only_one_picker", false);
        title = getIntent().getStringExtra("title");
        selectedDuration = (Hour)getIntent().getSerializableExtra("selected_duration");
        hint = getIntent().getStringExtra("hint");
        customHintTitle = getIntent().getStringExtra("custom_hint_title");
        maxDuration = (Hour)getIntent().getSerializableExtra("max_duration");
        minDuration = (Hour)getIntent().getSerializableExtra("min_duration");
    }

    /**
     * Configure views
     */
    private void confViews() {
        binding.header.setText(title);
        binding.header.setListener(new HeaderWithHintView.Listener() {
            @Override
            public void onBackClicked() {
                onBackPressedAction();
            }

            @Override
            public void onHintClicked() {
                String customTitle = title;
                // An empty or null custom hint title falls back to the screen title.
                if (!StringUtils.isNullOrEmpty(customHintTitle)) {
                    customTitle = customHintTitle;
                }
                navigateTo(new HintDialogViewModel.EntryDataObject(customTitle, hint));
            }
        });
        // The hint button appears only when there is hint text to show.
        if (!StringUtils.isNullOrEmpty(hint)) {
            binding.header.showHint();
        }

        if (onlyOnePicker) {
            confForOnlyOnePicker();
        } else {
            confForTwoPickers();
        }

        binding.hour.setOnValueChangeListener(onValueChangeListener);
        binding.minute.setOnValueChangeListener(onValueChangeListener);
        // Fires the listener once by hand so the Save button starts in the right enabled state for
        // the preset values; the argument is ignored.
        onValueChangeListener.onValueChanged(0);

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // In single-picker mode the minute picker holds the full Hour values, so its
                // current value is returned as is.
                if (onlyOnePicker) {
                    data.putExtra("selected_duration", (Hour) binding.minute.getCurrentValue());
                } else {
                    Hour duration = new Hour(((Hour) binding.hour.getCurrentValue()).getHour(),
                            ((Hour) binding.minute.getCurrentValue()).getMinute());
                    data.putExtra("selected_duration", duration);
                }
                NavigationUtilsOld.finishWithResult(DurationActivity.this, RESULT_OK, data);
            }
        });
    }

    /**
     * Configure for only one picker
     */
    private void confForOnlyOnePicker() {
        binding.hour.setVisibility(View.GONE);

        List<ValuePickerView.ValuePickerData> mainList = new ArrayList<>();
        int selectedItemPosition = 0;
        // Builds every hour:minute from 0:00 to 23:55 in 5-minute steps, filtered by the minimum
        // and maximum.
        final int hourTo = 24;
        final int minuteStep = 5;
        final int minuteTo = 60;
        boolean breakOuter = false;
        for (int hour = 0; hour < hourTo; hour ++) {
            for (int minute = 0; minute < minuteTo; minute += minuteStep) {
                Hour duration = new Hour(hour, minute);
                // Values below the minimum are skipped, not ended on, because later values may
                // still qualify.
                if ((minDuration != null) && (duration.compareTo(minDuration) < 0)) {
                    continue;
                }
                // The maximum is exclusive and the values only grow, so the first hit ends both
                // loops; with a minimum of 0:30 and a maximum of 2:00 the list runs from 0:30 to
                // 1:55.
                if ((maxDuration != null) && (duration.compareTo(maxDuration) >= 0)) {
                    breakOuter = true;
                    break;
                }
                String durationText = TextUtils.translateDuration(this, duration);
                // Zero duration is shown as "not set" instead of a formatted time, which happens
                // only when no minimum above 0:00 removes it.
                if ((hour == 0) && (minute == 0)) {
                    durationText = getString(R.string.not_set);
                }
                mainList.add(new ValuePickerView.ValuePickerData(durationText, duration));

                // The position counts added entries, not loop steps, so skipped values do not
                // shift it; if the preset is not in the list, the first entry stays selected.
                if ((selectedDuration != null) && (selectedDuration.equals(duration))) {
                    selectedItemPosition = mainList.size() - 1;
                }
            }
            if (breakOuter) {
                break;
            }
        }
        // The hour picker is hidden, so this combined list goes into the minute picker.
        binding.minute.setPickableValues(mainList, selectedItemPosition);
    }

    /**
     * Configure for two pickers
     */
    private void confForTwoPickers() {
        List<ValuePickerView.ValuePickerData> hourList = new ArrayList<>();
        final int hourTo = 24;
        for (int hour = 0; hour < hourTo; hour ++) {
            Hour durationHour = new Hour(hour, 0);
            hourList.add(new ValuePickerView.ValuePickerData(StringUtils.formatSafe(getString(R.string.unit_hour), hour), durationHour));
        }

        // Hours run from 0 in steps of one, so the hour itself is its list index; for 1:25 this
        // selects index 1.
        binding.hour.setPickableValues(hourList, selectedDuration.getHour());

        List<ValuePickerView.ValuePickerData> minuteList = new ArrayList<>();
        final int minuteStep = 5;
        final int minuteTo = 60;
        for (int minute = 0; minute < minuteTo; minute += minuteStep) {
            Hour durationMinute = new Hour(0, minute);
            minuteList.add(new ValuePickerView.ValuePickerData(StringUtils.formatSafe(getString(R.string.unit_minute),
                    minute), durationMinute));
        }

        // Minutes step by 5, so minute / 5 is the index; 25 selects index 5, and a minute that is
        // not a multiple of 5 rounds down.
        binding.minute.setPickableValues(minuteList, selectedDuration.getMinute() / minuteStep);
    }
}
