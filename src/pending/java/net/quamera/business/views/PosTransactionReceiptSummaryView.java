/*
 * Shows one receipt of a point-of-sale transaction. It lists read-only summary rows, a total or
 * remaining amount, and the receipt number with its creation time. assignTransaction rebuilds the
 * rows on each call. It strikes amounts through for a cancelled deposit receipt and dims the
 * content for an archived one.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType;
import net.quamera.business.lib.data.business.pos.PosTransactionSummary;
import net.quamera.business.lib.data.business.pos.PosTransactionType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;

public class PosTransactionReceiptSummaryView extends LinearLayout
{
	private View mContentLayout;
	private LinearLayout mSummaryLayout;
	private ProximaView mTotalLabel;
	private ProximaView mTotalView;
	private ProximaView mReceiptLabel;
	private PosTransactionType mPosTransactionType;

	public PosTransactionReceiptSummaryView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(attrs);
	}

	public PosTransactionReceiptSummaryView(Context context)
	{
		super(context);

		init(null);
	}

	private void init(AttributeSet attrs)
	{
		findViews(attrs);
		confViews();
	}

	private void findViews(AttributeSet attrs)
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_receipt_summary, this, true);

		mContentLayout = findViewById(R.id.contentLayout);
		mSummaryLayout = (LinearLayout) findViewById(R.id.summaryLayout);
		mTotalLabel = (ProximaView) findViewById(R.id.totalLabel);
		mTotalView = (ProximaView) findViewById(R.id.totalView);
		mReceiptLabel = (ProximaView) findViewById(R.id.receiptLabel);
	}

	/**
	 * receiptPosition must be a valid index into the transaction's receipts. A null transaction
	 * leaves the view unchanged.
	 */
	public void assignTransaction(PosTransaction posTransaction, int receiptPosition)
	{
		if(posTransaction != null) {

			// Old rows are removed first so repeated calls do not stack them.
			mSummaryLayout.removeAllViews();

			// Strike-through applies only to deposits whose selected receipt is cancelled.
			boolean isCancelledSimpleTransaction = PosTransactionType.DEPOSIT.equals(posTransaction.getTransactionType()) && PosTransactionStatusType.CANCELLED.equals(posTransaction.getReceipts().get(receiptPosition).getStatusType());

			for (PosTransactionSummary posTransactionSummary : posTransaction.getSummaries()) {
				// Each summary gets a new row marked read-only with a null listener, so no row is
				// clickable.
				PosTransactionSummaryView posTransactionSummaryView = new PosTransactionSummaryView(getContext());
				posTransactionSummaryView.setTextsSize(getContext().getResources().getDimensionPixelSize(R.dimen.font_reg_small));
				posTransactionSummaryView.assignData(posTransactionSummary, null, true);
				if (isCancelledSimpleTransaction) {
					posTransactionSummaryView.setStrikeThru();
				}
				mSummaryLayout.addView(posTransactionSummaryView);
			}
			// A non-empty remaining amount replaces the total and its label.
			if (!StringUtils.isNullOrEmpty(posTransaction.getReceipts().get(receiptPosition).getRemaining())) {
				mTotalLabel.setText(R.string.remaining);
				mTotalView.setText(posTransaction.getReceipts().get(receiptPosition).getRemaining());
			} else {
				mTotalLabel.setText(R.string.pos_transaction_total);
				mTotalView.setText(posTransaction.getReceipts().get(receiptPosition).getTotal());
			}
			// Clearing the flag in the else branch removes a strike left by an earlier call on the
			// same view.
			if (isCancelledSimpleTransaction) {
				mTotalView.setPaintFlags(mTotalView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				mTotalView.setPaintFlags(mTotalView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			}

			mPosTransactionType = posTransaction.getTransactionType();

			PosTransactionReceipt posTransactionReceipt = posTransaction.getReceipts().get(receiptPosition);

			// The label joins the receipt-number text, the number, a dot operator and the short
			// date and time, with single spaces between them.
			mReceiptLabel.setText(getContext().getString(R.string.pos_transaction_receipt_number) + " " +
					posTransactionReceipt.getReceiptNumber() + " " + "\u22C5" + " " + LocalizationHelper.formatShortTimeWithShortDate(posTransactionReceipt.getCreatedDate(), getContext()));

			// Alpha is set in both branches so an earlier archived receipt does not leave the
			// content dimmed.
			if (PosTransactionStatusType.ARCHIVED.equals(posTransactionReceipt.getStatusType())) {
				mContentLayout.setAlpha(0.5f);
			} else {
				mContentLayout.setAlpha(1.0f);
			}
		}
	}

	private void confViews()
	{
	}
}
