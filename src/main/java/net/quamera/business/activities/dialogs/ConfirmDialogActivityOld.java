/*
 * Shows a confirmation dialog whose texts, styling and button results all come from intent extras,
 * and finishes with a result code for the caller to read. onCreate inflates the layout, makes it
 * the content view, then calls confViews, which reads the extras and wires the click listeners, so
 * binding must be set before confViews runs. The change_buttons_results and
 * separate_cancel_button_result flags decide whether each button gives RESULT_OK, result code 1 or
 * the plain back action.
 */
package net.quamera.business.activities.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogConfirmOldBinding;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NavigationUtilsOld;

@kotlin.Deprecated(message = "Use ConfirmDialogViewModel instead")
public class ConfirmDialogActivityOld extends BaseActivity {

    private DialogConfirmOldBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and attachToRoot false, so its root view can be
        // handed whole to setContentView.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_confirm_old, null, false);

        setContentView(binding.getRoot());

        confViews();
    }

    private void confViews() {
        String title = getIntent().getStringExtra("title");
        String description = getIntent().getStringExtra("description");
        String confirmButton = getIntent().getStringExtra("confirm_button");
        String backButton = getIntent().getStringExtra("back_button");

        // Missing boolean extras default to false, so an intent with only texts gives a normal
        // confirm button, both buttons, and RESULT_OK from confirm.
        boolean redConfirm = getIntent().getBooleanExtra("red_confirm", false);
        boolean changeButtonsResults = getIntent().getBooleanExtra("change_buttons_results", false);
        boolean separateCancelButtonResult = getIntent().getBooleanExtra("separate_cancel_button_result", false);
        boolean onlyOneButton = getIntent().getBooleanExtra("only_one_button", false);

        binding.title.setText(title);

        // The description is parsed as HTML; a null or empty one is hidden with GONE so it takes
        // no space in the dialog.
        if (!StringJavaUtils.isNullOrEmpty(description)) {
            binding.description.setText(ContextUtils.fromHtml(description));
        } else {
            binding.description.setVisibility(View.GONE);
        }

        binding.confirm.setText(confirmButton);

        if (redConfirm) {
            ContextUtils.setTextAppearance(binding.confirm, this, R.style.SecondActionButton);
            ContextUtils.setBackgroundResource(binding.confirm, R.drawable.second_action_background);
            binding.confirm.setTextColor(ContextCompat.getColor(this, R.color.red_status));
        }

        // A null or empty back label keeps whatever text the layout gives the back button rather
        // than blanking it.
        if (!StringJavaUtils.isNullOrEmpty(backButton)) {
            binding.back.setText(backButton);
        }

        if (onlyOneButton) {
            binding.back.setVisibility(View.GONE);
        }

        // A tap on the root area takes the same path as pressing back.
        binding.root.setOnClickListener(v -> onBackPressedAction());
        // With change_buttons_results the roles swap: confirm takes the back action and the back
        // button reports RESULT_OK, so a caller can put the positive choice on the second button.
        binding.confirm.setOnClickListener(v -> {
            if (changeButtonsResults) {
                onBackPressedAction();
            } else {
                NavigationUtilsOld.finishWithResult(ConfirmDialogActivityOld.this, Activity.RESULT_OK, null);
            }
        });
        binding.back.setOnClickListener(v -> {
            if (changeButtonsResults) {
                NavigationUtilsOld.finishWithResult(ConfirmDialogActivityOld.this, Activity.RESULT_OK, null);
            } else if (separateCancelButtonResult) {
                NavigationUtilsOld.finishWithResult(ConfirmDialogActivityOld.this, 1, null);
            } else {
                onBackPressedAction();
            }
        });
    }

}
