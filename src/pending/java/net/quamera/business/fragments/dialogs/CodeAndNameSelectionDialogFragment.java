/*
 * Lets the user pick one code/name pair from a single-value picker and returns the chosen code.
 * newInstance stores the caller's request code, the preselected code and the choices.
 * onCreateDialog builds the picker through createDialogView, which reads the arguments via
 * configure. Each choice becomes a picker entry labelled with its name and holding its code. The
 * preselected code, if present, is selected. The left (OK) button returns the picker value under
 * "selected_code" with RESULT_OK, and the right (Cancel) button closes without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.dialogs.OneValuePickerDialogView;
import net.quamera.business.lib.data.business.CodeAndName;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.dialogs.DialogView;

public class CodeAndNameSelectionDialogFragment extends BaseDialogFragment {

    // Views
    private OneValuePickerDialogView mValuePickerDialogView;

    // Data
    private String mSelectedCode;
    private List<CodeAndName> mChoices;

    public CodeAndNameSelectionDialogFragment() {
        super();
    }

    /**
     * The caller chooses the request code. The choices list is cast to Serializable, so a list
     * type that does not implement it throws ClassCastException here.
     */
    public static CodeAndNameSelectionDialogFragment newInstance(int requestCode, String selectedCode,
                                                                 List<CodeAndName> choices) {
        CodeAndNameSelectionDialogFragment dialog = new CodeAndNameSelectionDialogFragment();

        dialog.setTargetFragment(null, requestCode);

        Bundle args = new Bundle();

        args.putString("selected_code", selectedCode);
        args.putSerializable("choices", (Serializable) choices);

        dialog.setArguments(args);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.setContentView(createDialogView());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  I N I T   /   S E T U P
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////

    private DialogView createDialogView() {
        mValuePickerDialogView = new OneValuePickerDialogView(getContextActivity());
        mValuePickerDialogView.setPickerWidthMatchParent();
        mValuePickerDialogView.setTitle(R.string.select);
        // The left button is labelled OK and the right Cancel, matching the listener below, where
        // left returns a result and right only closes.
        mValuePickerDialogView.setLeftBtnText(R.string.ok);
        mValuePickerDialogView.setRightBtnText(R.string.cancel);
        configure(getArguments());
        return mValuePickerDialogView;
    }

    private void configure(Bundle args) {
        mSelectedCode = args.getString("selected_code");
        mChoices = (List<CodeAndName>) args.getSerializable("choices");
        configureValues();
    }

    private void configureValues() {
        // An empty choice list returns before the values and the listener are set. Neither is
        // configured in that case.
        if (mChoices.isEmpty()) {
            return;
        }

        List<ValuePickerView.ValuePickerData> list = new ArrayList<>();
        Integer selectedIndex = null;
        for (int i = 0; i < mChoices.size(); i++) {
            list.add(new ValuePickerView.ValuePickerData(mChoices.get(i).getName(), mChoices.get(i).getCode()));
            // A null or empty selected code selects nothing. If several choices share the code,
            // the last match wins, because the loop keeps overwriting the index.
            if (!StringUtils.isNullOrEmpty(mSelectedCode) && mSelectedCode.equals(mChoices.get(i).getCode())) {
                selectedIndex = i;
            }
        }
        mValuePickerDialogView.setListValues(list);
        // When no choice matches, no selectValue call is made.
        if (selectedIndex != null) {
            mValuePickerDialogView.selectValue(selectedIndex);
        }
        mValuePickerDialogView.setOnOneValuePickerDialogListener(mOnValuePickerDialogListener);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  L I S T E N E R S
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////

    private OneValuePickerDialogView.OnOneValuePickerDialogListener mOnValuePickerDialogListener = new OneValuePickerDialogView.OnOneValuePickerDialogListener() {
        @Override
        public void onLeftButtonClicked() {
            // The picker's current value is cast to String and returned as the selected code.
            String value = (String) mValuePickerDialogView.getValue();
            Intent intent = new Intent();
            intent.putExtra("selected_code", value);
            getDialogManager().onDialogCloseWithResult(CodeAndNameSelectionDialogFragment.this, Activity.RESULT_OK, intent);
        }

        @Override
        public void onRightButtonClicked() {
            getDialogManager().onDialogClose(CodeAndNameSelectionDialogFragment.this);
        }

        @Override
        public void onValueChanged(int valueId) {

        }
    };

}
