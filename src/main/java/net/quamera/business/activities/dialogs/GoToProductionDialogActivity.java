/*
 * Shows a two-button dialog that finishes with RESULT_OK from restart or RESULT_CANCELED from
 * close, with no data. Back presses are swallowed by an empty override, so back does not leave it.
 */
package net.quamera.business.activities.dialogs;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogGoToProductionBinding;
import net.quamera.business.utils.NavigationUtilsOld;

public class GoToProductionDialogActivity extends BaseActivity {

    private DialogGoToProductionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_go_to_production, null, false);
        setContentView(binding.getRoot());

        confViews();
    }

    private void confViews() {
        binding.close.setOnClickListener(v -> NavigationUtilsOld.finishWithResult(this, RESULT_CANCELED, null));
        binding.restart.setOnClickListener(v -> NavigationUtilsOld.finishWithResult(this, RESULT_OK, null));
    }

    @Override
    public void onBackPressedAction() {
        // Back press is ignored; the dialog is closed only by its buttons
    }
}
