/*
 * Shows a single-choice picker filled from the launching intent's "countries" string-list extra
 * and returns the chosen entry to the caller. onCreate first turns that list into picker data,
 * then builds the dialog view and hands it that data. The close control and the left (cancel)
 * button both call NavigationUtilsOld.cancel. The right (OK) button puts the picker's current
 * value under "DATA_SELECTION" and finishes with RESULT_OK.
 */
package net.quamera.business.dialogs;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.views.ValuePickerView;

public class ApiCountrySelectionDialogActivity extends DialogActivity {

    private OneValuePickerDialogView mValuePickerDialogView;
    /**
     * One ValuePickerData per country, in the order of the extra; stays empty when the extra is
     * absent.
     */
    private List<ValuePickerView.ValuePickerData> values;
    private ArrayList<String> countries;

    /**************************************************************************************
     ***************************** Lifecycle of Activity  *********************************
     **************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to run first because confViews passes values to the picker; in the other
        // order setListValues would receive null.
        initData();
        initialize();
    }

    /**************************************************************************************
     *************************** End of Lifecycle of Activity  ****************************
     **************************************************************************************/

    private void initData() {
        values = new ArrayList<>();
        // Null when the launcher supplies no such extra; the check below then leaves values empty,
        // so the picker gets an empty list rather than null.
        countries = getIntent().getStringArrayListExtra("countries");
        if (countries != null) {
            for (String country : countries) {
                values.add(new ValuePickerView.ValuePickerData(country));
            }
        }
    }

    private void initialize() {
        confViews();
    }

    private void confViews() {
        // Anonymous subclass so that the dialog's close control cancels the activity exactly like
        // the left button.
        mValuePickerDialogView = new OneValuePickerDialogView(this) {
            @Override
            protected void onCloseClicked() {
                NavigationUtilsOld.cancel(ApiCountrySelectionDialogActivity.this);
            }
        };
        mValuePickerDialogView.setTitle(R.string.select);
        mValuePickerDialogView.setLeftBtnText(R.string.cancel);
        mValuePickerDialogView.setRightBtnText(R.string.ok);
        // mOnValuePickerDialogListener is a field initializer, so it is already set when onCreate
        // reaches this call.
        mValuePickerDialogView.setOnOneValuePickerDialogListener(mOnValuePickerDialogListener);
        mValuePickerDialogView.setListValues(values);
        setContentView(mValuePickerDialogView);
    }


    private OneValuePickerDialogView.OnOneValuePickerDialogListener mOnValuePickerDialogListener = new OneValuePickerDialogView.OnOneValuePickerDialogListener() {
        @Override
        public void onLeftButtonClicked() {
            NavigationUtilsOld.cancel(ApiCountrySelectionDialogActivity.this);
        }

        @Override
        public void onRightButtonClicked() {
            Intent intent = new Intent();
            // The caller reads the selection under this key; the cast is needed because getValue
            // returns Object.
            intent.putExtra("DATA_SELECTION", (String) mValuePickerDialogView.getValue());
            NavigationUtilsOld.finishWithResult(ApiCountrySelectionDialogActivity.this, RESULT_OK, intent);
        }

        @Override
        public void onValueChanged(int value) {

        }
    };


}
