/*
 * Renders one line item of a receipt: two name lines, the unit price, the quantity, an optional
 * discount, a strike-through on cancelled deposits and a dimmed look for archived receipts.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionRow;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.views.ProximaView;

/**
 * Shows TransactionRow related information.
 */
public class PosTransactionReceiptItemView extends RelativeLayout {

	private View mContentLayout;
	private ProximaView mNameLine1;
	private ProximaView mNameLine2;
	private ProximaView mCost;
	private ProximaView mAmount;
	private ProximaView mDiscountView;

	public PosTransactionReceiptItemView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PosTransactionReceiptItemView(final Context context) {
		super(context);
		init();
	}

	private void init() {
		findViews();
		confViews();
	}

	private void findViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_pos_transaction_receipt_item, this, true);

		mContentLayout = findViewById(R.id.contentLayout);
		mNameLine1 = (ProximaView) findViewById(R.id.nameLine1);
		mNameLine2 = (ProximaView) findViewById(R.id.nameLine2);
		mCost = (ProximaView) findViewById(R.id.cost);
		mAmount = (ProximaView) findViewById(R.id.amount);
		mDiscountView = (ProximaView) findViewById(R.id.discount);
	}

	private void confViews() {
	}

	/**
	 * transaction and transactionReceipt are dereferenced; transactionReceipt is read even when
	 * transactionRow is null.
	 */
	public void assignTransactionRow(final PosTransaction transaction, PosTransactionReceipt transactionReceipt, PosTransactionRow transactionRow) {
		if (transactionRow != null) {
			mNameLine1.setText(transactionRow.getNameLine1());
			mNameLine2.setText(transactionRow.getNameLine2());

			mCost.setText(transactionRow.getItemPriceString());
			// The quantity is prefixed with "x", e.g. 3 becomes "x3".
			mAmount.setText("x" + transactionRow.getQuantity());

			// A rate of 15 gives "<discount label> 15%"; a zero rate hides the line.
			if (transactionRow.getDiscountRate() != 0) {
				mDiscountView.setText(getContext().getString(R.string.pos_transaction_discount) + " " + transactionRow.getDiscountRate() + "%");
				mDiscountView.setVisibility(VISIBLE);
			} else {
				mDiscountView.setVisibility(GONE);
			}

			if (PosTransactionType.DEPOSIT.equals(transaction.getTransactionType()) &&
					PosTransactionStatusType.CANCELLED.equals(transactionReceipt.getStatusType())) {
				// Only a cancelled deposit strikes the price; the else branch clears the flag so a
				// reassigned view does not keep an earlier strike-through.
				mCost.setPaintFlags(mCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				mCost.setPaintFlags(mCost.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
			}
		} else {
			mNameLine1.setText("");
			mNameLine2.setText("");

			mCost.setText("");
			mAmount.setText("");
		}

		// Dimming follows the receipt status in both branches, so archived receipts look faded
		// even without a row.
		if (PosTransactionStatusType.ARCHIVED.equals(transactionReceipt.getStatusType())) {
			mContentLayout.setAlpha(0.5f);
		} else {
			mContentLayout.setAlpha(1.0f);
		}
	}
}
