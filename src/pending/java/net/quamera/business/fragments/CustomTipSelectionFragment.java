/*
 * Shows a tip-selection screen where the user either taps one of up to four preset tips or types
 * an amount, then hands the chosen tip back to the view manager. newInstance packs the tips, the
 * current tip, subtotal, taxes, already-paid amount and cash mode into the arguments, and
 * onCreateView unpacks them, binds views and wires listeners. The preset click listener and the
 * text watcher share mGratuityAmount and the selected state of the four tip layouts; each one
 * clears the other's choice and then refreshes the amount labels through assignValues. Save reads
 * which layout is selected and otherwise builds a by-hand tip from mGratuityAmount.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosPaymentTip;
import net.quamera.business.lib.data.business.pos.PosTipType;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.header.TextHeaderView;

public class CustomTipSelectionFragment extends BaseFragment {

    private TextHeaderView mHeader;
    private TextView mSubtotalView;
    private TextView mTaxesAndFeesView;
    private TextView mGratuityView;
    private TextView mTotalView;
    private View mFirstTipLayout;
    private TextView mFirstTipLabelView;
    private TextView mFirstTipAmountView;
    private View mSecondTipLayout;
    private TextView mSecondTipLabelView;
    private TextView mSecondTipAmountView;
    private View mThirdTipLayout;
    private TextView mThirdTipLabelView;
    private TextView mThirdTipAmountView;
    private View mFourthTipLayout;
    private TextView mFourthTipLabelView;
    private TextView mFourthTipAmountView;
    private PriceInputView mPriceInputView;
    private View mSaveButton;
    private View mTaxesAndFeesPlus;
    private View mTaxesAndFeesLayout;

    /**
     * Tips from the arguments; only indexes 0 to 3 are ever bound to a layout or read on save.
     */
    private ArrayList<PosPaymentTip> mTips;
    /**
     * Tip passed in by the caller; besides seeding the gratuity, its already-paid amount sets the
     * lowest value the text watcher accepts.
     */
    private PosPaymentTip mSelectedTip;
    /**
     * Working gratuity read by assignValues and by the by-hand tip on save; in cash mode it is
     * cash received minus the amount due, so it is negative while the cash entered is below that
     * amount.
     */
    private Double mGratuityAmount;
    private double mSubtotalAmount;
    private double mTaxesAmount;
    private double mAlreadyPaidAmount;
    private Currency mCurrency;
    /**
     * When true, the price input holds the cash received rather than the tip itself, which changes
     * the prefill, the hint and the validation.
     */
    private boolean mForCash;


    /**
     * Every value is stored as a fragment argument rather than a field, so initData can read it
     * back each time the view is built.
     */
    public static CustomTipSelectionFragment newInstance(ArrayList<PosPaymentTip> tips, PosPaymentTip selectedTip,
                                                         double subtotalAmount, double taxesAmount,
                                                         double alreadyPaidAmount, boolean forCash) {
        CustomTipSelectionFragment fragment = new CustomTipSelectionFragment();
        fragment.setTargetFragment(null, 310);

        Bundle arguments = new Bundle();
        arguments.putSerializable("tips", tips);
        arguments.putSerializable("selected_tip", selectedTip);
        arguments.putDouble("subtotal_amount", subtotalAmount);
        arguments.putDouble("taxes_amount", taxesAmount);
        arguments.putDouble("already_paid_amount", alreadyPaidAmount);
        arguments.putBoolean("for_cash", forCash);
        fragment.setArguments(arguments);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_custom_tip_selection, container, false);
        init(view);
        return view;
    }


    @Override
    public boolean onBackRequested() {
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }


    /**
     * Order matters: initData must fill the fields before confViews reads mTips and
     * mGratuityAmount, and findViews must bind views before confViews configures them.
     */
    private void init(View view) {
        initData();
        findViews(view);
        confViews();
    }


    private void initData() {
        mTips = (ArrayList<PosPaymentTip>) getArguments().getSerializable("tips");
        mSelectedTip = (PosPaymentTip) getArguments().getSerializable("selected_tip");
        // mSelectedTip must be non-null here; a null amount from it leaves the price input
        // unfilled in confViews.
        mGratuityAmount = mSelectedTip.getAmountUnformatted();
        mSubtotalAmount = getArguments().getDouble("subtotal_amount");
        mTaxesAmount = getArguments().getDouble("taxes_amount");
        mAlreadyPaidAmount = getArguments().getDouble("already_paid_amount");
        mForCash = getArguments().getBoolean("for_cash");
        // This one currency formats every label and error message on the screen.
        mCurrency = QuameraApplication.getConfig().getDefaultCurrency();
    }


    private void findViews(View view) {
        mHeader = (TextHeaderView) view.findViewById(R.id.text_header);
        mSubtotalView = (TextView) view.findViewById(R.id.subtotal);
        mTaxesAndFeesPlus = view.findViewById(R.id.taxesAndFeesPlus);
        mTaxesAndFeesLayout = view.findViewById(R.id.taxesAndFeesLayout);
        mTaxesAndFeesView = (TextView) view.findViewById(R.id.taxesAndFees);
        mGratuityView = (TextView) view.findViewById(R.id.gratuity);
        mTotalView = (TextView) view.findViewById(R.id.total);
        mFirstTipLayout = view.findViewById(R.id.firstTipLayout);
        mFirstTipLabelView = (TextView) view.findViewById(R.id.firstTipLabel);
        mFirstTipAmountView = (TextView) view.findViewById(R.id.firstTipAmount);
        mSecondTipLayout = view.findViewById(R.id.secondTipLayout);
        mSecondTipLabelView = (TextView) view.findViewById(R.id.secondTipLabel);
        mSecondTipAmountView = (TextView) view.findViewById(R.id.secondTipAmount);
        mThirdTipLayout = view.findViewById(R.id.thirdTipLayout);
        mThirdTipLabelView = (TextView) view.findViewById(R.id.thirdTipLabel);
        mThirdTipAmountView = (TextView) view.findViewById(R.id.thirdTipAmount);
        mFourthTipLayout = view.findViewById(R.id.fourthTipLayout);
        mFourthTipLabelView = (TextView) view.findViewById(R.id.fourthTipLabel);
        mFourthTipAmountView = (TextView) view.findViewById(R.id.fourthTipAmount);
        mPriceInputView = (PriceInputView) view.findViewById(R.id.priceInput);
        mSaveButton = view.findViewById(R.id.save);
    }


    /**
     * Sets up the header, the taxes row, the preset rows, the price input and the save action, in
     * that order.
     */
    private void confViews() {
        mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackRequested();
            }

            @Override
            public void onRightObjClicked() {

            }
        });

        // Zero or negative taxes hide both the plus sign and the taxes row; assignValues still
        // adds the value into the total.
        if (!DoubleUtils.isMoreThanZero(mTaxesAmount)) {
            mTaxesAndFeesPlus.setVisibility(View.GONE);
            mTaxesAndFeesLayout.setVisibility(View.GONE);
        }
        assignValues();

        mFirstTipLayout.setOnClickListener(mOnTipClickListener);
        mSecondTipLayout.setOnClickListener(mOnTipClickListener);
        mThirdTipLayout.setOnClickListener(mOnTipClickListener);
        mFourthTipLayout.setOnClickListener(mOnTipClickListener);

        if (mForCash) {
            mPriceInputView.setHint(getContextString(R.string.custom_tip_cash_received));
        }

        // Ends as the index of the last tip flagged selected, or null when none is, and drives the
        // bold label and the prefill below.
        Integer selectedPosition = null;
        // Only the first four tips get a layout; for example, with two tips where the second is
        // selected, layouts one and two are shown, the second is marked selected and
        // selectedPosition becomes 1.
        for (int index = 0; index < mTips.size(); index++) {
            PosPaymentTip paymentTip = mTips.get(index);
            if (paymentTip.isSelected()) {
                selectedPosition = index;
            }
            if (index == 0) {
                mFirstTipLayout.setVisibility(View.VISIBLE);
                mFirstTipLabelView.setText(paymentTip.getLabel());
                mFirstTipAmountView.setText(paymentTip.getAmount());
                mFirstTipLayout.setSelected(paymentTip.isSelected());
                mFirstTipLayout.setEnabled(!paymentTip.isDisabled());
            }
            else if (index == 1) {
                mSecondTipLayout.setVisibility(View.VISIBLE);
                mSecondTipLabelView.setText(paymentTip.getLabel());
                mSecondTipAmountView.setText(paymentTip.getAmount());
                mSecondTipLayout.setSelected(paymentTip.isSelected());
                mSecondTipLayout.setEnabled(!paymentTip.isDisabled());
            }
            else if (index == 2) {
                mThirdTipLayout.setVisibility(View.VISIBLE);
                mThirdTipLabelView.setText(paymentTip.getLabel());
                mThirdTipAmountView.setText(paymentTip.getAmount());
                mThirdTipLayout.setSelected(paymentTip.isSelected());
                mThirdTipLayout.setEnabled(!paymentTip.isDisabled());
            }
            else if (index == 3) {
                mFourthTipLayout.setVisibility(View.VISIBLE);
                mFourthTipLabelView.setText(paymentTip.getLabel());
                mFourthTipAmountView.setText(paymentTip.getAmount());
                mFourthTipLayout.setSelected(paymentTip.isSelected());
                mFourthTipLayout.setEnabled(!paymentTip.isDisabled());
            }
        }
        confTipLabels(selectedPosition);

        mPriceInputView.setLargeInput();
        mPriceInputView.setNoDashInEmptyPriced();

        // Prefills the input only for a custom tip. In cash mode it shows cash received: subtotal
        // 20, taxes 2, gratuity 3 and already paid 5 give 20 + 2 + 3 - 5 = 20, which the watcher
        // turns back into 20 - (20 + 2 - 5) = 3.
        if (selectedPosition == null && mGratuityAmount != null) {
            if (mForCash) {
                mPriceInputView.setPrice(mSubtotalAmount + mTaxesAmount + mGratuityAmount - mAlreadyPaidAmount);
            }
            else {
                mPriceInputView.setPrice(mGratuityAmount);
            }
        }

        // Attached after the prefill, so the prefilled value does not pass through the watcher's
        // validation or reset the gratuity when the screen opens.
        mPriceInputView.addTextChangedListener(mTextWatcher);

        mPriceInputView.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                        // The keyboard's Done action goes through the same code as a tap on save.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {

                            mSaveButton.performClick();

                            return true;
                        }
                        return false;
                    }
                }
        );

        // The selected state of the layouts decides the result, checked first to fourth, so save
        // needs no separate record of which preset was tapped.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PosPaymentTip tip;
                if (mFirstTipLayout.isSelected()) {
                    tip = mTips.get(0);
                }
                else if (mSecondTipLayout.isSelected()) {
                    tip = mTips.get(1);
                }
                else if (mThirdTipLayout.isSelected()) {
                    tip = mTips.get(2);
                }
                else if (mFourthTipLayout.isSelected()) {
                    tip = mTips.get(3);
                }
                else {
                    // With no preset selected, the result is a by-hand tip whose rate is the
                    // current mGratuityAmount, which in cash mode is the cash minus the amount
                    // due.
                    tip = new PosPaymentTip.Builder().rate(mGratuityAmount).type(PosTipType.BY_HAND).build();
                }
                Intent intent = new Intent();
                intent.putExtra("selected_tip", tip);
                getViewManager().onCloseWithResult(CustomTipSelectionFragment.this, Activity.RESULT_OK, intent);
            }
        });

    }


    /**
     * Rewrites all four amount labels from the fields; the total ignores the already-paid amount,
     * for example 20 + 2 + 3 = 25.
     */
    private void assignValues() {
        mGratuityView.setText(mCurrency.parseDouble(mGratuityAmount, false));
        mSubtotalView.setText(mCurrency.parseDouble(mSubtotalAmount, false));
        mTaxesAndFeesView.setText(mCurrency.parseDouble(mTaxesAmount, false));
        mTotalView.setText(mCurrency.parseDouble(mSubtotalAmount + mTaxesAmount + mGratuityAmount, false));
    }


    /**
     * Resets all four labels to regular first so at most one is bold; null and any index outside 0
     * to 3, such as the -1 the click listener starts with, leave every label regular.
     */
    private void confTipLabels(Integer selectedPosition) {
        FontUtils.setTypefaceRegular(mFirstTipLabelView);
        FontUtils.setTypefaceRegular(mSecondTipLabelView);
        FontUtils.setTypefaceRegular(mThirdTipLabelView);
        FontUtils.setTypefaceRegular(mFourthTipLabelView);
        if (selectedPosition == null) {
            return;
        }
        if (selectedPosition == 0) {
            FontUtils.setTypefaceBold(mFirstTipLabelView);
        }
        else if (selectedPosition == 1) {
            FontUtils.setTypefaceBold(mSecondTipLabelView);
        }
        else if (selectedPosition == 2) {
            FontUtils.setTypefaceBold(mThirdTipLabelView);
        }
        else if (selectedPosition == 3) {
            FontUtils.setTypefaceBold(mFourthTipLabelView);
        }
    }


    /**
     * Clears the selected state that the save handler reads, so afterwards save falls back to a
     * by-hand tip unless a preset is selected again.
     */
    private void unselectAllTipViews() {
        mFirstTipLayout.setSelected(false);
        mSecondTipLayout.setSelected(false);
        mThirdTipLayout.setSelected(false);
        mFourthTipLayout.setSelected(false);
    }


    /**
     * Marks the tapped row as the only selected one and takes its tip amount as the gratuity; a
     * view matching none of the four ids keeps the old gratuity and no bold label.
     */
    private View.OnClickListener mOnTipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            unselectAllTipViews();
            v.setSelected(true);
            int selectedPosition = -1;
            if (v.getId() == mFirstTipLayout.getId()) {
                selectedPosition = 0;
                mGratuityAmount = mTips.get(0).getAmountUnformatted();
            }
            else if (v.getId() == mSecondTipLayout.getId()) {
                selectedPosition = 1;
                mGratuityAmount = mTips.get(1).getAmountUnformatted();
            }
            else if (v.getId() == mThirdTipLayout.getId()) {
                selectedPosition = 2;
                mGratuityAmount = mTips.get(2).getAmountUnformatted();
            }
            else if (v.getId() == mFourthTipLayout.getId()) {
                selectedPosition = 3;
                mGratuityAmount = mTips.get(3).getAmountUnformatted();
            }
            ViewUtils.hideSoftKeyboard(getContextActivity());
            mPriceInputView.clearFocus();
            // The watcher is detached while the input is cleared, since otherwise clearing it
            // would run the watcher, unselect the row just tapped and set the gratuity from an
            // empty input.
            mPriceInputView.removeTextChangedListener(mTextWatcher);
            mPriceInputView.setPrice(null);
            mPriceInputView.addTextChangedListener(mTextWatcher);
            // A preset needs no input validation, so any error from earlier typing is cleared and
            // save is enabled again.
            mPriceInputView.hideError();
            mSaveButton.setEnabled(true);
            confTipLabels(selectedPosition);
            assignValues();
        }
    };


    /**
     * Runs on every edit, recomputes the gratuity from the input, validates it, and makes the
     * typed amount override any selected preset.
     */
    private AfterTextChangedWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // An empty input counts as zero, so in cash mode the gratuity becomes minus the amount
            // due and the check below fails.
            Double amount = mPriceInputView.getPrice();
            if (amount == null) {
                amount = 0.0;
            }
            // In cash mode the input is the cash received, so the tip is whatever exceeds the amount still due
            if (mForCash) {
                mGratuityAmount = amount - (mSubtotalAmount + mTaxesAmount - mAlreadyPaidAmount);
            }
            else {
                mGratuityAmount = amount;
            }
            if (mForCash) {
                // If part of the current tip was already paid, the cash must also cover that part;
                // with subtotal 20, taxes 2, already paid 5 and 1 of the tip already paid, the
                // lowest accepted amount is 18, so entering 17.5 shows the error and disables
                // save.
                if (DoubleUtils.isMoreThanZero(mSelectedTip.getAlreadyPaidUnformatted())) {
                    if (amount < (mSubtotalAmount + mTaxesAmount - mAlreadyPaidAmount + mSelectedTip.getAlreadyPaidUnformatted())) {
                        mPriceInputView.showError(
                                String.format(getContextString(R.string.custom_tip_less_than_error),
                                        mCurrency.parseDouble(mSubtotalAmount + mTaxesAmount - mAlreadyPaidAmount + mSelectedTip.getAlreadyPaidUnformatted(), false)));
                        mSaveButton.setEnabled(false);
                    }
                    else {
                        mPriceInputView.hideError();
                        mSaveButton.setEnabled(true);
                    }
                }
                else {
                    // Without an already-paid tip part the lowest accepted amount is just the
                    // amount still due, 20 + 2 - 5 = 17 in the example above.
                    if (amount < (mSubtotalAmount + mTaxesAmount - mAlreadyPaidAmount)) {
                        mPriceInputView.showError(
                                String.format(getContextString(R.string.custom_tip_less_than_error),
                                        mCurrency.parseDouble(mSubtotalAmount + mTaxesAmount - mAlreadyPaidAmount, false)));
                        mSaveButton.setEnabled(false);
                    }
                    else {
                        mPriceInputView.hideError();
                        mSaveButton.setEnabled(true);
                    }
                }

            }
            else {
                // Outside cash mode the typed tip itself may not drop below the portion of the tip
                // already paid; with 2 already paid, entering 1.5 blocks save.
                if (DoubleUtils.isMoreThanZero(mSelectedTip.getAlreadyPaidUnformatted()) &&
                        mGratuityAmount < mSelectedTip.getAlreadyPaidUnformatted()) {
                    mPriceInputView.showError(
                            String.format(getContextString(R.string.custom_tip_already_paid_error),
                                    mCurrency.parseDouble(mSelectedTip.getAlreadyPaidUnformatted(), false)));
                    mSaveButton.setEnabled(false);
                }
                else {
                    mPriceInputView.hideError();
                    mSaveButton.setEnabled(true);
                }
            }
            // Typing always takes over from the presets: every row is unselected and unbolded, and
            // the labels are refreshed with the new gratuity, even when the input is invalid.
            unselectAllTipViews();
            confTipLabels(null);
            assignValues();
        }
    };
}
