/*
 * Lets the user edit a birthday filter made of a whole-number period and a calendar unit, then
 * hands both values back to the caller. newInstance packs the starting values into arguments.
 * onCreateView reads them, binds the views and fills in a period of 1 and the week unit when
 * either is absent. The unit comes from a picker whose answer arrives in onActivityResult, while
 * the period is typed and checked on every edit. Apply and the header's right action both close
 * with RESULT_OK and the two values under the argument keys; the left action and back close with
 * RESULT_CANCELED.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class CustomersFilterBirthdayFragment extends BaseFragment {
    /**
     * Request code for the unit picker; onActivityResult compares against it to recognise the
     * picker's answer.
     */
    private static final int REQUEST_PICKER_PERIOD_TYPE = -1;

    // UI fields
    private TextHeaderView mHeaderView;
    private ProximaView mApplyButton;
    private EditTextInterface mPeriodInput;
    private EditTextInterface mCalendarPeriodUnitInput;

    // other fields
    private List<ValuePickerView.ValuePickerData> mPeriodTypeChoices;
    /**
     * Either value may be null until confViews and preparePeriodtypeChoices replace a missing
     * period with 1 and a missing unit with Calendar.WEEK_OF_YEAR.
     */
    private Integer mPeriod;
    private Integer mCalendarPeriodUnit;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The apply button reuses the header's right action, so both paths build the same
            // result intent.
            mOnHeaderStatusListener.onRightObjClicked();
        }
    };

    private View.OnClickListener mOnPeriodTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Highlights the unit field while the picker is open; updateViewState clears the
            // highlight once any result for this request comes back.
            mCalendarPeriodUnitInput.setSelected(true);
            onPickerRequested(REQUEST_PICKER_PERIOD_TYPE, getContextString(R.string.time_period),
                    mPeriodTypeChoices, mCalendarPeriodUnit, null);
        }
    };

    private EditTextInterface.OnEditTextInterfaceListener mOnEditTextInterfaceListener = new EditTextInterface.OnEditTextInterfaceListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                // Moves the cursor after the last character on focus, so with text "12" the
                // selection becomes 2 and typing appends.
                mPeriodInput.getEditText().setSelection(mPeriodInput.getEditText().getText().length());
            }
        }
    };

    private AfterTextChangedWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // The parsed value is thrown away and only used as a check: "7" enables both apply
            // controls, while "" or "abc" throws and disables them.
            try {
                Integer.valueOf(mPeriodInput.getText());
                mApplyButton.setEnabled(true);
                mHeaderView.setRightObjectEnabled(true);
            } catch (NumberFormatException ex) {
                mApplyButton.setEnabled(false);
                mHeaderView.setRightObjectEnabled(false);
            }
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(CustomersFilterBirthdayFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {
            Intent intent = new Intent();
            try {
                // Falls back to 1 when the text does not parse, the same default confViews uses.
                mPeriod = Integer.valueOf(mPeriodInput.getText());
            } catch (NumberFormatException ex) {
                mPeriod = 1;
            }
            // These keys match the ones newInstance writes, so the caller can pass the returned
            // values straight into a new instance.
            intent.putExtra("birthday_period", mPeriod);
            intent.putExtra("birthday_unit", mCalendarPeriodUnit);
            getViewManager().onCloseWithResult(CustomersFilterBirthdayFragment.this, Activity.RESULT_OK, intent);
        }
    };

    /**
     * Either argument may be null; the screen then starts with a period of 1 and the week unit.
     */
    public static CustomersFilterBirthdayFragment newInstance(Integer period, Integer calendarPeroidUnit) {
        CustomersFilterBirthdayFragment fragment = new CustomersFilterBirthdayFragment();
        fragment.setTargetFragment(null, 198);

        Bundle bundle = new Bundle();
        bundle.putSerializable("birthday_period", period);
        bundle.putSerializable("birthday_unit", calendarPeroidUnit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The unit changes only on RESULT_OK, but the view is refreshed on cancel too so the unit
        // field loses its highlight.
        if (requestCode == REQUEST_PICKER_PERIOD_TYPE) {
            if (resultCode == Activity.RESULT_OK) {
                mCalendarPeriodUnit = (Integer) data.getSerializableExtra("selected_object");
            }
            updateViewState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customers_filter_birthday, container, false);
        // Order matters: initData loads the fields that confViews defaults and displays, and
        // findViews must bind the views before confViews uses them.
        initData();
        findViews(view);
        confViews();
        return view;
    }

    @Override
    public boolean onBackRequested() {
        // Back is handled as the header's left action, closing with RESULT_CANCELED.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void initData() {
        mPeriod = (Integer) getArguments().getSerializable("birthday_period");
        mCalendarPeriodUnit =(Integer) getArguments().getSerializable("birthday_unit");
    }

    private void findViews(View view) {
        mHeaderView = (TextHeaderView) view.findViewById(R.id.customersFilterBirthdayHeader);
        mApplyButton = (ProximaView) view.findViewById(R.id.customersFilterBirthdayApplyButton);
        mPeriodInput = (EditTextInterface) view.findViewById(R.id.customersFilterBirthdayPeriodView);
        mCalendarPeriodUnitInput = (EditTextInterface) view.findViewById(R.id.customersFilterBirthdayCalendarPeriodUnitView);
    }

    private void confViews() {
        // Must run before updateViewState, which walks the choice list and needs the unit already
        // defaulted.
        preparePeriodtypeChoices();

        if (mPeriod == null) {
            mPeriod = 1;
        }

        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mApplyButton.setOnClickListener(mOnClickListener);

        mCalendarPeriodUnitInput.setOnClickListener(mOnPeriodTypeClickListener);
        mPeriodInput.setOnEditTextInterfaceListener(mOnEditTextInterfaceListener);
        // The watcher is attached before setText, so the initial text runs it and sets the enabled
        // state of both apply controls.
        mPeriodInput.addTextChangedListener(mTextWatcher);
        mPeriodInput.setText("" + mPeriod);

        updateViewState();
    }

    public void updateViewState() {
        mCalendarPeriodUnitInput.setSelected(false);

        // Hides the keyboard and drops focus so the refreshed label is shown without the period
        // field still being edited.
        ViewUtils.hideSoftKeyboard(getContextActivity());
        mPeriodInput.clearFocus();

        // Shows the label whose value equals the unit; if no choice matches, the field keeps its
        // previous text.
        for (ValuePickerView.ValuePickerData data : mPeriodTypeChoices) {
            if (data.getValue().equals(mCalendarPeriodUnit)) {
                mCalendarPeriodUnitInput.setText(data.getLabel());
                break;
            }
        }
    }

    private void preparePeriodtypeChoices() {
        mPeriodTypeChoices = new ArrayList<>();
        if (mCalendarPeriodUnit == null) {
            mCalendarPeriodUnit = Calendar.WEEK_OF_YEAR;
        }

        // Choice values are Calendar field constants, so the caller receives, for example,
        // Calendar.DAY_OF_MONTH as the unit.
        mPeriodTypeChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.days), Calendar.DAY_OF_MONTH));
        mPeriodTypeChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.weeks), Calendar.WEEK_OF_YEAR));
    }
}
