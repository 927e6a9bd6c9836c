/*
 * Lets the user pick a count and a unit (months or years) for a "slipping away" customer filter
 * and returns them with a derived cutoff date as the fragment's result. The factory stores any
 * previous choice in the arguments, and initData reads it back. confViews then fills in the
 * defaults (1, and MONTH) and attaches listeners. While the user edits, a text watcher enables or
 * disables both apply controls depending on whether the count parses as an int. The period unit is
 * chosen through a picker whose result comes back via onActivityResult. Both the apply button and
 * the header's right object end in onRightObjClicked, which builds the result Intent.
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
import net.quamera.business.lib.utils.CalendarUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class CustomersFilterSlippingAwayFragment extends BaseFragment {

    /**
     * Request code passed to onPickerRequested and matched again in onActivityResult to recognise
     * the period picker's answer.
     */
    private static final int REQUEST_PICKER_PERIOD_TYPE = -1;

    private ProximaView mApplyButton;
    private EditTextInterface mForInput;
    private EditTextInterface mPeriodTypeInput;
    private TextHeaderView mHeaderView;

    /**
     * Count of periods; may be null straight from the arguments until confViews replaces null with
     * 1.
     */
    private Integer mFor;
    /**
     * Holds a Calendar field constant (MONTH or YEAR), used both as the picker value and directly
     * as the field argument of Calendar.add.
     */
    private Integer mPeriodType;

    private List<ValuePickerView.ValuePickerData> mPeriodTypeChoices;

    /**
     * The apply button shares the header's confirm path, so both controls produce an identical
     * result.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mOnHeaderStatusListener.onRightObjClicked();
        }
    };
    private View.OnClickListener mOnPeriodTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Marks the period input as selected while the picker is open; updateViewState clears
            // this mark once a result arrives.
            mPeriodTypeInput.setSelected(true);
            onPickerRequested(REQUEST_PICKER_PERIOD_TYPE, getContextString(R.string.customers_filter_slipping_time_period),
                    mPeriodTypeChoices, mPeriodType, null);
        }
    };
    private EditTextInterface.OnEditTextInterfaceListener mOnEditTextInterfaceListener = new EditTextInterface.OnEditTextInterfaceListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                // Places the cursor after the existing text when the count field gains focus, so
                // typing appends instead of inserting at the start.
                mForInput.getEditText().setSelection(mForInput.getEditText().getText().length());
            }
        }
    };
    private AfterTextChangedWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Only the parse outcome matters here: any text that is not a valid int, such as
            // letters or a value past the int range, disables both apply controls.
            try {
                Integer.valueOf(mForInput.getText());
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
            getViewManager().onCloseWithResult(CustomersFilterSlippingAwayFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {
            Intent intent = new Intent();
            try {
                // Re-reads the field instead of trusting mFor; if the text does not parse, 1 is
                // used.
                mFor = Integer.valueOf(mForInput.getText());
            } catch (NumberFormatException ex) {
                mFor = 1;
            }
            intent.putExtra("slipping_away_for", mFor);
            intent.putExtra("slipping_away_period_type", mPeriodType);

            // Derives the cutoff date from the current date, e.g. MONTH with a count of 3 moves
            // back three months, then sets hour, minute and second to 0 before formatting it for
            // the API.
            Calendar calendar = CalendarUtils.getCalendarInstance(getContextActivity());
            // mPeriodType is unboxed here; confViews has already replaced a null value with MONTH.
            calendar.add(mPeriodType, -mFor);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            intent.putExtra("no_bookings_from", DateUtils.formatCalendarForApiString(calendar));

            getViewManager().onCloseWithResult(CustomersFilterSlippingAwayFragment.this, Activity.RESULT_OK, intent);
        }
    };

    /**
     * Either argument may be null; confViews and preparePeriodtypeChoices substitute 1 and MONTH.
     */
    public static CustomersFilterSlippingAwayFragment newInstance(Integer slippingFor, Integer slippingPeriodType) {
        CustomersFilterSlippingAwayFragment fragment = new CustomersFilterSlippingAwayFragment();

        fragment.setTargetFragment(null, 184);

        Bundle bundle = new Bundle();
        bundle.putSerializable("slipping_away_for", slippingFor);
        bundle.putSerializable("slipping_away_period_type", slippingPeriodType);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PICKER_PERIOD_TYPE:
                if (resultCode == Activity.RESULT_OK) {
                    // Only an OK result changes the unit, but updateViewState runs in both cases
                    // so the input's selected state is cleared even on cancel.
                    mPeriodType = (Integer) data.getSerializableExtra("selected_object");
                }
                updateViewState();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customers_filter_slipping_away, container, false);

        // initData must run before confViews, because confViews applies defaults to the values it
        // reads.
        initData();

        findViews(view);

        confViews();

        return view;
    }

    @Override
    public boolean onBackRequested() {
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void initData() {
        mFor = (Integer) getArguments().getSerializable("slipping_away_for");
        mPeriodType = (Integer) getArguments().getSerializable("slipping_away_period_type");
    }

    private void findViews(View view) {
        mHeaderView = (TextHeaderView) view.findViewById(R.id.customersFilterSlippingAwayHeader);
        mApplyButton = (ProximaView) view.findViewById(R.id.customersFilterSlippingAwayApplyButton);
        mForInput = (EditTextInterface) view.findViewById(R.id.customersFilterSlippingAwayForView);
        mPeriodTypeInput = (EditTextInterface) view.findViewById(R.id.customersFilterSlippingAwayPeriodView);
    }

    private void confViews() {
        // Must run before updateViewState, which iterates mPeriodTypeChoices and matches it
        // against the period type defaulted here.
        preparePeriodtypeChoices();

        if (mFor == null) {
            mFor = 1;
        }
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mApplyButton.setOnClickListener(mOnClickListener);
        mPeriodTypeInput.setOnClickListener(mOnPeriodTypeClickListener);
        mForInput.setOnEditTextInterfaceListener(mOnEditTextInterfaceListener);
        mForInput.addTextChangedListener(mTextWatcher);
        mForInput.setText(mFor + "");

        updateViewState();
    }

    /**
     * Resets input state (deselects, hides the keyboard, clears focus) and shows the label of the
     * current period type.
     */
    public void updateViewState() {
        mPeriodTypeInput.setSelected(false);
        ViewUtils.hideSoftKeyboard(getContextActivity());
        mForInput.clearFocus();

        // If no choice matches mPeriodType, the label is left as it was.
        for (ValuePickerView.ValuePickerData data : mPeriodTypeChoices) {
            if (data.getValue().equals(mPeriodType)) {
                mPeriodTypeInput.setText(data.getLabel());
                break;
            }
        }
    }

    private void preparePeriodtypeChoices() {
        mPeriodTypeChoices = new ArrayList<>();
        // Null means no earlier choice was passed in, so months are used.
        if (mPeriodType == null) {
            mPeriodType = Calendar.MONTH;
        }
        mPeriodTypeChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.months), Calendar.MONTH));
        mPeriodTypeChoices.add(new ValuePickerView.ValuePickerData(getContextString(R.string.years), Calendar.YEAR));
    }
}
