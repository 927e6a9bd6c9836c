/*
 * Generic single-field input dialog configured entirely by intent extras: title, optional HTML
 * description, initial text, input type, hint, button labels and an email flag. Confirm validates
 * the field and returns its text under "text" with RESULT_OK; the root view and cancel button
 * leave through onBackPressedAction.
 */
package net.quamera.business.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogInputBinding;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.ValidatorUtils;
import net.quamera.business.utils.ViewUtils;

public class InputDialogActivity extends BaseActivity {

    private DialogInputBinding binding;
    /**
     * Set from the is_for_email extra and read by validate to add an email check.
     */
    private boolean isForEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_input, null, false);
        setContentView(binding.getRoot());

        confViews();
    }

    private void confViews() {
        String title = getIntent().getStringExtra("title");
        String description = getIntent().getStringExtra("description");
        String text = getIntent().getStringExtra("text");
        // Falls back to plain text when the caller passes no input_type.
        int inputType = getIntent().getIntExtra("input_type", InputType.TYPE_CLASS_TEXT);
        String hint = getIntent().getStringExtra("hint");
        String confirmButton = getIntent().getStringExtra("confirm_button");
        String cancelButton = getIntent().getStringExtra("cancel_button");
        isForEmail = getIntent().getBooleanExtra("is_for_email", false);

        binding.title.setText(title);
        // The description is parsed as HTML; a null or empty one hides the view.
        if (!StringJavaUtils.isNullOrEmpty(description)) {
            binding.description.setText(ContextUtils.fromHtml(description));
        } else {
            binding.description.setVisibility(View.GONE);
        }

        if (!StringJavaUtils.isNullOrEmpty(text)) {
            binding.input.setText(text);
        }
        binding.input.setInputType(inputType);
        binding.input.setHintAndLabel(hint);
        binding.confirm.setText(confirmButton);
        // Without a cancel_button extra the button keeps the label from the layout.
        if (!StringJavaUtils.isNullOrEmpty(cancelButton)) {
            binding.cancel.setText(cancelButton);
        }

        // The cancel button is hidden while the field has focus and shown again when focus leaves,
        // which also dismisses the keyboard.
        binding.input.setOnEditTextInterfaceListener(hasFocus -> {
            if (hasFocus) {
                binding.cancel.setVisibility(View.GONE);
            } else {
                binding.cancel.setVisibility(View.VISIBLE);
                ViewUtils.hideSoftKeyboard(binding.input);
            }
        });

        binding.root.setOnClickListener(v -> onBackPressedAction());
        binding.confirm.setOnClickListener(v -> {
            // On failure the dialog stays open with the error that validate already put on the
            // field.
            if (validate()) {
                Intent data = new Intent();
                data.putExtra("text", binding.input.getText());
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, data);
            }
        });
        binding.cancel.setOnClickListener(v -> onBackPressedAction());
    }

    /**
     * Empty text fails first with the no_empty error, so the email check only ever sees non-empty
     * input; without the email flag any non-empty text passes.
     */
    private boolean validate() {
        if (StringJavaUtils.isNullOrEmpty(binding.input.getText())) {
            binding.input.showError(R.string.no_empty);
            return false;
        }

        if (isForEmail) {
            return ValidatorUtils.validateEmail(binding.input);
        }
        return true;
    }
}
