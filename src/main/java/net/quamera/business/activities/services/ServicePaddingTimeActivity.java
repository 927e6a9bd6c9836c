/*
 * Edits a service's padding: a time of 0 to 60 minutes in 5-minute steps and a type of before,
 * after or both. Both pickers start from the "time" and "type" extras. The time preselection
 * applies only when the incoming type is one of the three known values. Save returns the picked
 * pair in the same extras, or null for both when the time is zero.
 */
package net.quamera.business.activities.services;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityServicePaddingTimeBinding;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.PaddingType;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.HeaderWithHintView;

public class ServicePaddingTimeActivity extends BaseActivity {

    // ui
    private ActivityServicePaddingTimeBinding binding;

    // params & data
    private Hour selectedPaddingTime;
    private PaddingType selectedPaddingType;

    /*
     * Lifecycle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_service_padding_time, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    /*
     * Actions
     */

    private void initData() {
        selectedPaddingTime = (Hour) getIntent().getSerializableExtra("time");
        selectedPaddingType = (PaddingType) getIntent().getSerializableExtra("type");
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
                        getString(R.string.service_padding_time),
                        getString(R.string.service_dialog_padding_info)));
            }
        });

        // times
        List<ValuePickerView.ValuePickerData> values = new ArrayList();
        // Stays 0 (the zero, not-set choice) unless the type check below matches and the incoming
        // time is one of the listed values.
        int index = 0;
        // Adds 13 choices: 0, 5, …, 60 minutes.
        for (int i = 0; i <= 60; i+=5) {
            addTimeChoice(values, i);
        }
        // types
        List<ValuePickerView.ValuePickerData> typeValues = new ArrayList();
        typeValues.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(this, PaddingType.BEFORE), PaddingType.BEFORE));
        typeValues.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(this, PaddingType.AFTER), PaddingType.AFTER));
        typeValues.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(this, PaddingType.BEFORE_AND_AFTER), PaddingType.BEFORE_AND_AFTER));

        // types preselection
        int idx = 0;
        // A null or other type skips both preselections, so the pickers open on the first type and
        // the zero time.
        if (PaddingType.BEFORE.equals(selectedPaddingType)
                || PaddingType.AFTER.equals(selectedPaddingType)
                || PaddingType.BEFORE_AND_AFTER.equals(selectedPaddingType)) {
            for (idx = 0; idx < typeValues.size(); idx++) {
                if (typeValues.get(idx).getValue().equals(selectedPaddingType)) {
                    break;
                }
            }
            // Fallback in case the search loop ran off the end without a match.
            if (idx >= typeValues.size()) {
                idx = 0;
            }
            // time pre selection
            for (int j = 0; j < values.size(); j++) {
                if (values.get(j).getValue().equals(selectedPaddingTime)) {
                    index = j;
                    break;
                }
            }
        }
        binding.time.setPickableValues(values, index);
        binding.type.setPickableValues(typeValues, idx);

        binding.save.setOnClickListener(v -> {
            PaddingType type = (PaddingType) binding.type.getCurrentValue();
            Hour time = (Hour) binding.time.getCurrentValue();
            // A zero padding means no padding, so the picked type is dropped and both extras are
            // returned as null.
            if (time.getDurationInMinutes() == 0) {
                type = null;
                time = null;
            }

            // return result
            Intent intent = new Intent();
            intent.putExtra("time", time);
            intent.putExtra("type", type);

            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
        });
    }

    private void addTimeChoice(List<ValuePickerView.ValuePickerData> values, int i) {
        Hour hour = new Hour(0);
        hour.addMinutes(i);
        String timeStr = TextUtils.translateDuration(this, hour);
        // The zero choice gets the not-set label instead of a formatted duration, matching how
        // save treats zero as no padding.
        if (i == 0) {
            timeStr = getString(R.string.not_set);
        }
        values.add(new ValuePickerView.ValuePickerData(timeStr, hour));
    }
}
