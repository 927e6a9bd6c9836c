/*
 * Shows a single-column picker over a list of labelled values supplied by the caller, and returns
 * the chosen value under "selected_object". The factory packs the request code, title, choices,
 * current value and an optional text size into the arguments. createDialogView builds the view,
 * applies the text size, preselects the entry whose value equals the current value, and sets up
 * the Save and Cancel buttons.
 */
package net.quamera.business.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.dialogs.DialogView;

public class PickerDialogFragment extends BaseBlurDialogFragment {

    private ValuePickerView mPicker;
    private DialogView mDialogView;

    public static PickerDialogFragment newInstance(int requestCode, String title,
                                                   List<ValuePickerView.ValuePickerData> choices,
                                                   Serializable selectedObject, Integer customTextSize) {
        PickerDialogFragment fragment = new PickerDialogFragment();
        // The caller chooses the request code here, so one fragment class can serve several
        // pickers that are told apart by this code.
        fragment.setTargetFragment(null, requestCode);
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putSerializable("choices", (Serializable) choices);
        arguments.putSerializable("selected_object", selectedObject);
        arguments.putSerializable("custom_text_size", customTextSize);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected DialogView createDialogView() {
        mDialogView = new DialogView(getContextActivity()) {

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_picker);
            }

            @Override
            protected void findViews() {
                // mPicker is assigned only here, and createDialogView uses it right after
                // constructing the DialogView, so findViews must already have run by then.
                mPicker = (ValuePickerView) findViewById(R.id.dialogPicker);
            }

            @Override
            protected void onLeftButtonClicked() {
                Intent data = new Intent();
                data.putExtra("selected_object", (Serializable) mPicker.getCurrentValue());
                // -1 is the same value as Activity.RESULT_OK, and the returned extra reuses the
                // argument key "selected_object".
                getDialogManager().onDialogCloseWithResult(PickerDialogFragment.this, -1, data);
            }

            @Override
            protected void onRightButtonClicked() {
                getDialogManager().onDialogClose(PickerDialogFragment.this);
            }

            @Override
            protected void onCloseClicked() {
                // The close icon behaves exactly like Cancel and returns no result.
                onRightButtonClicked();
            }
        };
        mPicker.setPickerWidthMatchParent();
        Integer customTextSize = (Integer) getArguments().getSerializable("custom_text_size");
        // A null size leaves the picker's default text size in place.
        if (customTextSize != null) {
            mPicker.setTextSize(customTextSize);
        }
        // Defaults to the first entry when nothing matches, including when selectedObject is null.
        int selection = 0;
        Serializable selectedItem = getArguments().getSerializable("selected_object");
        List choices = (List) getArguments().getSerializable("choices");
        // There is no break, so if several entries have equal values, the last one is selected.
        // Entries with a null value are skipped.
        for (int i = 0; i < choices.size(); i++) {
            if (((ValuePickerView.ValuePickerData) choices.get(i)).getValue() != null
                    && ((ValuePickerView.ValuePickerData) choices.get(i)).getValue().equals(selectedItem)) {
                selection = i;
            }
        }
        mPicker.setPickableValues(choices, selection);
        mDialogView.setTitle(getArguments().getString("title"));
        mDialogView.setLeftBtnText(R.string.save);
        mDialogView.setRightBtnText(R.string.cancel);
        mDialogView.hideCloseTitleView();
        return mDialogView;
    }
}
