/*
 * Edits the label of one custom form field of a given type, either a new field (null position) or
 * an existing one (its list index). initData reads the type, label and position from the
 * arguments, and confViews then sets the header title, label, hint and input type by field type
 * and prefills the text. Save returns RESULT_OK with the type, the typed label and the position,
 * while delete returns RESULT_FIRST_USER with the type and position; the creator applies both
 * under request code 381. Save stays enabled only while the text is non-empty.
 */
package net.quamera.business.fragments.customforms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.FragmentCustomFormFieldBinding;
import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.lib.data.business.customforms.CustomFormFieldType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.views.header.TextHeaderView;

public class CustomFormFieldFragment extends BaseFragment {

    private FragmentCustomFormFieldBinding binding;

    private CustomFormFieldType customFormFieldType;
    private String label;
    /**
     * Null means the field is new. This decides the title wording, whether delete is visible, and
     * whether the creator replaces or appends the field.
     */
    private Integer position;


    public static CustomFormFieldFragment newInstance(CustomFormFieldType customFormFieldType, String label, Integer position) {

        final CustomFormFieldFragment fragment = new CustomFormFieldFragment();
        // 381 matches the branch in the creator's onActivityResult that applies field results.
        fragment.setTargetFragment(null, 381);

        final Bundle bundle = new Bundle();
        bundle.putSerializable("custom_form_field_type", customFormFieldType);
        bundle.putString("label", label);
        // Stored as a Serializable so that a null position survives; putInt could not carry null.
        bundle.putSerializable("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_form_field, container, false);

        initData();

        confViews();

        return binding.getRoot();
    }

    @Override
    protected Integer getCustomSoftInputMode() {
        // Resizes the window for the soft keyboard so that the field and buttons stay reachable.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    private void initData() {
        customFormFieldType = (CustomFormFieldType) getArguments().getSerializable("custom_form_field_type");
        label = getArguments().getString("label");
        position = (Integer) getArguments().getSerializable("position");
    }

    private void confViews() {

        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {

            }
        });

        // Any type other than TEXT or INPUT, including a null type, falls through to the checkbox
        // branch.
        if (CustomFormFieldType.TEXT.equals(customFormFieldType)) {

            if (position != null) {
                binding.header.setTitle(R.string.custom_forms_edit_text);
            } else {
                binding.header.setTitle(R.string.custom_forms_add_text);
            }

            binding.field.setLabel(getContextString(R.string.custom_forms_text_label));
            binding.field.setHint(getContextString(R.string.custom_forms_text_label));
            binding.field.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        } else if (CustomFormFieldType.INPUT.equals(customFormFieldType)) {

            if (position != null) {
                binding.header.setTitle(R.string.custom_forms_edit_input);
            } else {
                binding.header.setTitle(R.string.custom_forms_add_input);
            }

            binding.field.setLabel(getContextString(R.string.custom_forms_input_label));
            binding.field.setHint(getContextString(R.string.custom_forms_input_label));
            binding.field.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        } else {

            if (position != null) {
                binding.header.setTitle(R.string.custom_forms_edit_checkbox);
            } else {
                binding.header.setTitle(R.string.custom_forms_add_checkbox);
            }

            binding.field.setLabel(getContextString(R.string.custom_forms_checkbox_label));
            binding.field.setHint(getContextString(R.string.custom_forms_checkbox_label));
            binding.field.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        // Prefills the existing label when editing; for a new field the label is null.
        binding.field.setText(label);

        // additional actions
        if (position != null) {
            binding.delete.setVisibility(View.VISIBLE);
        } else {
            binding.delete.setVisibility(View.GONE);
        }

        binding.save.setOnClickListener(v -> {

            final Intent intent = new Intent();
            intent.putExtra("custom_form_field_type", customFormFieldType);
            // Sends the text as typed; the creator reads it back with getStringExtra("label").
            intent.putExtra("label", binding.field.getText());
            intent.putExtra("position", position);

            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
        });

        binding.delete.setOnClickListener(v -> {

            final Intent intent = new Intent();
            intent.putExtra("custom_form_field_type", customFormFieldType);
            // No label is sent, because the creator only needs the position to remove the field.
            intent.putExtra("position", position);

            getViewManager().onCloseWithResult(this, Activity.RESULT_FIRST_USER, intent);
        });


        // Sets the initial state before the watcher is attached, because the watcher fires only on
        // later changes. Editing an existing label therefore starts with save enabled.
        binding.save.setEnabled(!StringUtils.isNullOrEmpty(binding.field.getText()));
        binding.field.addTextChangedListener(new AfterTextChangedWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                binding.save.setEnabled(!StringUtils.isNullOrEmpty(s.toString()));
            }
        });
    }
}
