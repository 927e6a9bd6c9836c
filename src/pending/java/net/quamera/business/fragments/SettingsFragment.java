/*
 * Shows the business settings menu and sends each item tap to the matching screen through the view
 * manager. On creation it reads the app config, wires the header and settings listeners, and sets
 * subscription visibility from the config and the cached business details. It then fetches fresh
 * business details from the server. When they arrive, they replace the cached details and current
 * staffer in QuameraApplication, and updateViewState sets the sales and staff commission buttons
 * from them. The same refresh runs again when a screen returns with request code 87.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.BusinessSettingsView;
import net.quamera.business.views.header.TextHeaderView;

public class SettingsFragment extends BaseFragment {
	/**
	 * Config is read once in initData; a null config hides subscriptions and the POS buttons and
	 * blocks the POS screens.
	 */
	private Config mConfig;

	//views
	private TextHeaderView mHeaderView;
	private BusinessSettingsView mBusinessSettingsView;

	public static SettingsFragment newInstance() {
		SettingsFragment fragment = new SettingsFragment();
		fragment.setTargetFragment(null, 226);
		Bundle b = new Bundle();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every returned result refreshes the down menu visibility, whatever its request code;
		// only code 87 also reapplies the POS button state.
		getViewManager().onRefreshDownMenuVisibility();

		switch (requestCode) {
			case 87:
				updateViewState();
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container, false);

		initData();
		findViews(view);
		confViews();
		getBusinessDetails();

		return view;
	}

	private void initData() {
		mConfig = QuameraApplication.getConfig();
	}

	private void findViews(View view) {
		mHeaderView = (TextHeaderView) view.findViewById(R.id.settingsHeader);
		mBusinessSettingsView = view.findViewById(R.id.businessSettingsView);

	}

	private void confViews() {
		mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
		mBusinessSettingsView.setBusinessSettingListener(mBusinessSettingsListener);

		// Subscriptions are shown only when the config reports in-app enabled and the cached
		// business status is neither DEMO nor DEMO_TEMPLATE. This reads the cached details from
		// before the fresh fetch and is not run again when the new details arrive.
		if (mConfig != null && mConfig.isInAppEnabled() &&
				!BusinessStatus.DEMO.equals(QuameraApplication.getBusinessDetails(getContextActivity()).getStatus())
		&& !BusinessStatus.DEMO_TEMPLATE.equals(QuameraApplication.getBusinessDetails(getContextActivity()).getStatus()))
			mBusinessSettingsView.setSubscriptionsVisibility(View.VISIBLE);
		else
			mBusinessSettingsView.setSubscriptionsVisibility(View.GONE);
	}

	/**
	 * Until this first runs, after the details request succeeds or code 87 comes back, the sales
	 * and staff commission buttons keep their layout state. Example: with POS on in the config but
	 * off for the business, sales shows and staff commissions hides. With POS on for both, staff
	 * commissions shows and is enabled only if commissions are on.
	 */
	private void updateViewState() {
		if (mConfig != null && mConfig.isPosEnabled()) {
			mBusinessSettingsView.setSalesButtonVisibility(true);
			if (QuameraApplication.getBusinessDetails(getContextActivity()).isPosEnabled()) {
				mBusinessSettingsView.setStaffCommissionsButtonVisibility(true);
				mBusinessSettingsView.setStaffCommissionsButtonEnabled(QuameraApplication.getBusinessDetails(getContextActivity()).isPosCommissionsEnabled());
			}
			else {
				mBusinessSettingsView.setStaffCommissionsButtonVisibility(false);
			}
		}
		else {
			mBusinessSettingsView.setSalesButtonVisibility(false);
			mBusinessSettingsView.setStaffCommissionsButtonVisibility(false);
		}
	}

	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

		// Right header taps are ignored; the left object closes the screen.
		@Override
		public void onRightObjClicked() {

		}

		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

	};

	private BusinessSettingsView.BusinessSettingsListener mBusinessSettingsListener = new BusinessSettingsView.BusinessSettingsListener() {
		@Override
		public void onBookingSettingsClicked() {
			getViewManager().onBookingSettingsRequested(false);
		}

		@Override
		public void onSalesSettingsClicked() {
			// The sales and commission handlers repeat the config check, so a tap does nothing
			// when POS is off in the config, even if the button is visible.
			if (mConfig != null && mConfig.isPosEnabled())
				getViewManager().onPosSettingsRequested(false);
		}

		@Override
		public void onStaffCommissionsClicked() {
			if (mConfig != null && mConfig.isPosEnabled())
				getViewManager().onPosCommissionSettingsRequested(null);
		}

		@Override
		public void onInternalNotificationsClicked() {
			// The tap is reported through SegmentHelper before the screen is requested.
			SegmentHelper.reportInternalNotificationsClicked(getContextActivity());
			getViewManager().onInternalNotificationsRequested();
		}

		@Override
		public void onMessageTemplatesClicked() {
			getViewManager().onMessageTemplatesRequested();
		}

		@Override
		public void onTextMessagesClicked() {
			getViewManager().onTextMessagesRequested();
		}

		@Override
		public void onLanguageTimeZoneClicked() {
			getViewManager().onLanguageTimeZoneRequested();
		}

		@Override
		public void onSubscriptionsClicked() {
			BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
			// Checks run in order. A business that can activate a bundle and is in TRIAL or
			// TRIAL_BLOCKED gets the bundle deal; otherwise, when isPush2PayEnabled is true, the
			// blocking status screen opens; otherwise the plain subscription screen opens.
			if(businessDetails != null && businessDetails.canActivateBundle() &&
					(BusinessStatus.TRIAL.equals(businessDetails.getStatus()) ||
							BusinessStatus.TRIAL_BLOCKED.equals(businessDetails.getStatus()))){
				getViewManager().onBoostBundleDealRequested();
			}else if(QuameraApplication.isPush2PayEnabled()) {
				getViewManager().onPush2PayBlockingStatusRequested(null, false);
			}else {
				getViewManager().onSubscriptionRequested(false, false, false, null, null, null);
			}
		}

		@Override
		public void onPrivacyPolicyClicked() {
			getViewManager().onPrivacyAndTermsRequested();
		}

		@Override
		public void onConnectorsAndWidgetsClicked() {
			getViewManager().onConnectorsAndWidgetsRequested();
		}

		@Override
		public void onPromoCodeClicked() {
			getViewManager().onPromoCodeRequested();
		}

	};

	/**
	 * Hides the progress dialog shown by getBusinessDetails, on the UI thread. A null response
	 * does nothing more, an error shows a toast built from the response, and in both cases the
	 * cached details are left untouched.
	 */
	private RequestResultListener mGetBusinessDetailsResponse = (UiRequestResultListener) (final BaseResponse resultResponse) -> getContextActivity().runOnUiThread(() -> {
		hideProgressDialog();
		if (resultResponse != null) {
			if (resultResponse.hasException()) {
				UiUtils.showToastFromException(getContextActivity(), resultResponse);
			} else {
				GetBusinessDetailsResponse response = (GetBusinessDetailsResponse) resultResponse;

				// The cached details and staffer are stored before updateViewState, because that
				// method reads the business details from QuameraApplication.
				QuameraApplication.setBusinessDetails(response.getBusinessDetails());
				QuameraApplication.setCurrentStaffer(response.getCurrentStaffer());

				updateViewState();
			}
		}
	});

	/**
	 * Each call shows the progress dialog that mGetBusinessDetailsResponse hides, then queues a
	 * details request for the current business id.
	 */
	public void getBusinessDetails() {
		showProgressDialog();

		GetBusinessDetailsRequest request = QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mGetBusinessDetailsResponse);
	}
}
