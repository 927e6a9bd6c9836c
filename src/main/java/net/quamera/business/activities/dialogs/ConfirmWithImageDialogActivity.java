/*
 * Shows a confirmation dialog with an image, two optional description blocks, a confirm button and
 * up to two cancel buttons, all configured from intent extras. onCreate inflates and sets the
 * layout, then confViews reads the extras, sets texts and visibility, wires listeners and applies
 * red styling last. As in ConfirmDialogActivityOld, change_buttons_results swaps which button
 * gives RESULT_OK, and separate_cancel_button_result makes the back button return code 1.
 */
package net.quamera.business.activities.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogConfirmWithImageBinding;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NavigationUtilsOld;

@kotlin.Deprecated(message = "Use ConfirmDialogViewModel instead")
public class ConfirmWithImageDialogActivity extends BaseActivity {

    private DialogConfirmWithImageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_confirm_with_image, null, false);

        setContentView(binding.getRoot());

        confViews();

    }

    private void confViews() {
        // Without an image_res_id extra the value 0 is passed on to setImageResource unchanged.
        int imageResId = getIntent().getIntExtra("image_res_id", 0);
        String title = getIntent().getStringExtra("title");
        String description = getIntent().getStringExtra("description");
        String extraDescription = getIntent().getStringExtra("extra_desription");
        String confirmButton = getIntent().getStringExtra("confirm_button");
        String cancelButton = getIntent().getStringExtra("cancel_button");

        boolean changeButtonsResults = getIntent().getBooleanExtra("change_buttons_results", false);
        boolean redConfirm = getIntent().getBooleanExtra("red_confirm", false);
        boolean separateCancelButtonResult = getIntent().getBooleanExtra("separate_cancel_button_result", false);
        boolean showSeparateCancelButton = getIntent().getBooleanExtra("show_separate_cancel_button", false);
        boolean confirmButtonDisabled = getIntent().getBooleanExtra("confirm_button_disabled", false);

        binding.imageView.setImageResource(imageResId);

        binding.title.setText(title);

        // Each description block sets visibility both ways and is rendered as HTML, so empty text
        // never leaves a blank gap in the layout.
        if (StringJavaUtils.isNullOrEmpty(description)) {
            binding.description.setVisibility(View.GONE);
        } else {
            binding.description.setVisibility(View.VISIBLE);
            binding.description.setText(ContextUtils.fromHtml(description));
        }

        if (StringJavaUtils.isNullOrEmpty(extraDescription)) {
            binding.extraDescription.setVisibility(View.GONE);
        } else {
            binding.extraDescription.setVisibility(View.VISIBLE);
            binding.extraDescription.setText(ContextUtils.fromHtml(extraDescription));
        }

        binding.confirm.setText(confirmButton);

        // Here a null or empty cancel label hides the back button entirely, so callers must pass
        // cancel_button for it to appear; ConfirmDialogActivityOld instead keeps the layout's
        // text.
        if (StringJavaUtils.isNullOrEmpty(cancelButton)) {
            binding.back.setVisibility(View.GONE);
        } else {
            binding.back.setVisibility(View.VISIBLE);
            binding.back.setText(cancelButton);
        }

        // The extra can only disable the button; when it is false the button keeps its state from
        // the layout.
        if (confirmButtonDisabled) {
            binding.confirm.setEnabled(false);
        }

        binding.root.setOnClickListener(v -> onBackPressedAction());

        // For example, with change_buttons_results true, confirm takes the back action and the
        // back button below finishes with RESULT_OK.
        binding.confirm.setOnClickListener(v -> {
            if (changeButtonsResults) {
                onBackPressedAction();
            } else {
                NavigationUtilsOld.finishWithResult(ConfirmWithImageDialogActivity.this, Activity.RESULT_OK, null);
            }
        });

        binding.back.setOnClickListener(v -> {
            if (changeButtonsResults) {
                NavigationUtilsOld.finishWithResult(ConfirmWithImageDialogActivity.this, Activity.RESULT_OK, null);
            } else if (separateCancelButtonResult) {
                NavigationUtilsOld.finishWithResult(ConfirmWithImageDialogActivity.this, 1, null);
            } else {
                onBackPressedAction();
            }
        });

        // The separate cancel button is made visible and given a listener only when the flag is
        // set; otherwise this code leaves it as the layout declares.
        if (showSeparateCancelButton) {
            binding.separateCancelButton.setVisibility(View.VISIBLE);
            binding.separateCancelButton.setOnClickListener(v -> onBackPressedAction());
        }

        // setTextColor runs after setTextAppearance so the red colour is not replaced by any text
        // colour the style sets.
        if (redConfirm) {
            ContextUtils.setTextAppearance(binding.confirm, this, R.style.SecondActionButton);
            ContextUtils.setBackgroundResource(binding.confirm, R.drawable.second_action_background);
            binding.confirm.setTextColor(ContextCompat.getColor(this, R.color.red_status));
        }
    }

}
