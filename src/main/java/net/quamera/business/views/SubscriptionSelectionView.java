/*
 * Shows a plan picker with close and subscribe controls and passes the user's choice to a
 * SubscriptionSelectionListener. assign gives the pickable values to the embedded
 * ValueSelectionView and asks it to show the current label. Both controls share one click handler,
 * which tells them apart by view id. Subscribe reports the picker's current value only when that
 * value is a GoogleSubscription; otherwise it falls back to the close callback.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.GoogleSubscription;

public class SubscriptionSelectionView extends RelativeLayout {

	public interface SubscriptionSelectionListener {
		void onCloseClicked();
		void onSubscribeClicked(GoogleSubscription googleSubscription);
	}

	private SubscriptionSelectionListener mSubscriptionSelectionListener;
	private ValueSelectionView mPlanSelectionView;
	private View mCloseView;
	private View mSubscribeButton;

	/**
	 * Clicks do nothing when no listener is set. Any view other than the close view counts as
	 * subscribe.
	 */
	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (mSubscriptionSelectionListener != null) {
				// The views are told apart by id, which requires the close view and the subscribe
				// button to have different ids in the layout.
				if (v.getId() == mCloseView.getId()) {
					mSubscriptionSelectionListener.onCloseClicked();
				} else {
					// If the current value is null or of another type, a subscribe tap is reported
					// as onCloseClicked instead.
					if (mPlanSelectionView.getCurrentValue() != null && mPlanSelectionView.getCurrentValue() instanceof GoogleSubscription) {
						mSubscriptionSelectionListener.onSubscribeClicked((GoogleSubscription)mPlanSelectionView.getCurrentValue());
					} else {
						mSubscriptionSelectionListener.onCloseClicked();
					}
				}
			}
		}
	};

	public SubscriptionSelectionView(final Context context) {
		super(context);

		init();
	}

	public SubscriptionSelectionView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public SubscriptionSelectionView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_subscription_selection, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mPlanSelectionView = findViewById(R.id.subscriptionValueSelectionView);
		mCloseView = findViewById(R.id.subscriptionSelectionCloseView);
		mSubscribeButton = findViewById(R.id.subscriptionSelectionSubscribeButton);
	}

	private void confViews() {
		mCloseView.setOnClickListener(mOnClickListener);

		mSubscribeButton.setOnClickListener(mOnClickListener);
	}

	/**
	 * currentValueID may be null, in which case no preselection is made. Passing true makes the
	 * field show the current label straight away.
	 */
	public void assign(final List<ValuePickerView.ValuePickerData> pickableValues, final Integer currentValueID) {
		mPlanSelectionView.assign(pickableValues, currentValueID, true);
	}

	public void setSubscriptionSelectionListener(final SubscriptionSelectionListener subscriptionSelectionListener) {
		this.mSubscriptionSelectionListener = subscriptionSelectionListener;
	}
}
