/*
 * Asks whether to add customer details and returns the answer as a result code: RESULT_OK from the
 * add button, 1 from the back button. A tap on the root view goes through onBackPressedAction
 * instead.
 */
package net.quamera.business.activities.dialogs;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogAppointmentAddCustomerDetailsBinding;
import net.quamera.business.utils.NavigationUtilsOld;

public class AppointmentAddCustomerDetailsDialogActivity extends BaseActivity {

    private DialogAppointmentAddCustomerDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_appointment_add_customer_details, null,
                false);
        setContentView(binding.getRoot());

        confViews();
    }

    private void confViews() {
        binding.root.setOnClickListener(v -> onBackPressedAction());
        // Code 1 differs from both RESULT_OK (-1) and RESULT_CANCELED (0), so the caller has to
        // match it explicitly.
        binding.back.setOnClickListener(v -> NavigationUtilsOld.finishWithResult(this,
                1, null));
        binding.add.setOnClickListener(v -> NavigationUtilsOld.finishWithResult(this,
                RESULT_OK, null));
    }
}
