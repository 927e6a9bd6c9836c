/*
 * Edits the two whole-number parameters of the loyal-customer filter, the visit count and the
 * visit period, and returns them to CustomersFilterFragment. newInstance stores the incoming
 * values, which may be null, along with request code 197. onCreateView reads those values, falls
 * back to 3 for nulls, wires the listeners, writes the values into the inputs, then hides the
 * keyboard and clears focus. The text watchers keep the apply button and the header's right action
 * enabled only while both inputs parse. Applying returns both numbers with RESULT_OK, and the left
 * header action or back returns RESULT_CANCELED with no data.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import net.quamera.business.R;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextInterface.OnEditTextInterfaceListener;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.header.TextHeaderView;
import net.quamera.business.views.header.TextHeaderView.OnHeaderStatusListener;

public class CustomersFilterMostLoyalFragment extends BaseFragment {

    private TextHeaderView mHeaderView;
    private ProximaView mApplyButton;
    private EditTextInterface mVisitsCountInput;
    private EditTextInterface mVisitsPeriodInput;
    private Integer mVisitsCount;
    private Integer mVisitsPeriod;

    /**
     * The apply button delegates to the header's right action, so both paths build the same
     * result.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mOnHeaderStatusListener.onRightObjClicked();
        }
    };

    /**
     * When the input gains focus, the cursor moves to the end of its text so that typing appends
     * instead of inserting at the tap point.
     */
    private OnEditTextInterfaceListener mVisitsCountInputListener = new OnEditTextInterfaceListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                mVisitsCountInput.getEditText().setSelection(
                        mVisitsCountInput.getEditText().getText().length());
            }
        }
    };

    private OnEditTextInterfaceListener mVisitsPeriodInputListener = new OnEditTextInterfaceListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            if (hasFocus) {
                mVisitsPeriodInput.getEditText().setSelection(
                        mVisitsPeriodInput.getEditText().getText().length());
            }
        }
    };

    /**
     * Enables apply only while the text parses as an Integer. Empty text, non-digits and values
     * outside int range disable it, while a leading minus sign is accepted. Each watcher checks
     * both fields.
     */
    private AfterTextChangedWatcher mVisitsCountInputTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            try {
                Integer.valueOf(mVisitsCountInput.getText());
                Integer.valueOf(mVisitsPeriodInput.getText());
                mApplyButton.setEnabled(true);
                mHeaderView.setRightObjectEnabled(true);
            } catch (NumberFormatException ex) {
                mApplyButton.setEnabled(false);
                mHeaderView.setRightObjectEnabled(false);
            }
        }
    };

    /**
     * Mirrors the count watcher with the two parse calls swapped. Either field changing re-checks
     * both, so a valid edit in one field cannot enable apply while the other is invalid.
     */
    private AfterTextChangedWatcher mVisitsPeriodInputTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            try {
                Integer.valueOf(mVisitsPeriodInput.getText());
                Integer.valueOf(mVisitsCountInput.getText());
                mApplyButton.setEnabled(true);
                mHeaderView.setRightObjectEnabled(true);
            } catch (NumberFormatException ex) {
                mApplyButton.setEnabled(false);
                mHeaderView.setRightObjectEnabled(false);
            }
        }
    };

    private OnHeaderStatusListener mOnHeaderStatusListener = new OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(CustomersFilterMostLoyalFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {
            // The inputs are parsed again at submit time. If either parse fails, both values reset
            // to 3, even the one that parsed; for example, count "5" and period "" gives 3 and 3.
            Intent intent = new Intent();
            try {
                mVisitsCount = Integer.valueOf(mVisitsCountInput.getText());
                mVisitsPeriod = Integer.valueOf(mVisitsPeriodInput.getText());
            } catch (NumberFormatException ex) {
                mVisitsCount = 3;
                mVisitsPeriod = 3;
            }
            intent.putExtra("visits_count", mVisitsCount);
            intent.putExtra("visits_period", mVisitsPeriod);
            // These extra keys are the ones CustomersFilterFragment reads in its request-code 197
            // case.
            getViewManager().onCloseWithResult(CustomersFilterMostLoyalFragment.this, Activity.RESULT_OK, intent);
        }
    };

    /**
     * Null values are allowed here; confViews replaces them with 3 before they are shown.
     */
    public static CustomersFilterMostLoyalFragment newInstance(Integer visitsCount, Integer visitsPeriod) {
        CustomersFilterMostLoyalFragment filterFragment = new CustomersFilterMostLoyalFragment();
        filterFragment.setTargetFragment(null, 197);
        Bundle bundle = new Bundle();
        bundle.putSerializable("visits_count", visitsCount);
        bundle.putSerializable("visits_period", visitsPeriod);
        filterFragment.setArguments(bundle);
        return filterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customers_filter_most_loyal, container, false);
        initData();
        findViews(view);
        confViews();
        return view;
    }

    @Override
    public boolean onBackRequested() {
        // Back routes through the left header action, so it also closes with RESULT_CANCELED.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void initData() {
        mVisitsCount = (Integer) getArguments().getSerializable("visits_count");
        mVisitsPeriod = (Integer) getArguments().getSerializable("visits_period");
    }


    private void findViews(View view) {
        mHeaderView = (TextHeaderView) view.findViewById(R.id.customersFilterMostLoyalHeader);
        mApplyButton = (ProximaView) view.findViewById(R.id.customersFilterMostLoyalApplyButton);
        mVisitsCountInput = (EditTextInterface) view
                .findViewById(R.id.customersFilterMostLoyalVisitsCountView);
        mVisitsPeriodInput = (EditTextInterface) view
                .findViewById(R.id.customersFilterMostLoyalVisitsPeriodView);
    }

    private void confViews() {
        // These defaults match the 3 that CustomersFilterFragment uses when the loyal filter is
        // selected.
        if (mVisitsCount == null) {
            mVisitsCount = 3;
        }

        if (mVisitsPeriod == null) {
            mVisitsPeriod = 3;
        }

        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mApplyButton.setOnClickListener(mOnClickListener);

        mVisitsCountInput.setOnEditTextInterfaceListener(mVisitsCountInputListener);
        mVisitsPeriodInput.setOnEditTextInterfaceListener(mVisitsPeriodInputListener);

        // The watchers are attached before the initial setText calls, so those calls can already
        // drive the enabled state of apply and the header's right action.
        mVisitsCountInput.addTextChangedListener(mVisitsCountInputTextWatcher);
        mVisitsPeriodInput.addTextChangedListener(mVisitsPeriodInputTextWatcher);

        mVisitsCountInput.setText(String.valueOf(mVisitsCount));
        mVisitsPeriodInput.setText(String.valueOf(mVisitsPeriod));

        updateViewState();
    }

    /**
     * Hides the soft keyboard and removes focus from both inputs. As a result, the screen opens
     * without an input focused and the focus listeners run only on a later tap.
     */
    public void updateViewState() {
        ViewUtils.hideSoftKeyboard(getContextActivity());
        mVisitsCountInput.clearFocus();
        mVisitsPeriodInput.clearFocus();
    }
}
