/*
 * Renders one POS transaction as a list row: a date tile, a sale or cancellation-fee title with
 * date and time, status, payment method and card, receipt number, total, customer name and an
 * optional booking link. Two public assign overloads, one taking a full PosTransaction and one a
 * PosTransactionInfo summary, reduce their input to plain values and pass them to a private assign
 * that fills the views. One click listener, shared by the row, the customer text and the booking
 * text, reports through CustomerPaymentItemListener and routes by which view was tapped. Only the
 * PosTransaction overload stores mTransaction, so the customer-card and booking actions depend on
 * that path.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.Date;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosCardType;
import net.quamera.business.lib.data.business.pos.PosPaymentType;
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionInfo;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;

public class CustomerPaymentItemView extends RelativeLayout {

	private ProximaView mDateTextView;
	private ProximaView mPaymentTypeTextView;
	private ProximaView mCustomerTextView;
	private ProximaView mBookingTextView;
	private ProximaView mBookingCommaTextView;
	private ProximaView mPriceTextView;
	private ProximaView mTypeTextView;
	private ProximaView mReceiptTextView;
	private View mDivider;

	private DateTileView mDateTileView;
	private BookingStatusView mStatusView;
	private CustomerPaymentItemListener mCustomerPaymentItemListener;

	private PosTransaction mTransaction;
	private int mPosition;
	private boolean mCustomerCardClickableIfAvailable;

	/**
	 * Chooses between two row layouts. When true, a separate type label is filled and the receipt
	 * number is appended to the payment line; when false, the receipt number goes into its own
	 * view. findViews reads this flag while the constructor is still running.
	 */
	protected boolean mBiggerSize;

	/**
	 * Id handed to itemClicked. It is set from a PosTransactionInfo, or overwritten from
	 * mTransaction on click when a transaction is held.
	 */
	private Integer mTransactionId;

	public CustomerPaymentItemView(Context context) {
		super(context);
		init();
	}

	public CustomerPaymentItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomerPaymentItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		findViews();
		confViews();
	}

	/**
	 * Protected so a subclass can inflate a different layout. Any id it lacks leaves the matching
	 * field null, and the later calls on that field fail.
	 */
	protected void inflate() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_customer_payment_item, this, true);
	}

	private void findViews() {
		inflate();
		mDateTileView = findViewById(R.id.customerPaymentItemDateTileView);
		mDateTextView = findViewById(R.id.customerPaymentItemDate);
		mPaymentTypeTextView = findViewById(R.id.customerPaymentItemPaymentType);
		mCustomerTextView = findViewById(R.id.customerPaymentItemCustomer);
		mBookingTextView = findViewById(R.id.customerPaymentItemBooking);
		mBookingCommaTextView = findViewById(R.id.customerPaymentItemBookingComma);
		mStatusView = findViewById(R.id.customerPaymentItemStatusView);
		mPriceTextView = findViewById(R.id.customerPaymentItemPrice);
		mDivider = findViewById(R.id.customerPaymentItemDivider);
		// Only one of mTypeTextView and mReceiptTextView is looked up and the other stays null.
		// assign touches each of them only under the matching mBiggerSize branch.
		if (mBiggerSize) {
			mTypeTextView = findViewById(R.id.customerPaymentItemType);
		} else {
			mReceiptTextView = findViewById(R.id.customerPaymentItemReceipt);
		}
	}


	/**
	 * The row, the customer text and the booking text share one listener, which tells them apart
	 * by view id in onClick.
	 */
	private void confViews() {
		setOnClickListener(mOnClickListener);
		mCustomerTextView.setOnClickListener(mOnClickListener);
		mBookingTextView.setOnClickListener(mOnClickListener);
	}

	public void setCustomerVisibility(int visibility) {
		mCustomerTextView.setVisibility(visibility);
	}

	// assigns constant data, does not implement any listeners
	public void assign(PosTransactionInfo transactionInfo, String customerText,
					   int position, boolean showDivider, boolean selected) {
		// mTransaction is not set here, and false is passed for customer-card clicks. Item clicks
		// then report this info's id, with a null transaction if none is held.
		mPosition = position;
		mTransactionId = transactionInfo.getId();
		assign(transactionInfo.getTransactionType(), transactionInfo.getCreatedDate(), transactionInfo.getShortStatus(),
				transactionInfo.getShortStatusLabel(), transactionInfo.getPaymentTypeString(),
				transactionInfo.getPosCardType(), transactionInfo.getCardLastDigits(),
				transactionInfo.getReceiptNumber(), transactionInfo.getTotal(), customerText, false);
		UiUtils.setViewVisibility(mDivider, showDivider ? VISIBLE : GONE);
		setSelected(selected);
	}

	/**
	 * Only the first receipt supplies date, status, payment type, card and receipt number.
	 * receipts must therefore hold at least one entry, since get(0) on an empty list throws
	 * IndexOutOfBoundsException. The customer name comes from the customer info's full name and
	 * falls back to the raw customer data when that is null or empty.
	 */
	public void assign(PosTransaction transaction, int position, boolean showDivider, boolean selected, boolean customerCardClickableIfAvailable) {
		mPosition = position;
		mTransaction = transaction;
		List<PosTransactionReceipt> receipts = transaction.getReceipts();
		PosTransactionReceipt receipt = receipts.get(0);
		PosPaymentType posPaymentType = receipt.getPaymentType();
		// Stays empty when the receipt has no payment type, so the payment line then has no
		// leading label.
		String paymentTypeString = "";
		if (posPaymentType != null) {
			paymentTypeString = receipt.getPaymentType().getLabel();
		}
		String customerData = "";
		if (mTransaction.getCustomerInfo() != null) {
			customerData = mTransaction.getCustomerInfo().getFullName();
		}
		if (StringUtils.isNullOrEmpty(customerData)){
			customerData = mTransaction.getCustomerData();
		}
		assign(mTransaction.getTransactionType(), receipt.getCreatedDate(), receipt.getShortStatus(),
				receipt.getShortStatusLabel(), paymentTypeString,
				receipt.getCardType(), receipt.getCardLastDigits(), receipt.getReceiptNumber(), mTransaction.getTotal(),
				customerData, customerCardClickableIfAvailable);
		UiUtils.setViewVisibility(mDivider, showDivider ? VISIBLE : GONE);
		setSelected(selected);
	}

	/**
	 * Fills every view from plain values, so both public overloads share one set of formatting
	 * rules. It reads mTransaction only for the customer text colour and the booking link, which
	 * is why those two depend on which overload ran.
	 */
	private void assign(PosTransactionType posTransactionType, Date date, PosShortTransactionStatusType statusType,
						String statusString, String paymentTypeString,
						PosCardType cardType, String cardLast4Digits, String receiptNumber, String total,
						String customerText, boolean customerCardClickableIfAvailable) {

		mCustomerCardClickableIfAvailable = customerCardClickableIfAvailable;

		Context context = getContext();
		mDateTileView.assignColor(ContextCompat.getColor(context, R.color.transparent));
		mDateTileView.assignDate(date, true, false);
		String transactionTypeAndDateAndTime = "";

		// Any type other than PAYMENT, including null, is labelled as a cancellation fee, because
		// equals on the constant returns false for null.
		if (PosTransactionType.PAYMENT.equals(posTransactionType)) {
			transactionTypeAndDateAndTime += context.getString(R.string.pos_transactions_item_title_sale);
		} else {
			transactionTypeAndDateAndTime += context.getString(R.string.cancellation_fee);
		}

		// The bigger row shows the bare type label on its own, before the date is appended. The
		// date line always gets the label, then ", ", then the formatted medium date and short
		// time.
		if (mBiggerSize) {
			mTypeTextView.setText(transactionTypeAndDateAndTime);
		}

		transactionTypeAndDateAndTime += ", ";
		transactionTypeAndDateAndTime += LocalizationHelper.formatMediumDateAndShortTime(date, context);

		mStatusView.setShortTransactionStatus(statusType, statusString);

		String paymentAndCardString = "";
		if (paymentTypeString != null) {
			paymentAndCardString += paymentTypeString;
		}

		// Worked example: payment label "Card", no card type and last digits "1234" give "Card" +
		// "," + " ****" + "1234" = "Card, ****1234". With no payment label the comma is skipped,
		// so the text starts with a space.
		if (cardType != null || cardLast4Digits != null) {
			if (!paymentAndCardString.isEmpty()) {
				paymentAndCardString += ",";
			}

			if (cardType != null) {
				paymentAndCardString += " ";
				paymentAndCardString += TextUtils.translateEnum(context, cardType);
			}

			if (cardLast4Digits != null) {
				paymentAndCardString += " ****";
				paymentAndCardString += cardLast4Digits;
			}
		}

		String receiptNumberString = "";
		if (receiptNumber != null) {
			receiptNumberString += context.getString(R.string.pos_transaction_receipt_number);
			receiptNumberString += " ";
			receiptNumberString += receiptNumber;
		}

		// In the bigger row the receipt text joins the payment line after ", " when it is present.
		// Otherwise it goes to its own view, which is set to an empty string when there is no
		// receipt number.
		if (mBiggerSize) {
			mPaymentTypeTextView.setText(receiptNumberString.isEmpty()
					? paymentAndCardString : paymentAndCardString + ", " + receiptNumberString);
		} else {
			mPaymentTypeTextView.setText(paymentAndCardString);
			mReceiptTextView.setText(receiptNumberString);
		}

		mDateTextView.setText(transactionTypeAndDateAndTime);

		mPriceTextView.setText(total);

		// Green marks the customer as tappable, under the same three conditions onClick checks
		// before opening the customer card: the caller enabled it, a transaction is held, and that
		// transaction has a customer card id. Otherwise the text is gray. An empty or null name
		// shows the walk-in hint instead.
		if (!StringUtils.isNullOrEmpty(customerText)) {
			mCustomerTextView.setText(customerText);
			if (mCustomerCardClickableIfAvailable && mTransaction != null && mTransaction.getCustomerCardId() != null) {
				mCustomerTextView.setTextColor(ContextCompat.getColor(context, R.color.font_green));
			}
			else {
				mCustomerTextView.setTextColor(ContextCompat.getColor(context, R.color.font_gray));
			}
		} else {
			mCustomerTextView.setTextColor(ContextCompat.getColor(context, R.color.font_gray));
			mCustomerTextView.setText(R.string.booking_customer_walk_in_hint);
		}

		// The booking link and its comma are shown only when a held transaction has a booking id
		// or a multi-booking id. Without a held transaction both are hidden.
		if (mTransaction != null) {
			if (mTransaction.getBookingId() != null || mTransaction.getMultiBookingId() != null) {
				mBookingCommaTextView.setVisibility(VISIBLE);
				mBookingTextView.setVisibility(VISIBLE);
			} else {
				mBookingCommaTextView.setVisibility(GONE);
				mBookingTextView.setVisibility(GONE);
			}
		} else {
			mBookingCommaTextView.setVisibility(GONE);
			mBookingTextView.setVisibility(GONE);
		}

		// Forces a new measure and redraw of the customer text after its content and colour
		// change.
		mCustomerTextView.requestLayout();
		mCustomerTextView.invalidate();
	}

	/**
	 * A customer-text tap opens the customer card when the green-colouring conditions hold. A
	 * booking-text tap opens the appointment by its uid, if one is set. Any other tap, including a
	 * customer tap that fails those conditions, reports the whole item with its position. Nothing
	 * happens until a listener is set.
	 */
	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (mCustomerPaymentItemListener != null) {
				if (view.getId() == R.id.customerPaymentItemCustomer
						&& mCustomerCardClickableIfAvailable
						&& mTransaction != null
						&& mTransaction.getCustomerCardId() != null) {
					mCustomerPaymentItemListener.showCustomerCardClicked(mTransaction.getCustomerCardId());
				} else if (view.getId() == R.id.customerPaymentItemBooking) {
					if (mTransaction.getAppointmentUid() != null){
						mCustomerPaymentItemListener.showBookingClicked(mTransaction.getAppointmentUid());
					}
				} else {
					// Refreshes mTransactionId so the id passed matches the held transaction. If
					// only a PosTransactionInfo was assigned, that info's id is passed with a null
					// transaction.
					if (mTransaction != null) {
						mTransactionId = mTransaction.getId();
					}
					mCustomerPaymentItemListener.itemClicked(mTransaction, mTransactionId, mPosition);
				}
			}
		}
	};

	public void setCustomerPaymentItemListener(CustomerPaymentItemListener customerPaymentItemListener) {
		this.mCustomerPaymentItemListener = customerPaymentItemListener;
	}

	/**
	 * Callbacks fired by this row's clicks; onClick calls at most one of them per click.
	 */
	public interface CustomerPaymentItemListener {
		void itemClicked(PosTransaction transaction, Integer transactionId, int position);
		void showCustomerCardClicked(int customerCardId);
		void showBookingClicked(int bookingId);
	}
}
