/*
 * Separator between the payments and photos sections of a customer profile. Construction inflates
 * the layout into this view and caches the no-payments notice, the photos label and a
 * physical-therapy file view. assign then sets their state from the customer's merged data and the
 * payment list. The notice shows only when the list is null or empty, and the photos label only
 * when the merged data lists extra photos.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;

public class CustomerProfileBetweenPaymentsAndPhotosView extends LinearLayout {

	private View mNoPaymentsYetLayout;
	private View mPhotosLabel;

	private ProximaView mPhysicalTherapyPatientFileView;

	public CustomerProfileBetweenPaymentsAndPhotosView(Context context) {
		super(context);
		init();
	}

	public CustomerProfileBetweenPaymentsAndPhotosView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
	}

	public CustomerProfileBetweenPaymentsAndPhotosView(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
		init();
	}

	private void init() {
		findViews();
		confViews();
	}

	private void findViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_customer_profile_between_payments_and_photos, this, true);
		mNoPaymentsYetLayout = findViewById(R.id.noPaymentsYetLayout);
		mPhotosLabel = findViewById(R.id.customerProfilePhotosLabel);
		mPhysicalTherapyPatientFileView = findViewById(R.id.physicalTherapy);
	}

	private void confViews() {
	}

	/**
	 * customerDetailed and its merged data are dereferenced without checks, so both must be
	 * non-null.
	 */
	public void assign(CustomerDetailed customerDetailed, List<PosTransaction> payments) {
		mNoPaymentsYetLayout.setVisibility((payments == null || payments.isEmpty()) ? VISIBLE : GONE);

		if (customerDetailed.getCustomerMergedData().getMorePhotos() != null
				&& customerDetailed.getCustomerMergedData().getMorePhotos().size() != 0) {
			mPhotosLabel.setVisibility(View.VISIBLE);
			// The physical-therapy view's background is cleared only when photos are present. The
			// no-photos branch leaves it untouched, so a background cleared by an earlier call is
			// not restored.
			ContextUtils.setBackground(mPhysicalTherapyPatientFileView, null);
		} else {
			mPhotosLabel.setVisibility(View.GONE);
		}
	}
}
