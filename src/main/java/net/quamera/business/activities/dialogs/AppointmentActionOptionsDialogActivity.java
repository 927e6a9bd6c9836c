/*
 * Offers two actions for an appointment and returns the choice as a result code, 1 for cancel and
 * 2 for no show; back goes through onBackPressedAction.
 */
package net.quamera.business.activities.dialogs;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogAppointmentActionOptionsBinding;
import net.quamera.business.utils.NavigationUtilsOld;

public class AppointmentActionOptionsDialogActivity extends BaseActivity {

    private DialogAppointmentActionOptionsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_appointment_action_options, null,
                false);
        setContentView(binding.getRoot());

        confViews();
    }

    private void confViews() {
        // Result codes: 1 - cancel, 2 - no show
        binding.cancel.setOnClickListener(v -> {
            // No intent data is attached; the caller reads the choice from the result code alone.
            NavigationUtilsOld.finishWithResult(this, 1, null);
        });
        binding.noShow.setOnClickListener(v -> {
            NavigationUtilsOld.finishWithResult(this, 2, null);
        });
        binding.back.setOnClickListener(v -> onBackPressedAction());
    }
}
