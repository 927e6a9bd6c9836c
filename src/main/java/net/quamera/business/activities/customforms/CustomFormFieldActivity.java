/*
 * Edits the label of one custom form field whose type, current label and list position arrive as
 * intent extras. The type picks the header text, the hint and the input setup, and the delete
 * button is shown only when a position is given, meaning an existing field. Save returns RESULT_OK
 * with the type, the entered label and the unchanged position. Delete returns result code 1 with
 * the type and position.
 */
package net.quamera.business.activities.customforms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityCustomFormFieldBinding;
import net.quamera.business.lib.data.business.customforms.CustomFormFieldType;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.NavigationUtilsOld;

public class CustomFormFieldActivity extends BaseActivity {

    private ActivityCustomFormFieldBinding binding;

    private CustomFormFieldType customFormFieldType;
    @Nullable private String label;
    /**
     * Null when adding a new field. The value is passed back unchanged so the caller can tell
     * which field to replace or remove.
     */
    @Nullable private Integer position;


    ////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_custom_form_field, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // CONFIGURATION
    ////////////////////////////////////////////////////////////////////////////////////////

    private void initData() {
        customFormFieldType = (CustomFormFieldType) getIntent().getSerializableExtra("custom_form_field_type");
        label = getIntent().getStringExtra("label");
        // Read as a serializable Integer so that a missing extra stays null and is not defaulted
        // to 0.
        position = (Integer) getIntent().getSerializableExtra("position");
    }

    private void confViews() {
        binding.header.setListener(() -> onBackPressedAction());

        // Any type other than TEXT or INPUT, including a null type, falls through to the checkbox
        // setup. Only TEXT gets a tall, top-aligned box of at least 8 lines.
        if (CustomFormFieldType.TEXT.equals(customFormFieldType)) {
            if (position != null) {
                binding.header.setText(R.string.custom_forms_edit_text);
            } else {
                binding.header.setText(R.string.custom_forms_add_text);
            }

            binding.field.setHintAndLabel(getString(R.string.custom_forms_text_label));
            binding.field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            binding.field.setMinLines(8);
            binding.field.setGravity(Gravity.TOP | Gravity.LEFT);

        } else if (CustomFormFieldType.INPUT.equals(customFormFieldType)) {
            if (position != null) {
                binding.header.setText(R.string.custom_forms_edit_input);
            } else {
                binding.header.setText(R.string.custom_forms_add_input);
            }

            binding.field.setHintAndLabel(getString(R.string.custom_forms_input_label));
            binding.field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        } else {
            if (position != null) {
                binding.header.setText(R.string.custom_forms_edit_checkbox);
            } else {
                binding.header.setText(R.string.custom_forms_add_checkbox);
            }

            binding.field.setHintAndLabel(getString(R.string.custom_forms_checkbox_label));
            binding.field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        }
        // Pre-fills the current label when editing. For a new field, the label extra is normally
        // absent.
        binding.field.setText(label);

        if (position != null) {
            binding.delete.setVisibility(View.VISIBLE);
        } else {
            binding.delete.setVisibility(View.GONE);
        }

        binding.save.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("custom_form_field_type", customFormFieldType);
            intent.putExtra("label", binding.field.getText());
            // A null position tells the caller to append the field instead of replacing one.
            intent.putExtra("position", position);
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent);
        });

        // result code 1 tells the caller to remove the field
        binding.delete.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("custom_form_field_type", customFormFieldType);
            intent.putExtra("position", position);
            NavigationUtilsOld.finishWithResult(this, 1, intent);
        });

        // Sets the initial state from any pre-filled label. The watcher then keeps save enabled
        // only while the text is non-empty.
        binding.save.setEnabled(!StringJavaUtils.isNullOrEmpty(binding.field.getText()));
        binding.field.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.save.setEnabled(!StringJavaUtils.isNullOrEmpty(binding.field.getText()));
            }
        });
    }

}
