/*
 * Renders one row of a point-of-sale history list, built from either a transaction or a register
 * operation, and passes taps on to a listener. Each public assign overload first resets the stored
 * ids, then builds text from its source object. It then hands everything to the private assign,
 * which sets the payment icon, date line, price colour, customer label, booking and transaction
 * tags, and the greyed cancelled state. The ids kept in fields are read later by the click handler
 * to choose a callback. Because each overload clears the ids it does not set, calling assign again
 * on the same view keeps nothing from the earlier item.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosRegisterOperation;
import net.quamera.business.lib.data.business.pos.PosRegisterOperationType;
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;

public class PosSalesHistoryItemView extends RelativeLayout{

	private ProximaView mBookingCommaTextView;
	private ProximaView mBookingTextView;
	private ProximaView mCustomerTextView;
	private PosSalesHistoryItemListener mPosSalesHistoryItemListener;
	private ProximaView mTransactionCommaTextView;
	private ProximaView mTransactionTextView;
	private BookingStatusView mCanceledStatusView;
	private ImageView mPaymentTypeIcon;
	private ProximaView mPriceDescriptionView;
	private ProximaView mPriceTextView;
	private ProximaView mDateTextView;
	private View mDivider;
	private PosTransaction mTransaction;
	private Integer mCustomerId;
	private Integer mTransactionId;
	private Integer appointmentUid;
	private PosRegisterOperation mOperation;
	private boolean mCustomerCardClickableIfAvailable;
	private int mPosition;

	/**
	 * Shared by the row, the customer label and the booking label. The id of the tapped view picks
	 * the callback, and nothing is reported while no listener is set.
	 */
	private OnClickListener mOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if(mPosSalesHistoryItemListener != null){
				// When any of these three conditions fails, a tap on the customer label falls
				// through to the last branch and is reported as a tap on the whole row.
				if (v.getId() == R.id.posSalesHistoryItemCustomerView && mCustomerCardClickableIfAvailable && mCustomerId != null) {
					mPosSalesHistoryItemListener.showCustomerCardClicked(mCustomerId);
				}
				else if (v.getId() == R.id.posSalesHistoryItemBooking) {
					// A booking tap with no appointment uid does nothing; it does not fall through
					// to the row callback.
					if (appointmentUid != null) {
						mPosSalesHistoryItemListener.showBookingClicked(appointmentUid);
					}
				}
				else {
					// The transaction id is checked before the operation. For an operation linked
					// to a transaction, mTransactionId is set while mTransaction is null, so the
					// listener gets a null transaction together with that id.
					if (mTransactionId != null) {
						mPosSalesHistoryItemListener.itemClicked(mTransaction, mTransactionId, mPosition);
					}
					else if (mOperation != null) {
						mPosSalesHistoryItemListener.itemClicked(mOperation, mPosition);
					}
				}
			}
		}
	};

	public PosSalesHistoryItemView(Context context) {
		super(context);
		init();
	}
	
    public PosSalesHistoryItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PosSalesHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

	/**
	 * Inflating with attachToRoot true adds the layout's children to this RelativeLayout. That is
	 * why findViews must run after this call.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_pos_sales_history_item, this, true);
		findViews();
		confViews();
	}

	private void findViews() {
		mPaymentTypeIcon = (ImageView) findViewById(R.id.posSalesHistoryItemPaymentTypeIcon);
		mDateTextView = (ProximaView) findViewById(R.id.posSalesHistoryItemDateView);
		mCanceledStatusView = (BookingStatusView) findViewById(R.id.posSalesHistoryItemCanceledView);
		mCustomerTextView = (ProximaView) findViewById(R.id.posSalesHistoryItemCustomerView);
		mBookingTextView = (ProximaView) findViewById(R.id.posSalesHistoryItemBooking);
		mBookingCommaTextView = (ProximaView) findViewById(R.id.posSalesHistoryItemBookingComma);
		mTransactionTextView = (ProximaView) findViewById(R.id.posSalesHistoryItemTransaction);
		mTransactionCommaTextView = (ProximaView) findViewById(R.id.posSalesHistoryItemTransactionComma);
		mPriceTextView = (ProximaView) findViewById(R.id.posSalesHistoryItemPrice);
		mPriceDescriptionView = (ProximaView) findViewById(R.id.posSalesHistoryItemPriceDescription);
		mDivider = findViewById(R.id.posSalesHistoryItemDivider);
	}

	private void confViews() {
		// The row itself gets the handler too, so a tap anywhere outside the two labels lands in
		// the row branch.
		setOnClickListener(mOnClickListener);
		mCustomerTextView.setOnClickListener(mOnClickListener);
		mBookingTextView.setOnClickListener(mOnClickListener);
	}
	
    /**
     * Fills the row from a transaction. The customer id comes only from the linked customer info.
     * When only the free-text customer data supplies the name, no id is stored and the label never
     * opens a customer card.
     */
    public void assign(PosTransaction transaction, int position, boolean showDivider, boolean showAsSelected, boolean customerCardClickableIfAvailable) {
    	mPosition = position;
		mTransaction = transaction;
		mCustomerId = null;
		mTransactionId = mTransaction.getId();
		appointmentUid = mTransaction.getAppointmentUid();
		mOperation = null;
		// Only the first receipt is read, so the transaction needs at least one receipt; get(0)
		// throws on an empty list.
		PosTransactionReceipt receipt = mTransaction.getReceipts().get(0);
		// A receipt without a payment type gives an empty code, which the private assign maps to
		// the generic "other" icon.
		String paymentTypeCode = receipt.getPaymentType() != null ? receipt.getPaymentType().getCode() : "";
		String customerText = "";
		if(mTransaction.getCustomerInfo() != null) {
			customerText = mTransaction.getCustomerInfo().getFullName();
			mCustomerId = mTransaction.getCustomerInfo().getId();
		}
		if (StringUtils.isNullOrEmpty(customerText)) {
			customerText = mTransaction.getCustomerData();
		}
		// Prepayment is true only when the receipt status is PREPAYMENT. No operation type,
		// operator or caption is passed, and the payment icon is always shown.
		assign(mTransaction.getTransactionType(), null, receipt.getCreatedDate(), PosTransactionStatusType.PREPAYMENT.equals(receipt.getStatusType()),
				receipt.getShortStatus(), receipt.getShortStatusLabel(), paymentTypeCode, mTransaction.getTotal(), customerText, customerCardClickableIfAvailable, false, null, true, null);
		// INVISIBLE rather than GONE keeps the divider's space, so rows with and without a divider
		// stay the same height.
		UiUtils.setViewVisibility(mDivider, showDivider ? VISIBLE : View.INVISIBLE);
		setSelected(showAsSelected);
    }
    
    /**
     * Fills the row from a register operation. An appointment wins over a transaction: when both
     * exist, appointmentUid is stored and isTransaction stays false, so the "transaction" tag is
     * hidden. mTransactionId is still set for click handling.
     */
    public void assign(PosRegisterOperation operation, int position, Currency currency) {
    	mPosition = position;
    	mCustomerId = null;
    	mTransactionId = null;
		mTransaction = null;
		appointmentUid = null;
		mOperation = operation;
		if(operation.getCustomer() != null){
			mCustomerId = operation.getCustomer().getId();
		}
		if(operation.getTransaction() != null){
	    	mTransactionId = operation.getTransaction().getId();
		}
		boolean isAppointment = operation.getAppointment() != null;
		boolean isTransaction = false;
		if (isAppointment) {
			appointmentUid = operation.getAppointment().getAppointmentUid();
		}
    	else if (operation.getTransaction() != null) {
    		isTransaction = true;
    	}
		String customerText = "";
		// Uses the customer name when there is one. Otherwise a non-TRANSACTION type shows its
		// display text, and a TRANSACTION type shows nothing.
		customerText = operation.getCustomer() != null ? operation.getCustomer().getName() : operation.getType() != PosRegisterOperationType.TRANSACTION ? operation.getTypeDisplay() : "";
		// Either getter may return null, and the next step calls isEmpty, so null becomes "" here.
		customerText = customerText != null ? customerText : "";
		if (!StringUtils.isNullOrEmpty(operation.getNote()) && operation.getType() != PosRegisterOperationType.TRANSACTION) {
			// The note is joined with ", " only when text already exists. For example, "Ann" plus
			// note "N" gives "Ann, N", while empty text plus "N" gives just "N".
			customerText = customerText.isEmpty() ? "" : customerText + ", ";
			customerText += operation.getNote();
		}

		String operatorName = operation.getOperator() != null ? operation.getOperator().getName() : null;
		// Opening and closing the register hide the payment icon; those rows get a float caption
		// under the price instead.
		boolean showPaymentTypeIcon = !(operation.getType() == PosRegisterOperationType.OPEN_REGISTER || operation.getType() == PosRegisterOperationType.CLOSE_REGISTER);

		String priceDescription = null;
		if (operation.getType() == PosRegisterOperationType.OPEN_REGISTER) {
			priceDescription = getResources().getString(R.string.pos_cash_registers_cash_opening_float);
		} else if (operation.getType() == PosRegisterOperationType.CLOSE_REGISTER) {
			priceDescription = getResources().getString(R.string.pos_cash_registers_register_cash_closing_float);
		}
		// The amount is formatted through the currency into display text. Operations always pass
		// true for the customer card, so a customer with an id shows as tappable.
		assign(operation.getTransaction() != null ? operation.getTransaction().getTransactionType() : null, operation.getType(), operation.getCreatedAtAsDate(), false,
				null, null, operation.getPaymentTypeCode(), currency.parseDouble(operation.getAmount(), false), customerText, true,
				isTransaction, operatorName, showPaymentTypeIcon, priceDescription);
    }
    
    /**
     * Writes every view from already derived values. It reads mCustomerId, appointmentUid,
     * mTransaction and mTransactionId, so the public overloads must set those before calling it.
     * The clickable flag is stored first because the customer colour below depends on it.
     */
    private void assign(PosTransactionType transactionType, PosRegisterOperationType operationType, Date date, boolean isPreprayment, PosShortTransactionStatusType shortStatus, String shortStatusMessage, String paymentTypeCode,
						String price, String customer, boolean customerCardClickableIfAvailable, boolean isTransaction, String operator, boolean showPaymentTypeIcon, String subTitle) {
    	mCustomerCardClickableIfAvailable = customerCardClickableIfAvailable;
		if(showPaymentTypeIcon){
			mPaymentTypeIcon.setVisibility(VISIBLE);
		}else{
			mPaymentTypeIcon.setVisibility(GONE);
		}
		// The image is chosen even when the icon is hidden. Codes other than the four listed,
		// including an empty code, show the "other" image.
		if("cash".equals(paymentTypeCode)){
			mPaymentTypeIcon.setImageResource(R.drawable.cash);
		} else if("pay_by_app".equals(paymentTypeCode) || "credit_card".equals(paymentTypeCode) || "prepayment".equals(paymentTypeCode)){
			mPaymentTypeIcon.setImageResource(R.drawable.card);
		} else{
			mPaymentTypeIcon.setImageResource(R.drawable.other);
		}
		if (!StringUtils.isNullOrEmpty(operator)){
			// The operator name is added after the formatted time and date, separated by a comma,
			// and the result is parsed as HTML.
			mDateTextView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.pos_transactions_item_date), LocalizationHelper.formatShortTime(date, getContext()), LocalizationHelper.formatShortDate(date)) + ", " + operator));
		} else {
			mDateTextView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.pos_transactions_item_date), LocalizationHelper.formatShortTime(date, getContext()), LocalizationHelper.formatShortDate(date))));
		}

		mPriceTextView.setText(price);
		// The colour is reset to dark gray before the CASH_OUT check, so a row that showed a
		// cash-out earlier does not stay red.
		mPriceTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
		if (operationType != null && operationType == PosRegisterOperationType.CASH_OUT) {
			mPriceTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_red));
		}
		if (!StringUtils.isNullOrEmpty(subTitle)) {
			mPriceDescriptionView.setVisibility(VISIBLE);
			mPriceDescriptionView.setText(subTitle);
		} else {
			mPriceDescriptionView.setVisibility(GONE);
		}
		// Green means tappable: the card is clickable and a customer id exists. Text without an id
		// stays gray, and empty text shows the walk-in hint.
		if(!StringUtils.isNullOrEmpty(customer)){
			mCustomerTextView.setText(customer);
			if (mCustomerCardClickableIfAvailable) {
				if (mCustomerId != null)  mCustomerTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_green));
				else  mCustomerTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
			} else {
				mCustomerTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
			}
		}
		else{
			mCustomerTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
			mCustomerTextView.setText(R.string.booking_customer_walk_in_hint);
		}
		// A PAYMENT with an appointment shows the appointment tag. A DEPOSIT with any transaction
		// reference shows the cancellation fee tag. Otherwise the tag and its comma are hidden
		// together.
		if (PosTransactionType.PAYMENT.equals(transactionType) && appointmentUid != null) {
			mBookingCommaTextView.setVisibility(VISIBLE);
			mBookingTextView.setVisibility(VISIBLE);
			mBookingTextView.setText(R.string.booking_appointment);
		} else if (PosTransactionType.DEPOSIT.equals(transactionType) && (mTransaction != null || mTransactionId != null)) {
			mBookingCommaTextView.setVisibility(VISIBLE);
			mBookingTextView.setVisibility(VISIBLE);
			mBookingTextView.setText(R.string.cancellation_fee);
		} else{
			mBookingCommaTextView.setVisibility(GONE);
			mBookingTextView.setVisibility(GONE);
		}
		// The operation path never passes prepayment true and the transaction path never passes
		// isTransaction true, so each source reaches at most one of these two labels.
		if (isTransaction) {
			mTransactionTextView.setVisibility(VISIBLE);
			mTransactionTextView.setText(R.string.transaction);
			mTransactionCommaTextView.setVisibility(VISIBLE);
		} else if (isPreprayment) {
			mTransactionTextView.setVisibility(VISIBLE);
			mTransactionTextView.setText(R.string.pos_no_show_protection_prepayment);
			mTransactionCommaTextView.setVisibility(VISIBLE);
		} else{
			mTransactionTextView.setVisibility(GONE);
			mTransactionCommaTextView.setVisibility(GONE);
		}
		mCustomerTextView.requestLayout();
		mCustomerTextView.invalidate();
		// A canceled or failed status fades the whole row to 0.3 alpha and shows the status
		// message. Operations pass a null status and always take the else branch, which restores
		// full opacity.
		if (PosShortTransactionStatusType.CANCELED.equals(shortStatus) || PosShortTransactionStatusType.FAILED.equals(shortStatus)) {
			setAlpha(0.3f);
			mCanceledStatusView.setGrayedTransactionStatus(shortStatusMessage);
			mCanceledStatusView.setVisibility(VISIBLE);
		}
		else {
			setAlpha(1.0f);
			mCanceledStatusView.setVisibility(GONE);
		}
    }

	public void setPosSalesHistoryItemListener(PosSalesHistoryItemListener posSalesHistoryItemListener){
		mPosSalesHistoryItemListener = posSalesHistoryItemListener;
	}
	
    /**
     * The customer and booking callbacks take int; the handler checks the stored Integer for null
     * before the value is unboxed.
     */
    public static interface PosSalesHistoryItemListener {
		void itemClicked(PosTransaction transaction, Integer transactionId, int position);

		void itemClicked(PosRegisterOperation operation, int position);

		void showCustomerCardClicked(int customerId);

		void showBookingClicked(int appointmentUid);
    }
}
