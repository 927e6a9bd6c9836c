/*
 * Shows a removal confirmation dialog configured by intent extras, where only the remove button
 * reports RESULT_OK and every other tap goes through onBackPressedAction. onCreate calls initData
 * before confViews because initData copies the four extras into fields that confViews then applies
 * to the views. Extras that are absent or empty leave the layout's own texts in place.
 */
package net.quamera.business.activities.dialogs;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogConfirmRemovingBinding;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.NavigationUtilsOld;

@kotlin.Deprecated(message = "Use ConfirmDialogViewModel instead")
public class ConfirmRemovingDialogActivity extends BaseActivity {

    private DialogConfirmRemovingBinding binding;

    private String title;
    private String customDescription;
    private String customConfirmButtonText;
    private String customCancelButtonText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_confirm_removing, null, false);

        setContentView(binding.getRoot());

        initData();

        confViews();
    }

    /**
     * An absent extra leaves its field null, which confViews treats like an empty string and
     * skips.
     */
    private void initData() {
        title = getIntent().getStringExtra("title");
        customDescription = getIntent().getStringExtra("custom_description");
        customConfirmButtonText = getIntent().getStringExtra("custom_confirm_button_text");
        customCancelButtonText = getIntent().getStringExtra("custom_cancel_button_text");
    }

    private void confViews() {
        binding.title.setText(title);

        // The description is set as plain text, not HTML, and the view is never hidden; an empty
        // value just keeps the layout's text.
        if (!StringJavaUtils.isNullOrEmpty(customDescription)) {
            binding.description.setText(customDescription);
        }

        if (!StringJavaUtils.isNullOrEmpty(customConfirmButtonText)) {
            binding.remove.setText(customConfirmButtonText);
        }

        if (!StringJavaUtils.isNullOrEmpty(customCancelButtonText)) {
            binding.cancel.setText(customCancelButtonText);
        }

        // Root taps and the cancel button share one action, so the caller cannot tell them apart
        // by result.
        binding.root.setOnClickListener(v -> onBackPressedAction());

        binding.remove.setOnClickListener(v ->
                NavigationUtilsOld.finishWithResult(ConfirmRemovingDialogActivity.this, Activity.RESULT_OK, null));

        binding.cancel.setOnClickListener(v -> onBackPressedAction());
    }

}
