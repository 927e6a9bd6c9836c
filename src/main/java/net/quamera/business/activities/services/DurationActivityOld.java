/*
 * Lets the user pick a duration and returns it as an Hour under "selected_duration" with
 * RESULT_OK. With only_one_picker set, a single list of 5-minute steps is built, bounded by the
 * min and max extras. Otherwise separate hour and minute pickers are built, and the shared
 * listener disables save while the combined value is below minDuration. initData must run before
 * confViews, because the picker builders and the listener read the fields it fills.
 */
package net.quamera.business.activities.services;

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
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.HeaderWithHintView;
import net.quamera.common.base.utils.StringUtils;

public class DurationActivityOld extends BaseActivity {

    private ActivityDurationBinding binding;

    private String title;
    private Hour selectedDuration;
    private String hint;
    private String customHintTitle;
    private boolean onlyOnePicker;
    private Hour maxDuration;
    private Hour minDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_duration, null, false)).getRoot());

        initData();
        confViews();
    }

    private void initData() {
        onlyOnePicker = getIntent().getBooleanExtra("only_one_picker", false);
        title = getIntent().getStringExtra("title");
        selectedDuration = (Hour) getIntent().getSerializableExtra("selected_duration");
        hint = getIntent().getStringExtra("hint");
        customHintTitle = getIntent().getStringExtra("custom_hint_title");
        maxDuration = (Hour) getIntent().getSerializableExtra("max_duration");
        minDuration = (Hour) getIntent().getSerializableExtra("min_duration");
    }

    /**
     * Ignores newValue and re-reads both pickers. In single-picker mode the list already excludes
     * values below the minimum, so it returns early. With two pickers, hour 1 and minute 15
     * combine into 1:15, and save is enabled only if that is at least minDuration.
     */
    private ValuePickerView.OnValueChangeListener onValueChangeListener = new ValuePickerView.OnValueChangeListener() {
        @Override
        public void onValueChanged(int newValue) {
            if (onlyOnePicker || minDuration == null) {
                return;
            }
            Hour duration = new Hour(((Hour) binding.hour.getCurrentValue()).getHour(), ((Hour) binding.minute.getCurrentValue()).getMinute());
            binding.save.setEnabled(duration.compareTo(minDuration) >= 0);
        }
    };

    private void confViews() {
        binding.header.setText(title);
        binding.header.setListener(new HeaderWithHintView.Listener() {
            @Override
            public void onBackClicked() {
                onBackPressedAction();
            }

            @Override
            public void onHintClicked() {
                // The hint dialog uses the screen title unless a non-empty custom hint title was
                // passed.
                String title = DurationActivityOld.this.title;
                if (!StringJavaUtils.isNullOrEmpty(customHintTitle)) {
                    title = customHintTitle;
                }
                navigateTo(new HintDialogViewModel.EntryDataObject(title, hint));
            }
        });
        // The hint icon appears only when there is hint text to show.
        if (!StringJavaUtils.isNullOrEmpty(hint)) {
            binding.header.showHint();
        }

        if (onlyOnePicker) {
            confForOnlyOnePicker();
        } else {
            confForTwoPickers();
        }

        // Listeners are attached after the pickers have their values, and one manual call sets the
        // initial enabled state of save before any user change.
        binding.hour.setOnValueChangeListener(onValueChangeListener);
        binding.minute.setOnValueChangeListener(onValueChangeListener);
        onValueChangeListener.onValueChanged(0);
        binding.save.setOnClickListener(v -> {
            Intent intent = new Intent();
            if (onlyOnePicker) {
                // In single-picker mode the minute picker's entries already hold full Hour values,
                // so the current one is returned as is.
                intent.putExtra("selected_duration", (Hour) binding.minute.getCurrentValue());
            } else {
                // Combines only the hour part of the hour picker and the minute part of the minute
                // picker, because each holds an Hour with the other part zero.
                intent.putExtra("selected_duration", new Hour(((Hour) binding.hour.getCurrentValue()).getHour(), ((Hour) binding.minute.getCurrentValue()).getMinute()));
            }
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
        });
    }

    /**
     * Walks 0:00 to 23:55 in 5-minute steps, skips values below minDuration and stops at the first
     * value not below maxDuration, so the max is exclusive. For example, a min of 0:30 and a max
     * of 2:00 give 18 entries, 0:30 through 1:55, with the selection defaulting to index 0.
     */
    private void confForOnlyOnePicker() {
        binding.hour.setVisibility(View.GONE);
        List<ValuePickerView.ValuePickerData> pickableValues = new ArrayList<>();
        int setSelection = 0;
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 60; j += 5) {
                Hour hour = new Hour(i, j);
                if (minDuration != null && hour.compareTo(minDuration) < 0) {
                    continue;
                }
                if (maxDuration != null && hour.compareTo(maxDuration) >= 0) {
                    // Hitting the maximum ends the whole walk, so the list built so far becomes
                    // the picker's values.
                    binding.minute.setPickableValues(pickableValues, setSelection);
                    return;
                }
                String text = TextUtils.translateDuration(this, hour);
                // Only the zero duration gets the not-set label, and it appears only when no
                // minimum excludes it.
                if (i == 0 && j == 0) {
                    text = getString(R.string.not_set);
                }
                pickableValues.add(new ValuePickerView.ValuePickerData(text, hour));
                // selectedDuration is selected only if it exactly equals a 5-minute step inside
                // the bounds; otherwise the first entry stays selected.
                if (selectedDuration != null && selectedDuration.equals(hour)) {
                    setSelection = pickableValues.size() - 1;
                }
            }
        }
        // Reached only when no step hit maxDuration, so the list runs up to 23:55.
        binding.minute.setPickableValues(pickableValues, setSelection);
    }

    /**
     * List index equals the hour, so getHour() is used directly as the selection. Minutes go in
     * 5-minute steps, so minute / 5 picks the entry: 37 minutes gives index 7, which is 35. This
     * mode reads selectedDuration directly, so it relies on the caller passing selected_duration.
     */
    private void confForTwoPickers() {
        List<ValuePickerView.ValuePickerData> pickableHoursValues = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            pickableHoursValues.add(new ValuePickerView.ValuePickerData(StringUtils.formatSafe(getString(R.string.unit_hour), i), new Hour(i, 0)));
        }
        binding.hour.setPickableValues(pickableHoursValues, selectedDuration.getHour());
        List<ValuePickerView.ValuePickerData> pickableMinutesValues = new ArrayList<>();
        for (int i = 0; i < 60; i += 5) {
            pickableMinutesValues.add(new ValuePickerView.ValuePickerData(StringUtils.formatSafe(getString(R.string.unit_minute), i), new Hour(0, i)));
        }
        binding.minute.setPickableValues(pickableMinutesValues, selectedDuration.getMinute() / 5);
    }

}
