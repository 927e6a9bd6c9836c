/*
 * Adds one tender (a payment row) to a POS sale: the user picks a payment type and enters an
 * amount, and a dry-run create or update request returns how much is still owed. initData copies
 * the payment rows already on the builder. Each request rebuilds the builder's rows as those rows
 * plus one row for the current type and entered price. The response sets mRemaining, which
 * validate uses as the upper limit for the amount. A dry run happens when the view is created and
 * again after each accepted type change. Saving closes the screen with the type and amount, except
 * for e-gift cards, which go to a gift-card screen first; its result (request 393) is passed back
 * with the redeemed value and voucher id.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.CreatePosTransactionRequest;
import net.quamera.business.lib.connection.request.business.pos.UpdatePosTransactionRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse;
import net.quamera.business.lib.data.business.pos.PosPaymentRow;
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode;
import net.quamera.business.lib.data.business.pos.PosPaymentTypeChoice;
import net.quamera.business.lib.data.business.pos.PosTransactionParams;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.PriceInputView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PosTransactionAddTenderFragment extends BaseFragment {
    
    private TwoTextHeaderView mHeader;
    private ProximaView mRemainingView;
    private PriceInputView mPriceView;
    private InputWithLabelView mPaymentTypeView;
    private View mSaveButton;

    /**
     * Builder received from the caller; requestSaveTransaction overwrites its payment rows on
     * every dry run.
     */
    private PosTransactionParams.Builder mPosTransactionParamsBuilder;
    /**
     * Rows that existed before this screen, kept apart so each dry run adds exactly one new row to
     * them.
     */
    private List<PosPaymentRow> mPaymentRows;
    private Integer mTransactionId;
    private List<ValuePickerView.ValuePickerData> mValuePickerChoices;
    private PosPaymentTypeChoice mSelectedPaymentType;
    private boolean mPreFillValue;
    /**
     * Amount still owed according to the last dry run; while it is null, validate sets no upper
     * limit.
     */
    private Double mRemaining;
    private String mRemainingFormatted;
    /**
     * True until the first response that carries a transaction, so pre-filling and opening the
     * keyboard happen only once.
     */
    private boolean mFirstRun;

    public static PosTransactionAddTenderFragment newInstance(Integer transactionId,
                                                              PosTransactionParams.Builder paramsBuilder,
                                                              ArrayList<PosPaymentTypeChoice> choices,
                                                              boolean preFillValue) {

        PosTransactionAddTenderFragment fragment = new PosTransactionAddTenderFragment();
        fragment.setTargetFragment(null, 245);
        Bundle args = new Bundle();
        args.putSerializable("transaction_id", transactionId);
        args.putSerializable("params", paramsBuilder);
        args.putSerializable("choices", choices);
        args.putBoolean("pre_fill_value", preFillValue);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 183) {
            if (resultCode == Activity.RESULT_OK) {
                PosPaymentTypeChoice choice = (PosPaymentTypeChoice) data.getSerializableExtra("selected_object");

                // A "square" payment needs the point-of-sale app on the device; without it an
                // error is shown and the previous type stays selected.
                if ("square".equals(choice.getCode()) && !QuameraApplication.getPosClient().isPointOfSaleInstalled()) {
                    UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.pos_transaction_no_square_app));
                } else {
                    mSelectedPaymentType = choice;
                    mPaymentTypeView.setText(choice.getLabel());
                    // Runs the dry run again so the remaining amount matches the new payment type.
                    requestSaveTransaction();
                }
            }
        } else if (requestCode == 393) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("selected_choice", mSelectedPaymentType);
                // Missing extras fall back to 0 for the redeemed value and the voucher id.
                intent.putExtra("value", data.getDoubleExtra("redeem", 0));
                intent.putExtra("voucher_id", data.getIntExtra("selected_voucher_id", 0));
                getViewManager().onCloseWithResult(PosTransactionAddTenderFragment.this, Activity.RESULT_OK, intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_pos_transaction_add_tender, container, false);

        // Order matters: confViews reads mSelectedPaymentType set by initData, and the dry run's
        // response writes to the views found by findViews.
        initData();
        findViews(rootView);
        confViews();
        requestSaveTransaction();

        return rootView;
    }

    @Override
    public boolean onBackRequested() {
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }

    private void initData() {

        mTransactionId = (Integer) getArguments().getSerializable("transaction_id");
        mPosTransactionParamsBuilder = (PosTransactionParams.Builder) getArguments().getSerializable("params");
        mPaymentRows = new ArrayList<>();
        if (mPosTransactionParamsBuilder.getPaymentRows() != null) {
            mPaymentRows.addAll(mPosTransactionParamsBuilder.getPaymentRows());
        }
        ArrayList<PosPaymentTypeChoice> choices = (ArrayList<PosPaymentTypeChoice>) getArguments().getSerializable("choices");
        mValuePickerChoices = new ArrayList<>();
        for (PosPaymentTypeChoice choice : choices) {
            mValuePickerChoices.add(new ValuePickerView.ValuePickerData(choice.getLabel(), choice));
        }
        // The first choice is preselected; confViews shows its label and the first dry run uses
        // its code.
        mSelectedPaymentType = choices.get(0);
        mPreFillValue = getArguments().getBoolean("pre_fill_value");
        mFirstRun = true;
    }

    private void findViews(View rootView) {

        mHeader = rootView.findViewById(R.id.textHeaderView);
        mRemainingView = rootView.findViewById(R.id.remainingView);
        mPriceView = rootView.findViewById(R.id.price);
        mPaymentTypeView = rootView.findViewById(R.id.paymentTypeView);
        mSaveButton = rootView.findViewById(R.id.save);
    }

    private void confViews() {
        mHeader.setSmallText(R.string.pos_navigation_new_sale);
        mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onCloseWithResult(PosTransactionAddTenderFragment.this, Activity.RESULT_CANCELED, null);
            }

            @Override
            public void onRightObjClicked() {
                addTender();
            }
        });
        // Saving stays disabled until validate accepts an amount.
        mHeader.setRightObjectEnabled(false);
        mSaveButton.setEnabled(false);
        mPaymentTypeView.setText(mSelectedPaymentType.getLabel());
        mPaymentTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickerRequested(183, getContextString(R.string.payment),
                                  mValuePickerChoices, mSelectedPaymentType, null);
            }
        });
        mSaveButton.setOnClickListener(v -> addTender());
        mPriceView.setLargeInput();
        mPriceView.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                validate();
            }
        });
    }

    private void validate() {

        // An amount is valid when it is positive and not above the remaining sum: with 20.00
        // remaining, 20.00 passes and 25.00 fails, and with no remaining sum known any positive
        // amount passes.
        boolean valid = mPriceView.getPrice() != null && mPriceView.getPrice() > 0 &&
                        (mRemaining == null || mPriceView.getPrice() <= mRemaining);
        mHeader.setRightObjectEnabled(valid);
        mSaveButton.setEnabled(valid);
    }

    private void requestSaveTransaction() {
        // A missing row list is created so the clear and addAll below have a list to work on.
        if (mPosTransactionParamsBuilder.getPaymentRows() == null) {
            mPosTransactionParamsBuilder.paymentRows(new ArrayList<PosPaymentRow>());
        }
        // Clearing first keeps earlier dry runs' tender rows from piling up; only the rows copied
        // in initData are put back.
        mPosTransactionParamsBuilder.getPaymentRows().clear();
        mPosTransactionParamsBuilder.getPaymentRows().addAll(mPaymentRows);
        // The new row uses the entered price, which is null while the field is empty, as validate
        // also allows for.
        mPosTransactionParamsBuilder.getPaymentRows().add(
                new PosPaymentRow(mSelectedPaymentType.getCode(), mPriceView.getPrice(), PosPaymentRowMode.KEEP));

        final PosTransactionParams params = mPosTransactionParamsBuilder.build();
        // An existing transaction is updated, otherwise a new one is created; both are dry runs
        // and share one result listener.
        if (mTransactionId != null) {
            runUpdatePosTransactionRequest(mTransactionId, params);
        } else {
            runCreatePosTransactionRequest(params);
        }
    }

    private void runCreatePosTransactionRequest(final PosTransactionParams params) {

        showProgressDialog();
        CreatePosTransactionRequest createPosTransactionRequest = QuameraApplication.getRetrofit(true).create(
                CreatePosTransactionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                createPosTransactionRequest.postDryRun(QuameraApplication.getBusinessId(), params),
                mOnCreateTransactionResultListener);
    }

    private void runUpdatePosTransactionRequest(int transactionId,
                                                final PosTransactionParams params) {

        showProgressDialog();
        UpdatePosTransactionRequest updatePosTransactionRequest = QuameraApplication.getRetrofit(true).create(
                UpdatePosTransactionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                updatePosTransactionRequest.putDryRun(QuameraApplication.getBusinessId(), transactionId, params),
                mOnCreateTransactionResultListener);
    }

    private RequestResultListener mOnCreateTransactionResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            PosTransactionResponse transactionResponse = (PosTransactionResponse) response;
                            if (transactionResponse.getPosTransaction() != null) {
                                // The unformatted number is used for validation, and the server's
                                // formatted text is what is shown.
                                mRemaining = transactionResponse.getPosTransaction().getSplitPaymentRemainingUnformatted();
                                mRemainingFormatted = transactionResponse.getPosTransaction().getSplitPaymentRemaining();
                                mRemainingView.setText(mRemainingFormatted);
                                if (mFirstRun) {
                                    // Pre-fills the amount only when the caller asked for it and a
                                    // remaining sum is known.
                                    if (mRemaining != null && mPreFillValue) {
                                        mPriceView.setPrice(mRemaining);
                                    }
                                    // Expand the keyboard
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs 500 ms later, then moves focus to the amount
                                            // field and opens the soft keyboard for it.
                                            mPriceView.setFocus();
                                            ViewUtils.showSoftKeyboard(getContextActivity(), mPriceView.getEditText());
                                        }
                                    }, 500);
                                }
                                mFirstRun = false;
                                // Re-checks the entered amount against the new remaining sum.
                                validate();
                            }
                        }
                    }
                }
            });

        }
    };

    private void addTender() {
        if ("egift_card".equals(mSelectedPaymentType.getCode())) {
            // E-gift cards hand the remaining sum and the entered amount to the gift-card screen;
            // its result arrives as request 393.
            getViewManager().onPurchasedGiftCardsForCheckoutRequested(mRemaining, mPriceView.getPrice());
        } else {
            Intent intent = new Intent();
            intent.putExtra("selected_choice", mSelectedPaymentType);
            // The caller receives the chosen type and the entered amount; no request is sent from
            // here.
            intent.putExtra("value", mPriceView.getPrice());
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
        }
    }
}
