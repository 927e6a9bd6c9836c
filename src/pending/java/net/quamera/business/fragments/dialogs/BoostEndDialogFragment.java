/*
 * Asks the user to confirm ending a promotion while showing its figures: acquired clients, clients
 * with future bookings, visits and revenue, plus a price comparison when a bundle is active.
 * newInstance stores the four figures in the arguments. createDialogView calls initData to copy
 * them into fields, then reads the global Config, business details and marketplace details, each
 * of which may be null and narrows what is shown. The built-in buttons are hidden, and two layout
 * buttons route through onClick, closing with RESULT_OK to end and RESULT_CANCELED to go back.
 * Back also cancels.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.MarketplaceDetails;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.dialogs.DialogView;

public class BoostEndDialogFragment extends BaseBlurDialogFragment implements View.OnClickListener{

	private ProximaView mDescriptionTextView;
	private ProximaView mGoBackButtonView;
	private TextView mEndPromotionButtonView;
	private ProximaView mClientsAcquiredSoFarTextView;
	private ProximaView mClientsAcquiredSoFarDescriptionTextView;
	private ProximaView mClientsAcquiredAndBookedTextView;
	private ProximaView mClientsAcquiredAndBookedDescriptionTextView;
	private ProximaView mVisitsTextView;
	private ProximaView mVisitsDescriptionTextView;
	private TextView mRevenueView;
	/**
	 * These counters and the revenue are filled by initData from the arguments. They stay at zero
	 * when the fragment has no arguments, because initData then returns early.
	 */
	int overallClientsAcquired = 0;
	int overallClientsAcquiredAndBookedInFuture = 0;
	int overallVisits = 0;
	private double revenue;

	private View bundleLayout;
	private ProximaView bundleTitleView;
	private ProximaView bundlePriceView;
	private ProximaView bundleCommissionView;
	private ProximaView normalPriceView;
	private ProximaView normalCommissionView;


	public static BoostEndDialogFragment newInstance(int overallClientsCount, int overallClientsThatBookedInFutureCount, int overallVisits, double revenue) {
		BoostEndDialogFragment f = new BoostEndDialogFragment();
		f.setTargetFragment(null, 272);

		Bundle data = new Bundle();
		data.putInt("overall_clients_count", overallClientsCount);
		data.putInt("overall_clients_that_booked_in_future_count", overallClientsThatBookedInFutureCount);
		data.putInt("overall_visits", overallVisits);
		data.putDouble("revenue", revenue);
		f.setArguments(data);

		return f;
	}

	@Override
	protected DialogView createDialogView() {

		DialogView dialogView = new DialogView(getContextActivity()) {

			@Override
			protected void inflate() {
				inflate(R.layout.dialog_boost_end);
			}

			@Override
			protected void findViews() {

				bundleLayout = findViewById(R.id.bundleLayout);
				bundleTitleView = (ProximaView) findViewById(R.id.bundleTitle);
				bundlePriceView = (ProximaView) findViewById(R.id.bundlePrice);
				normalPriceView = (ProximaView) findViewById(R.id.normalPrice);
				bundleCommissionView = (ProximaView) findViewById(R.id.bundleCommission);
				normalCommissionView = (ProximaView) findViewById(R.id.normalCommission);

				mDescriptionTextView = (ProximaView) findViewById(R.id.marketplaceEndPromotionDescriptionTextView);
				mGoBackButtonView = (ProximaView) findViewById(R.id.marketplaceEndPromotionGoBackButton);
				mEndPromotionButtonView = (TextView) findViewById(R.id.marketplaceEndPromotionEndMyPromotionButton);
				mClientsAcquiredSoFarTextView = (ProximaView) findViewById(R.id.marketplaceEndPromotionClientsAcquiredTextView);
				mClientsAcquiredSoFarDescriptionTextView = (ProximaView) findViewById(R.id.marketplaceEndPromotionClientsAcquiredDescriptionTextView);
				mClientsAcquiredAndBookedTextView = (ProximaView) findViewById(R.id.marketplaceEndPromotionClientsAcquiredAndBookedTextView);
				mClientsAcquiredAndBookedDescriptionTextView = (ProximaView) findViewById(R.id.marketplaceEndPromotionClientsAcquiredAndBookedDescriptionTextView);
				mVisitsTextView = (ProximaView) findViewById(R.id.marketplaceEndPromotionVisitsTextView);
				mVisitsDescriptionTextView = (ProximaView) findViewById(R.id.marketplaceEndPromotionVisitsDescriptionTextView);
				mRevenueView = (TextView) findViewById(R.id.marketplaceEndPromotionRevenueTextView);
			}

			@Override
			protected void onRightButtonClicked() {
			}

			@Override
			protected void onLeftButtonClicked() {
			}

			@Override
			protected void onCloseClicked() {
			}

		};

		// The DialogView's own buttons and close control are hidden, so its three click callbacks
		// above stay empty, and every exit goes through onClick or onBackRequested.
		dialogView.hideButtons();
        dialogView.hideCloseTitleView();
		// initData has to run before the setText calls below, which read the counters and revenue
		// it fills. Those calls also need the view fields that findViews assigns.
		initData();
		Config config = QuameraApplication.getConfig();
		// Without a Config there is no currency, and the revenue and bundle prices are then left
		// as the layout defines them.
		Currency currency = null;
		if (config != null) {
			currency = config.getDefaultCurrency();
		}
		BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
		MarketplaceDetails marketplaceDetails = QuameraApplication.getMarketplaceDetails();

		// Self-service cancellation decides whether the end button exists at all. When it is
		// hidden, the go-back button and back are the only ways out.
		if (config != null && config.isSelfServiceCancelable()) {
			mEndPromotionButtonView.setVisibility(View.VISIBLE);
			mGoBackButtonView.setText(getContextString(R.string.oops_no));
		} else {
			mEndPromotionButtonView.setVisibility(View.GONE);
			mGoBackButtonView.setText(getContextString(R.string.understand));
		}

		mGoBackButtonView.setOnClickListener(this);
		mEndPromotionButtonView.setOnClickListener(this);
		// Each of these quantity strings uses the count both to pick the plural form and as the
		// inserted number. For example, 1 acquired client gives the singular form with 1, while 0
		// or 5 give the locale's other forms.
		mClientsAcquiredSoFarTextView.setText(getContextResources().getQuantityString(R.plurals.plural_clients,
				this.overallClientsAcquired, this.overallClientsAcquired));
		mClientsAcquiredSoFarDescriptionTextView.setText(getContextResources().getQuantityString(R.plurals.marketplace_clients_acquired_so_far,
				this.overallClientsAcquired, this.overallClientsAcquired));
		mClientsAcquiredAndBookedTextView.setText(getContextResources().getQuantityString(R.plurals.plural_clients,
				this.overallClientsAcquiredAndBookedInFuture, this.overallClientsAcquiredAndBookedInFuture));
		// Only the quantity is passed here, so the count selects the plural form but no number is
		// formatted into the text.
		mClientsAcquiredAndBookedDescriptionTextView.setText(getContextResources().getQuantityString(R.plurals.plural_marketplace_clients_acquired_and_booked,
				this.overallClientsAcquiredAndBookedInFuture));
		mVisitsTextView.setText(getContextActivity().getResources().getQuantityString(R.plurals.plural_visit, this.overallVisits, this.overallVisits));
		// The plural form here follows the acquired-clients count, not the visit count, and no
		// number is inserted.
		mVisitsDescriptionTextView.setText(getContextActivity().getResources().getQuantityString(R.plurals.plural_marketplace_visits_from_these_clients, this.overallClientsAcquired));
		dialogView.setTitle(R.string.boost_end_question);
		if (currency != null) {
			mRevenueView.setText(currency.parseDouble(revenue, false));
		}

		// Description priority: the self-service text comes first, then the bundle text when a
		// bundle is active. Otherwise the disabled-cancellation text is used, with the complaint
		// email substituted, or an empty string when there is no Config.
		if (config != null && config.isSelfServiceCancelable()) {
			mDescriptionTextView.setText(getContextString(R.string.boost_end_promotion_description));
		} else if(businessDetails != null && businessDetails.isBundleActive()) {
			mDescriptionTextView.setText(R.string.boost_bundle_end_description);
		} else {
			mDescriptionTextView.setText(String.format(getContextString(R.string.boost_end_promotion_disabled_description), config != null ? config.getComplaintEmail() : ""));
		}

		// The price comparison appears only while a bundle is active. Bundle price and commission
		// get strike-through styling, and the normal values sit beside them.
		if(businessDetails != null && businessDetails.isBundleActive()) {
			bundleLayout.setVisibility(View.VISIBLE);

			bundleTitleView.setText(ContextUtils.fromHtml(getContextString(R.string.boost_bundle_end_title)));
			UiUtils.setStrikeThru(bundlePriceView);
			UiUtils.setStrikeThru(bundleCommissionView);

			// The prices need both marketplace details and a currency. Each optional value is
			// null-checked on its own, so a missing one leaves only its own view untouched.
			if(marketplaceDetails != null && currency != null) {

				if(marketplaceDetails.getSubscriptionBundlePrice() != null) {
					bundlePriceView.setText(currency.parseDouble(marketplaceDetails.getSubscriptionBundlePrice(), false));
				}
				if(marketplaceDetails.getSubscriptionPrice() != null) {
					normalPriceView.setText(currency.parseDouble(marketplaceDetails.getSubscriptionPrice(), false));
				}

				if(marketplaceDetails.getBundleCommission() != null) {
					// Commissions are shown as the value with a percent sign appended; for
					// example, 15 becomes "15%".
					bundleCommissionView.setText(marketplaceDetails.getBundleCommission() + "%");
				}
				normalCommissionView.setText(marketplaceDetails.getCommission() + "%");
			}
		}

		return dialogView;
	}

	private void initData() {
		if (getArguments() == null) {
			return;
		}
		overallClientsAcquired = getArguments().getInt("overall_clients_count");
		overallClientsAcquiredAndBookedInFuture = getArguments().getInt("overall_clients_that_booked_in_future_count");
		overallVisits = getArguments().getInt("overall_visits");
		revenue = getArguments().getDouble("revenue");
	}

	@Override
	public void onClick(View v) {
		// Only the two layout buttons are registered with this listener. Any other id falls
		// through without closing the dialog.
		switch (v.getId()) {
			case R.id.marketplaceEndPromotionEndMyPromotionButton:	{
				getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_OK, null);
				break;
			}
			case R.id.marketplaceEndPromotionGoBackButton: {
				getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_CANCELED, null);
				break;
			}
		}
	}

	@Override
	protected boolean onBackRequested() {
		super.onBackRequested();
		// Back closes with RESULT_CANCELED, the same outcome as the go-back button.
		getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_CANCELED, null);
		return false;
	}

}
