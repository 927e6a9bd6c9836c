/*
 * Shows one summary row of a point-of-sale transaction as a label and a value, both taken from a
 * layout inflated into this view. Callers build the row, may set its text size, then call
 * assignData. Discount rows in editable mode turn green and clickable, and report the discount
 * value through OnDiscountClickListener. Every other case clears the click handler, so a reused
 * row never keeps an earlier one.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosTransactionSummary;
import net.quamera.business.lib.data.business.pos.PosTransactionSummaryType;
import net.quamera.business.lib.views.ProximaView;

public class PosTransactionSummaryView extends LinearLayout
{
	private ProximaView mLabel;
	private ProximaView mValue;

	public PosTransactionSummaryView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init();
	}

	public PosTransactionSummaryView(Context context)
	{
		super(context);

		init();
	}

	private void init()
	{
		findViews();
		confViews();
	}

	private void findViews()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_pos_transaction_summary, this, true);
		mLabel = (ProximaView)findViewById(R.id.label);
		mValue = (ProximaView)findViewById(R.id.value);
	}

	/**
	 * A null summary returns at once, leaving the previous label and value on screen.
	 */
	public void assignData(final PosTransactionSummary summary, final OnDiscountClickListener listener, boolean isReadOnly)
	{
		if (summary != null) {
			// Only discount rows that are not read-only get click handling; read-only rows and all
			// other types go to the very dark gray, non-clickable branch.
			if (summary.getType() == PosTransactionSummaryType.DISCOUNT && !isReadOnly) {
				if (summary.getValue() != null) {
					mLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.font_green));
					// The listener gets the summary value read at click time; a null listener
					// makes the click do nothing.
					setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							if (listener != null) {
								listener.onClick(summary.getValue());
							}
						}
					});
					// A zero discount shows the add-discount prompt in place of the summary label,
					// inviting the user to enter one.
					if (summary.getValue() == 0) {
						mLabel.setText(R.string.pos_transaction_discount_add);
					} else {
						mLabel.setText(summary.getLabel());
					}
				} else {
					// A discount without a value is shown with its label in dark gray and cannot
					// be clicked.
					mLabel.setText(summary.getLabel());
					mLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_dark));
					setOnClickListener(null);
				}
			} else {
				mLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));
				setOnClickListener(null);
				mLabel.setText(summary.getLabel());
			}
			mValue.setText(summary.getText());
		}
	}

	/**
	 * OR-ing the flag keeps the other paint flags; nothing in this class removes the strike again.
	 */
	public void setStrikeThru() {
		mValue.setPaintFlags(mValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	/**
	 * Label and value always get the same size.
	 */
	public void setTextsSize(float textSize) {
		mLabel.setTextSize(textSize);
		mValue.setTextSize(textSize);
	}

	private void confViews()
	{
	}

	public interface OnDiscountClickListener {
		void onClick(int discountVal);
	}

}
