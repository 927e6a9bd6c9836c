/*
 * Renders one payment line of a receipt: a status, label and time line, an optional refund button
 * and the amount. The amount is struck through for cancelled deposits and shown in red as a
 * negative value for refunded payments. A refund click forwards the row from the last assign call
 * to the listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosPaymentRow;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;

public class PosTransactionReceiptPaymentRowView  extends LinearLayout {

	private TextView mDetailsLine1View;
	private View mRefundView;
	private TextView mAmountView;

	/**
	 * Row from the most recent assign call, handed to the refund callback; it is null until assign
	 * has run.
	 */
	private PosPaymentRow mPosPaymentRow;

	private PosTransactionReceiptPaymentRowListener mPosTransactionReceiptPaymentRowListener;

	public PosTransactionReceiptPaymentRowView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PosTransactionReceiptPaymentRowView(final Context context) {
		super(context);
		init();
	}

	private void init() {
		findViews();
		confViews();
	}

	private void findViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.view_pos_transaction_receipt_payment_row, this, true);
		mDetailsLine1View = (TextView) rootView.findViewById(R.id.detailsLine1);
		mRefundView = rootView.findViewById(R.id.refund);
		mAmountView = (TextView) rootView.findViewById(R.id.amount);
	}

	private void confViews() {
		// The listener is read at click time, so it can be set after this click handler is
		// installed.
		mRefundView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (mPosTransactionReceiptPaymentRowListener != null) {
					mPosTransactionReceiptPaymentRowListener.onRefundClicked(mPosPaymentRow);
				}
			}
		});
	}

	/**
	 * receiptIndex must be a valid index into posTransaction.getReceipts().
	 */
	public void assign(Currency currency, PosTransaction posTransaction, PosPaymentRow posPaymentRow, int receiptIndex) {
		// The strike-through depends on the transaction type and the selected receipt's status,
		// not on the payment row.
		boolean isStrikeThrough = (PosTransactionType.DEPOSIT.equals(posTransaction.getTransactionType()) &&
									PosTransactionStatusType.CANCELLED.equals(posTransaction.getReceipts().get(receiptIndex).getStatusType()));

		mPosPaymentRow = posPaymentRow;

		// Builds "<translated status> ⋅ <label> ⋅ <short time with short date>".
		String detailsDataString = TextUtils.translateEnum(getContext(), posPaymentRow.getStatus()) + " ⋅ ";
		detailsDataString += posPaymentRow.getLabel();
		detailsDataString += " ⋅ " + LocalizationHelper.formatShortTimeWithShortDate(posPaymentRow.getCreatedDate(), getContext());
		mDetailsLine1View.setText(detailsDataString);

		if (posPaymentRow.isRefundable()) {
			mRefundView.setVisibility(VISIBLE);
		} else {
			mRefundView.setVisibility(GONE);
		}

		// Sets or clears the flag explicitly, so a reused view never keeps a strike-through from
		// an earlier row.
		if (isStrikeThrough) {
			mAmountView.setPaintFlags(mAmountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			mAmountView.setPaintFlags(mAmountView.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
		}

		// A refunded payment shows its negated amount formatted by the currency in red, e.g. an
		// amount of 20 is formatted from -20; any other status shows the row's own amount text in
		// dark gray.
		if (PosTransactionStatusType.REFUNDED.equals(posPaymentRow.getStatus())) {
			mAmountView.setTextColor(ContextCompat.getColor(getContext(), R.color.red_label));
			mAmountView.setText(currency.parseDouble(-posPaymentRow.getAmount(), false));
		} else {
			mAmountView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
			mAmountView.setText(posPaymentRow.getAmountText());
		}
	}

	public void setPosTransactionReceiptPaymentRowListener(PosTransactionReceiptPaymentRowListener posTransactionReceiptPaymentRowListener) {
		mPosTransactionReceiptPaymentRowListener = posTransactionReceiptPaymentRowListener;
	}

	public interface PosTransactionReceiptPaymentRowListener {
		void onRefundClicked(PosPaymentRow posPaymentRow);
	}
}
