/*
 * Shows the footer of a point-of-sale transaction screen and passes its taps to one
 * OnTransactionViewFooterListener. Construction reads the default currency, inflates the footer
 * layout, looks up its views and attaches the click listeners. Each call to assign then redraws
 * the footer from a PosTransaction: whether the footer is enabled, the summary rows, tip
 * selection, the payment-type picker, either a plain total or split payment rows with a remaining
 * amount, deposit receipt details and the delete buttons. assign stores the picker choices and the
 * selected choice in fields. The payment-type click and clickOnPaymentTypeAndChangeToCash read
 * those fields later.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosPaymentRow;
import net.quamera.business.lib.data.business.pos.PosPaymentTip;
import net.quamera.business.lib.data.business.pos.PosPaymentTypeChoice;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionSummaryType;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.PosPaymentRowsUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;

public class PosTransactionFooterView extends RelativeLayout {

    /**
     * Default currency from the app config, read once during construction; it stays null when no
     * config is available. It is passed to each payment row view that assign creates.
     */
    private Currency mCurrency;
    /**
     * Payment choice that was marked selected during the last assign, or the cash choice set by
     * clickOnPaymentTypeAndChangeToCash. It goes to the listener together with mPaymentChoices
     * when the payment type view is tapped.
     */
    private PosPaymentTypeChoice mSelectedPaymentTypeChoice;
    /**
     * Picker entries built from the transaction's payment types. assign rebuilds them only when
     * the payment-picker branch runs, so otherwise they hold the entries from an earlier call.
     */
    private List<ValuePickerView.ValuePickerData> mPaymentChoices;

    private LinearLayout mSummaryLayout;
    private View mTipTopDivider;
    private View mAddItemView;
    private TipSelectionView mTipSelectionView;
    private InputWithLabelView mPaymentTypeView;
    private LinearLayout mSmallTotalLayout;
    private ProximaView mSmallTotalView;
    private ViewGroup mPaymentRowsLayout;
    private View mTotalOrRemainingLayout;
    private ProximaView mTotalOrRemainingView;
    private ProximaView mTotalOrRemainingLabel;
    private ProximaView mDepositView;
    private ProximaView mCreditCardInfo;

    private View mHintFooter;
    private View mDisabledView;
    private View mChargeButtonLayout;
    private View mDeleteCancellationFeeButton;
    private ProximaView mDeleteButton;
    private ProximaView mChargeButton;

    /**
     * Receives every footer event; it is set through setOnTransactionViewFooterListener after
     * construction.
     */
    private OnTransactionViewFooterListener mOnTransactionViewFooterListener;

    /**
     * The charge and both delete listeners don't check the footer's own isEnabled(); only the
     * buttons' own enabled state governs them.
     */
    private OnClickListener mOnChargeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnTransactionViewFooterListener != null) {
                mOnTransactionViewFooterListener.onChargeClicked();
            }
        }
    };
    private OnClickListener mOnDeleteCancellationFeeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnTransactionViewFooterListener != null) {
                mOnTransactionViewFooterListener.onDeleteCancellationFeeClicked();
            }
        }
    };
    private OnClickListener mOnDeleteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnTransactionViewFooterListener != null) {
                mOnTransactionViewFooterListener.onDeleteClicked();
            }
        }
    };
    private OnClickListener mOnAddItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // isEnabled() here is the footer's state, which assign sets to false when the
            // transaction has no rows, so taps on add-item are then dropped.
            if (isEnabled() && mOnTransactionViewFooterListener != null) {
                mOnTransactionViewFooterListener.onItemAddClick();
            }
        }
    };
    private OnClickListener mOnPaymentTypeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both the footer and the payment view must be enabled, so a deposit transaction,
            // whose payment view assign disables, ignores taps here. The view is marked selected
            // while the picker is open, and the next assign clears that mark.
            if (isEnabled() && mPaymentTypeView.isEnabled() && mOnTransactionViewFooterListener != null) {
                mPaymentTypeView.setSelected(true);
                mOnTransactionViewFooterListener.onPaymentTypeClicked(mPaymentChoices, mSelectedPaymentTypeChoice);
            }
        }
    };
    private TipSelectionView.TipSelectionListener mTipSelectionListener = new TipSelectionView.TipSelectionListener() {
        @Override
        public void onTipSelected(PosPaymentTip posPaymentTip) {
            mOnTransactionViewFooterListener.onTipChanged(posPaymentTip);
        }

        @Override
        public void onCustomTipSelected() {
            mOnTransactionViewFooterListener.onCustomTipsClicked();
        }
    };
    /**
     * The discount value passed in is not forwarded; the listener only learns that a discount row
     * was tapped.
     */
    private PosTransactionSummaryView.OnDiscountClickListener mOnDiscountClickListener = new PosTransactionSummaryView.OnDiscountClickListener() {
        @Override
        public void onClick(int discount) {
            if (isEnabled() && mOnTransactionViewFooterListener != null) {
                mOnTransactionViewFooterListener.onDiscountViewClicked();
            }
        }
    };
    /**
     * Remove requests from the payment row views that assign creates are forwarded only while the
     * footer is enabled.
     */
    private PosTransactionPaymentRowView.PosTransactionPaymentRowListener mPosTransactionPaymentRowListener = new PosTransactionPaymentRowView.PosTransactionPaymentRowListener() {
        @Override
        public void onRowRemoveRequested(PosPaymentRow posPaymentRow) {
            if (isEnabled() && mOnTransactionViewFooterListener != null) {
                mOnTransactionViewFooterListener.onPaymentRowRemoveRequested(posPaymentRow);
            }
        }
    };

    public PosTransactionFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PosTransactionFooterView(Context context) {
        super(context);
        init(null);
    }

    /**
     * The order matters: confViews attaches listeners to views that findViews has just inflated
     * and looked up.
     */
    private void init(AttributeSet attrs) {
        initData();
        findViews(attrs);
        confViews();
    }

    private void initData() {
        Config config = QuameraApplication.getConfig();
        if (config != null) {
            mCurrency = config.getDefaultCurrency();
        }
    }

    private void findViews(AttributeSet attrs) {
        // Passing true for attachToRoot adds the inflated children directly under this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_footer, this, true);

        mAddItemView = findViewById(R.id.addButton);
        mSummaryLayout = findViewById(R.id.summaryLayout);
        mTipTopDivider = findViewById(R.id.tipTopDivider);
        mTipSelectionView = findViewById(R.id.tipSelection);
        mPaymentTypeView = findViewById(R.id.paymentTypeView);
        mSmallTotalLayout = findViewById(R.id.smallTotalLayout);
        mSmallTotalView = findViewById(R.id.smallTotalView);
        mPaymentRowsLayout = findViewById(R.id.paymentRowsLayout);
        mTotalOrRemainingLayout = findViewById(R.id.totalOrRemainingLayout);
        mTotalOrRemainingView = findViewById(R.id.totalOrRemainingView);
        mTotalOrRemainingLabel = findViewById(R.id.totalOrRemainingLabel);
        mDepositView = findViewById(R.id.depositView);
        mCreditCardInfo = findViewById(R.id.creditCardInfo);
        mHintFooter = findViewById(R.id.hintView);
        mDisabledView = findViewById(R.id.disabledView);
        mChargeButtonLayout = findViewById(R.id.chargeButtonLayout);
        mDeleteCancellationFeeButton = findViewById(R.id.posTransactionDeleteCancellationButton);
        mDeleteButton = findViewById(R.id.posTransactionDeleteButton);
        // The charge button is looked up on every layout, since confViews,
        // setChargeButtonEnabled and assign all use it.
        mChargeButton = findViewById(R.id.posTransactionChargeButton);
    }

    private void confViews() {
        mAddItemView.setOnClickListener(mOnAddItemClickListener);
        mTipSelectionView.setTipSelectionListener(mTipSelectionListener);
        mPaymentTypeView.setOnClickListener(mOnPaymentTypeClickListener);
        mChargeButton.setOnClickListener(mOnChargeClickListener);
        mDeleteCancellationFeeButton.setOnClickListener(mOnDeleteCancellationFeeClickListener);
        mDeleteButton.setOnClickListener(mOnDeleteClickListener);
    }

    public void setOnTransactionViewFooterListener(OnTransactionViewFooterListener onTransactionViewFooterListener) {
        mOnTransactionViewFooterListener = onTransactionViewFooterListener;
    }

    /**
     * Redraws the whole footer from transaction. enableCharge sets the charge button's enabled
     * state. failableToDelete asks for the delete button, which is still hidden if any payment row
     * is locked. chargeBtnString is the string resource for the charge button. A null transaction
     * only hides the tip selector and leaves every other view as it was.
     */
    public void assign(PosTransaction transaction, boolean enableCharge, boolean failableToDelete, @StringRes int chargeBtnString) {
        if (transaction != null) {
            // A transaction with at least one row enables the footer and shows its sections. With
            // no rows (or null rows) the footer is disabled, and the add-item, payment, discount
            // and row-remove listeners then ignore taps.
            if (transaction.getTransactionRows() != null && !transaction.getTransactionRows().isEmpty()) {
                mDisabledView.setVisibility(View.GONE);
                setEnabled(true);
                mTipTopDivider.setVisibility(View.VISIBLE);
                mPaymentTypeView.setVisibility(View.VISIBLE);
                mAddItemView.setVisibility(View.VISIBLE);
                mSummaryLayout.setVisibility(View.VISIBLE);
                mTotalOrRemainingLayout.setVisibility(View.VISIBLE);
                mChargeButtonLayout.setVisibility(View.VISIBLE);

                // On mobile the hint footer is shown except for deposits, and add-item gets the
                // default top offset, against the xlarge offset used for an empty transaction.
                if (UiUtils.isMobile(getContext())) {
                    mHintFooter.setVisibility(PosTransactionType.DEPOSIT.equals(transaction.getTransactionType()) ? View.GONE : View.VISIBLE);
                    mAddItemView.setPadding(mAddItemView.getPaddingLeft(), getContext().getResources().getDimensionPixelOffset(R.dimen.offset_default),
                            mAddItemView.getPaddingRight(), mAddItemView.getPaddingBottom());
                }
            } else {
                mDisabledView.setVisibility(View.GONE);
                setEnabled(false);
                mTipTopDivider.setVisibility(View.GONE);
                mPaymentTypeView.setVisibility(View.GONE);
                mAddItemView.setVisibility(View.GONE);
                mSummaryLayout.setVisibility(View.GONE);
                mSmallTotalLayout.setVisibility(View.GONE);
                mTotalOrRemainingLayout.setVisibility(View.GONE);
                mChargeButtonLayout.setVisibility(View.GONE);

                if (UiUtils.isMobile(getContext())) {
                    mHintFooter.setVisibility(View.GONE);
                    mAddItemView.setPadding(mAddItemView.getPaddingLeft(), getContext().getResources().getDimensionPixelOffset(R.dimen.offset_xlarge),
                            mAddItemView.getPaddingRight(), mAddItemView.getPaddingBottom());
                }
            }
            // Summary rows are rebuilt from scratch on each call. The tip selector stays hidden
            // unless a TIP summary or a non-empty tips list shows it.
            mSummaryLayout.removeAllViews();
            mTipSelectionView.setVisibility(View.GONE);
            for (int i = 0; i < transaction.getSummaries().size(); i++) {
                // A TIP summary is not listed as a row; its text becomes the selected tip amount.
                // If there are several TIP summaries, the last one wins.
                if (!PosTransactionSummaryType.TIP.equals(transaction.getSummaries().get(i).getType())) {
                    PosTransactionSummaryView summaryView = new PosTransactionSummaryView(getContext());
                    summaryView.assignData(transaction.getSummaries().get(i), mOnDiscountClickListener, false);

                    mSummaryLayout.addView(summaryView);
                } else {
                    mTipSelectionView.setSelectedTipAmount(transaction.getSummaries().get(i).getText());
                    mTipSelectionView.setVisibility(View.VISIBLE);
                }
            }

            mSummaryLayout.invalidate();

            // An empty or null tips list clears the selector's tips, but the selector stays
            // visible if a TIP summary already showed it.
            if (transaction.getTips() != null && transaction.getTips().size() > 0) {
                mTipSelectionView.setVisibility(View.VISIBLE);
                mTipSelectionView.assignTips(transaction.getTips());
            } else {
                mTipSelectionView.assignTips(null);
            }

            // The small total is always filled, but only the split-payment branch below makes it
            // visible.
            mSmallTotalView.setText(transaction.getTotal());
            mSelectedPaymentTypeChoice = null;
            // For a payment with payment types, the outer check hides the picker when every row is
            // locked, there is at least one row and nothing remains; for example, two locked rows
            // with 0 remaining. The inner check hides it when the locked-row amount equals the
            // total; for example, total 50 with locked amount 50, while a locked amount of 30
            // keeps it.
            if (PosTransactionType.PAYMENT.equals(transaction.getTransactionType()) && transaction.getPaymentTypes() != null) {

                if (!PosPaymentRowsUtils.hasOnlyLockedAndAtLeastOnePaymentRows(transaction.getPaymentRows()) || transaction.getSplitPaymentRemainingUnformatted() > 0) {
                    if (!PosPaymentRowsUtils.hasLockedPaymentRow(transaction.getPaymentRows()) || PosPaymentRowsUtils.getAmountForLockedPaymentRowOrZero(transaction.getPaymentRows()) != transaction.getTotalUnformatted()) {

                        mPaymentChoices = new ArrayList<>();
                        for (PosPaymentTypeChoice item : transaction.getPaymentTypes()) {
                            mPaymentChoices.add(new ValuePickerView.ValuePickerData(item.getLabel(), item));
                            // The view is shown, enabled and given its right drawable only while
                            // the footer is enabled, but the label and the selected choice are set
                            // either way. If several choices are marked selected, the last one
                            // wins; if none is, the field stays null and the label keeps its
                            // earlier text.
                            if (item.isSelected()) {
                                if (isEnabled()) {
                                    mPaymentTypeView.setVisibility(View.VISIBLE);
                                    mPaymentTypeView.setEnabled(true);
                                    mPaymentTypeView.showDrawableRight();
                                }

                                // This field is cleared before the choices are read, so a choice
                                // from an earlier assign never drives the split check below.
                                mSelectedPaymentTypeChoice = item;
                                setPaymentText(item.getLabel());
                            }
                        }
                    } else {
                        mPaymentTypeView.setVisibility(View.GONE);
                    }
                } else {
                    mPaymentTypeView.setVisibility(View.GONE);
                }

            } else if (transaction.getTransactionType() == PosTransactionType.DEPOSIT) {
                // A deposit shows a fixed, disabled credit-card label without the drawable, so its
                // click listener never forwards.
                mPaymentTypeView.setEnabled(false);
                mPaymentTypeView.setVisibility(View.VISIBLE);
                mPaymentTypeView.hideDrawableRight();
                setPaymentText(getContext().getString(R.string.credit_card));
            } else {
                mPaymentTypeView.setVisibility(View.GONE);
            }

            // The split layout is used when any payment row is locked or the selected choice has
            // code "split". For example, a selected "cash" choice with no locked rows shows the
            // plain total, and "split" shows the rows.
            if (!PosPaymentRowsUtils.hasLockedPaymentRow(transaction.getPaymentRows()) && (mSelectedPaymentTypeChoice == null || !"split".equals(mSelectedPaymentTypeChoice.getCode()))) {
                // The old row views are only hidden here; they are removed only when the split
                // branch runs.
                mPaymentRowsLayout.setVisibility(View.GONE);
                mTotalOrRemainingLabel.setText(R.string.total);
                mTotalOrRemainingView.setText(transaction.getTotal());
                mTotalOrRemainingView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
                mSmallTotalLayout.setVisibility(View.GONE);
            } else {
                mPaymentRowsLayout.setVisibility(View.VISIBLE);
                // Rows are rebuilt on each call. Rows with a non-null mode are skipped, so only
                // rows without a mode get a view, with the default currency and the remove
                // listener.
                mPaymentRowsLayout.removeAllViews();

                if (transaction.getPaymentRows() != null) {
                    for (PosPaymentRow posPaymentRow : transaction.getPaymentRows()) {
                        if (posPaymentRow.getMode() != null) {
                            continue;
                        }

                        PosTransactionPaymentRowView posTransactionPaymentRowView = new PosTransactionPaymentRowView(getContext());
                        posTransactionPaymentRowView.assign(mCurrency, posPaymentRow);
                        posTransactionPaymentRowView.setPosTransactionPaymentRowListener(mPosTransactionPaymentRowListener);

                        mPaymentRowsLayout.addView(posTransactionPaymentRowView);
                    }
                }
                // The big figure becomes the remaining amount, and the small total shows the full
                // total beside it. The remaining amount is red below zero, for example -5, and
                // dark gray at zero or above.
                mTotalOrRemainingLabel.setText(R.string.remaining);
                mTotalOrRemainingView.setText(transaction.getSplitPaymentRemaining());

                if (transaction.getSplitPaymentRemainingUnformatted() >= 0) {
                    mTotalOrRemainingView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
                } else {
                    mTotalOrRemainingView.setTextColor(ContextCompat.getColor(getContext(), R.color.red_label));
                }
                mSmallTotalLayout.setVisibility(View.VISIBLE);
            }

            // A payment hides the cancellation-fee delete, deposit text and card info, and shows
            // add-item only if the footer is enabled. Any other type shows those three and always
            // hides add-item.
            if (transaction.getTransactionType() == PosTransactionType.PAYMENT) {
                mDeleteCancellationFeeButton.setVisibility(View.GONE);
                if (isEnabled()) {
                    mAddItemView.setVisibility(View.VISIBLE);
                }
                mDepositView.setVisibility(View.GONE);
                mCreditCardInfo.setVisibility(View.GONE);
            } else {
                mDeleteCancellationFeeButton.setVisibility(View.VISIBLE);
                mDepositView.setVisibility(View.VISIBLE);
                mAddItemView.setVisibility(View.GONE);
                mDepositView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));

                mCreditCardInfo.setVisibility(View.VISIBLE);

                // The deposit text is built from the first receipt: a charge date line, a
                // receipt-number line and a charge-info line with the total. The card line holds
                // the translated card type and the last digits after "**** ". With no receipts,
                // both views stay visible with their previous text.
                if (transaction.getReceipts() != null && transaction.getReceipts().size() > 0) {
                    String depositInfo = String.format(getContext().getString(R.string.pos_transaction_deposit_charge_based),
                            LocalizationHelper.formatMediumDateWithShortTime(transaction.getReceipts().get(0).getCreatedDate(), getContext()))
                            + "\n" + getContext().getString(R.string.pos_transaction_receipt_number) + " " + transaction.getReceipts().get(0).getReceiptNumber();
                    depositInfo += "\n" + String.format(getContext().getString(R.string.pos_transaction_deposit_charge_info), transaction.getTotal());

                    mDepositView.setText(depositInfo);
                    mCreditCardInfo.setText(String.format(getContext().getString(R.string.pos_transaction_credit_card_info),
                            TextUtils.translateEnum(getContext(), transaction.getReceipts().get(0).getCardType()), "**** " + transaction.getReceipts().get(0).getCardLastDigits()));
                }
            }

            // Clears the highlight that the payment-type click listener sets while the picker is
            // open.
            mPaymentTypeView.setSelected(false);
            setChargeButtonEnabled(enableCharge);
            // Without payment rows the caller's flag is used as given; otherwise one locked row is
            // enough to hide the delete button.
            if (failableToDelete && transaction.getPaymentRows() != null) {
                for (PosPaymentRow row : transaction.getPaymentRows()) {
                    if (row.isLocked()) {
                        failableToDelete = false;
                        break;
                    }
                }
            }
            mDeleteButton.setVisibility(failableToDelete ? View.VISIBLE : View.GONE);

            mChargeButton.setText(chargeBtnString);
        } else {
            mTipSelectionView.setVisibility(View.GONE);
        }
    }

    /**
     * On mobile the label is shown as it is; elsewhere it is placed into an HTML template string
     * and parsed before display.
     */
    private void setPaymentText(String string) {
        if (UiUtils.isMobile(getContext())) {
            mPaymentTypeView.setText(string);
        } else {
            mPaymentTypeView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.pos_transaction_payment_template), string)));
        }
    }

    /**
     * Lets the caller toggle the charge button without a new assign call.
     */
    public void setChargeButtonEnabled(boolean enabled) {
        mChargeButton.setEnabled(enabled);
    }

    /**
     * Sets the first choice with code "cash" in the last built list as the selection, then
     * simulates a tap on the payment view. The listener therefore gets cash as the selected
     * choice, but only if the footer and the payment view are enabled; the selection changes
     * either way. If there is no cash choice, the earlier selection is kept. Nothing happens while
     * mPaymentChoices is null.
     */
    public void clickOnPaymentTypeAndChangeToCash() {
        if (mPaymentChoices != null) {
            for (ValuePickerView.ValuePickerData data : mPaymentChoices) {
                if (((PosPaymentTypeChoice) data.getValue()).getCode().equals("cash")) {
                    mSelectedPaymentTypeChoice = (PosPaymentTypeChoice) data.getValue();
                    break;
                }
            }
            mPaymentTypeView.performClick();
        }
    }

    /**
     * Callbacks for every footer action; the host screen implements them and registers through
     * setOnTransactionViewFooterListener.
     */
    public interface OnTransactionViewFooterListener {
        void onTipChanged(PosPaymentTip posPaymentTip);

        void onCustomTipsClicked();

        void onItemAddClick();

        /**
         * selectedPaymentType may be null when no choice was marked selected in the last assign.
         */
        void onPaymentTypeClicked(List<ValuePickerView.ValuePickerData> paymentTypes, PosPaymentTypeChoice selectedPaymentType);

        void onChargeClicked();

        void onDeleteClicked();

        void onDeleteCancellationFeeClicked();

        void onDiscountViewClicked();

        void onPaymentRowRemoveRequested(PosPaymentRow posPaymentRow);

    }

}
