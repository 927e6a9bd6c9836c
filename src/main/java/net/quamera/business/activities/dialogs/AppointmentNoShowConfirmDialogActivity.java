/*
 * Confirms marking an appointment as a no show and, when a cancellation_fee extra is present, lets
 * the user choose whether to charge it. The fee section's label is rebuilt from the fee on each
 * switch change, and the result includes waive_cancellation_fee only when a fee was given.
 */
package net.quamera.business.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogAppointmentNoShowConfirmBinding;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.common.base.utils.StringUtils;

public class AppointmentNoShowConfirmDialogActivity extends BaseActivity {

    private DialogAppointmentNoShowConfirmBinding binding;

    private String cancellationFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_appointment_no_show_confirm, null,
                false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    private void initData() {
        // May be null; null and empty both mean no fee, which keeps the fee section hidden and
        // omits the waive extra.
        cancellationFee = getIntent().getStringExtra("cancellation_fee");
    }

    private void confViews() {
        binding.confirm.setOnClickListener(v -> {
            Intent data = new Intent();
            if (!StringJavaUtils.isNullOrEmpty(cancellationFee)) {
                // The extra is the inverse of the switch: checked means charge and sends false,
                // unchecked sends true.
                data.putExtra("waive_cancellation_fee", !binding.cancellationFeeSwitch.isChecked());
            }
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, data);
        });
        binding.root.setOnClickListener(v -> onBackPressedAction());
        binding.back.setOnClickListener(v -> onBackPressedAction());
        // Both labels join a string resource and the fee in brackets; checked uses the charge
        // wording, unchecked the release wording.
        binding.cancellationFeeSwitch.setOnCheckedChangeListener((CustomSwitchView.OnCheckedChangeListener) (view, checked) -> {
            if (checked) {
                binding.cancellationFeeText.setText(StringUtils.format2Values(
                        getString(R.string.booking_charge_deposit), cancellationFee,
                        StringUtils.Format2Values.BRACKETS_WITH_SPACE));
            } else {
                binding.cancellationFeeText.setText(StringUtils.format2Values(
                        getString(R.string.booking_cancel_release_deposit_title), cancellationFee,
                        StringUtils.Format2Values.BRACKETS_WITH_SPACE));
            }
        });

        // The switch starts checked, so confirming without touching it charges the fee and sends
        // waive false.
        if (!StringJavaUtils.isNullOrEmpty(cancellationFee)) {
            binding.cancellationFeeLayout.setVisibility(View.VISIBLE);
            binding.cancellationFeeSwitch.setChecked(true);
        }
    }
}
