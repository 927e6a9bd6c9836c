/*
 * Inflates a row that shows a subscription invoice's creation date next to a send button. assign
 * stores the invoice and fills in the date, and tapping the button reports that invoice's id to
 * the registered listener. The click handler reads the shared invoice and listener fields only
 * when the tap happens, so assign and setSubscriptionInvoicesItemListener can be called in either
 * order.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.SubscriptionInvoice;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;

public class SubscriptionInvoicesItemView extends LinearLayout {

	public interface SubscriptionInvoicesItemListener {
		void onSendClicked(int id);
	}

	private ProximaView mCreationDateView;
	private ProximaView mSendButton;
	private SubscriptionInvoice mSubscriptionInvoice;
	private SubscriptionInvoicesItemListener mSubscriptionInvoicesItemListener;

	/**
	 * A tap does nothing unless an invoice has been assigned and a listener has been set, so a tap
	 * before assign is dropped.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			if (mSubscriptionInvoice != null && mSubscriptionInvoicesItemListener != null) {
				mSubscriptionInvoicesItemListener.onSendClicked(mSubscriptionInvoice.getId());
			}
		}
	};

	public SubscriptionInvoicesItemView(final Context context) {
		super(context);

		init();
	}

	public SubscriptionInvoicesItemView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public SubscriptionInvoicesItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		// The layout is attached to this view during inflation, so findViews must run after this
		// call or its lookups find nothing.
		LayoutInflater.from(getContext()).inflate(R.layout.view_subscription_invoices_item, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mCreationDateView = findViewById(R.id.subscriptionInvoicesCreatedDateView);
		mSendButton = findViewById(R.id.subscriptionInvoicesSendButton);
	}

	private void confViews() {
		mSendButton.setOnClickListener(mOnClickListener);
	}

	/**
	 * Passing null clears the stored invoice, which stops send taps, but the date text already
	 * shown stays in place. A non-null invoice with no creation date also keeps the text the view
	 * already showed.
	 */
	public void assign(final SubscriptionInvoice subscriptionInvoice) {
		mSubscriptionInvoice = subscriptionInvoice;
		if (subscriptionInvoice != null) {
			if (mSubscriptionInvoice.getCreatedAtAsDate() != null) {
				mCreationDateView.setText(LocalizationHelper.formatDateWithMonthName(mSubscriptionInvoice.getCreatedAtAsDate(), getContext()));
			}
		}
	}

	public void setSubscriptionInvoicesItemListener(final SubscriptionInvoicesItemListener subscriptionInvoicesItemListener) {
		this.mSubscriptionInvoicesItemListener = subscriptionInvoicesItemListener;
	}
}
