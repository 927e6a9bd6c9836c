/*
 * Separator placed between a customer profile's bookings and payments sections. On construction it
 * inflates its layout into itself and keeps a reference to the payments title. assign shows that
 * title only when the payments list has at least one entry, so it needs calling again whenever the
 * list changes.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.utils.UiUtils;

public class CustomerProfileBetweenBookingsAndPaymentsView extends LinearLayout {

	private View mPaymentsTitleLayout;

	public CustomerProfileBetweenBookingsAndPaymentsView(Context context) {
		super(context);
		init();
	}

	public CustomerProfileBetweenBookingsAndPaymentsView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
	}

	public CustomerProfileBetweenBookingsAndPaymentsView(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
		init();
	}

	private void init() {
		findViews();
	}

	private void findViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_customer_profile_between_bookings_and_payments, this, true);
		mPaymentsTitleLayout = findViewById(R.id.paymentsTitleLayout);
	}

	/**
	 * A null list is treated like an empty one: the title is hidden in both cases.
	 */
	public void assign(List<PosTransaction> payments) {
		if (payments == null || payments.isEmpty()) {
			UiUtils.setViewVisibility(mPaymentsTitleLayout, GONE);
		} else {
			UiUtils.setViewVisibility(mPaymentsTitleLayout, VISIBLE);
		}
	}
}
