/*
 * Edits a service's gap hole: how long after the start it begins and how long it lasts. Both
 * pickers offer durations in 5-minute steps, capped at ten minutes below the service duration. The
 * shared change listener enables Save only when both values are zero or both are non-zero. Save
 * also rejects a pair whose sum reaches the service duration. Valid values go back in the
 * "gap_hole_duration" and "gap_hole_start_after" result extras.
 */
package net.quamera.business.activities.services;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityServiceGapHoleBinding;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.HeaderWithHintView;

public class ServiceGapHoleActivity extends BaseActivity {

    // ui
    private ActivityServiceGapHoleBinding binding;
    private ValuePickerView.OnValueChangeListener onValueChangeListener = newValue -> {
        int durationInMins = ((Hour) binding.duration.getCurrentValue()).getDurationInMinutes();
        int startAfterMins = ((Hour) binding.after.getCurrentValue()).getDurationInMinutes();
        // Enables Save when the gap is fully set (both above zero) or fully cleared (both zero); a
        // half-set gap such as after 15, duration 0 keeps it disabled.
        binding.save.setEnabled((durationInMins > 0 && startAfterMins > 0) || (durationInMins == 0 && startAfterMins == 0));
    };


    // params & data
    private Hour serviceDuration;
    private Hour mGapHoleDuration;
    private Hour mGapHoleStartAfter;
    // maximum duration is 10 minutes less than service duration
    private Hour maxDuration;




    /*
     * Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_service_gap_hole, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    /*
     * Actions
     */

    private void initData() {
        serviceDuration = (Hour) getIntent().getSerializableExtra("service_duration");
        mGapHoleDuration = (Hour) getIntent().getSerializableExtra("gap_hole_duration");
        mGapHoleStartAfter = (Hour) getIntent().getSerializableExtra("gap_hole_start_after");
        // Copied from the service duration so that subtracting 10 minutes does not change
        // serviceDuration itself.
        maxDuration = new Hour(serviceDuration);
        maxDuration.addMinutes(-10);
    }

    private void confViews() {
        binding.header.setListener(new HeaderWithHintView.Listener() {
            @Override
            public void onBackClicked() {
                onBackPressedAction();
            }

            @Override
            public void onHintClicked() {
                navigateTo(new HintDialogViewModel.EntryDataObject(
                        getString(R.string.service_gap_options_gap_hole),
                        getString(R.string.service_gap_hole_hint)));
            }
        });

        binding.after.setOnValueChangeListener(onValueChangeListener);
        binding.duration.setOnValueChangeListener(onValueChangeListener);
        setupChoices(binding.after, mGapHoleStartAfter);
        setupChoices(binding.duration, mGapHoleDuration);

        // save
        binding.save.setOnClickListener(v -> {
            Hour gapHoleDuration = (Hour) binding.duration.getCurrentValue();
            Hour gapHoleStartAfter = (Hour) binding.after.getCurrentValue();
            // The gap must end before the service does: with a 60-minute service, after 30 plus
            // duration 30 gives 60 >= 60 and shows the error.
            if (gapHoleDuration.getDurationInMinutes() + gapHoleStartAfter.getDurationInMinutes() >= serviceDuration.getDurationInMinutes()) {
                UiUtils.showErrorToast(this, R.string.service_gap_options_gap_hole_error);
                return;
            }

            // return result
            Intent intent = new Intent();

            intent.putExtra("gap_hole_duration", gapHoleDuration);
            intent.putExtra("gap_hole_start_after", gapHoleStartAfter);

            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
        });
    }

    /**
     * Builds choices from 0:00 upward in 5-minute steps and stops once a value reaches
     * maxDuration, which is included. A 60-minute service gives a maximum of 50 and 11 choices, 0
     * to 50.
     */
    private void setupChoices(ValuePickerView picker, Hour preselectedValue) {
        List<ValuePickerView.ValuePickerData> values = new ArrayList();
        int index = 0;
        for (int i = 0; i < 24; i++) {
            for (int j = 0; j < 60; j += 5) {
                Hour hour = new Hour(i, j);
                values.add(new ValuePickerView.ValuePickerData(TextUtils.translateDuration(this, hour), hour));

                // A preselected value beyond the cutoff is never found, so the picker falls back
                // to index 0.
                if (preselectedValue != null && preselectedValue.equals(hour)) {
                    // initially select the preselected value
                    index = values.size() - 1;
                }
                // we allow only up to "maxDuration"
                if (maxDuration != null && hour.compareTo(maxDuration) >= 0) {
                    picker.setPickableValues(values, index);
                    return;
                }
            }
        }
        // Reached only when no generated value reaches maxDuration, which leaves all 288 values
        // from 0:00 to 23:55.
        picker.setPickableValues(values, index);
    }
}
