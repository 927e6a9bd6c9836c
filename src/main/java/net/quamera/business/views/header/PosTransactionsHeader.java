/*
 * Header for the POS transactions screen with two layouts: a back arrow on the left and a filter
 * icon on the right, or the filter icon alone in the left slot. setBackIconVisibility picks the
 * layout, and setFilterIconState then paints the filter icon in whichever slot is active, so call
 * them in that order. Left-button clicks are routed to back or filter by the same visibility
 * check. Every click goes to one optional OnPosTransnactionsHeaderStatusListener.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;

public class PosTransactionsHeader extends HeaderView {

	private ImageView mFilterImageView;
	private ImageView mDummyView;
	private OnPosTransnactionsHeaderStatusListener mOnPosTransnactionsHeaderStatusListener;

	public PosTransactionsHeader(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		confViews();
	}

	public PosTransactionsHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		confViews();
	}

	public PosTransactionsHeader(Context context) {
		super(context);
		confViews();
	}

	protected void confViews() {
		// mOnClickListener is already assigned here, because field initializers run right after
		// the superclass constructor returns and before this call. mFilterImageView must have been
		// set by findViews by this point.
		mFilterImageView.setOnClickListener(mOnClickListener);
	}

	public interface OnPosTransnactionsHeaderStatusListener {

		void onBackObjClicked();

		void onFilterClicked();

	}

	public void setOnPosTransnactionsHeaderStatusListener(OnPosTransnactionsHeaderStatusListener onPosTransnactionsHeaderStatusListener) {
		this.mOnPosTransnactionsHeaderStatusListener = onPosTransnactionsHeaderStatusListener;
	}

	private OnClickListener mOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if (mOnPosTransnactionsHeaderStatusListener != null) {
				mOnPosTransnactionsHeaderStatusListener.onFilterClicked();
			}
		}

	};

	/**
	 * INVISIBLE rather than GONE keeps the filter's space in the layout. The false branch leaves
	 * the left image as it was, and setFilterIconState fills it in.
	 */
	public void setBackIconVisibility(boolean backIconVisibility) {
		if (backIconVisibility) {
			setLeftImage(R.drawable.arrow_left_big_grey);
			mFilterImageView.setVisibility(View.VISIBLE);
		} else {
			mFilterImageView.setVisibility(View.INVISIBLE);
		}
		forceMeasureContents();
	}

	public void setFilterIconState(boolean filterEnabled) {
		// Example: after setBackIconVisibility(false), setFilterIconState(true) puts
		// filters_grey_enabled into the left image instead of the filter view.
		if (mFilterImageView.getVisibility() == View.VISIBLE) {
			mFilterImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),filterEnabled ? R.drawable.filters_grey_enabled : R.drawable.filters_grey));
			// mDummyView is given the same drawable as the filter icon, so the two stay in step.
			mDummyView.setImageDrawable(ContextCompat.getDrawable(getContext(),filterEnabled ? R.drawable.filters_grey_enabled : R.drawable.filters_grey));
		} else {
			setLeftImage(filterEnabled ? R.drawable.filters_grey_enabled : R.drawable.filters_grey);
		}
		forceMeasureContents();
	}

	@Override
	protected void findViews() {
		mFilterImageView = (ImageView) findViewById(R.id.filterImageView);
		mDummyView = (ImageView) findViewById(R.id.dummy);
	}

	@Override
	protected void inflate() {
		inflate(R.layout.header_pos_transactions);
	}

	@Override
	protected void onLeftButtonClicked() {
		if (mOnPosTransnactionsHeaderStatusListener != null) {
			// Mirrors setFilterIconState: a visible filter icon means the left slot holds the back
			// arrow, otherwise it holds the filter.
			if (mFilterImageView.getVisibility() == View.VISIBLE) {
				mOnPosTransnactionsHeaderStatusListener.onBackObjClicked();
			} else {
				mOnPosTransnactionsHeaderStatusListener.onFilterClicked();
			}
		}
	}

	@Override
	protected void onRightButtonClicked() {
	}

}
