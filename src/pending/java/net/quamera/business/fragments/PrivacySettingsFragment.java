/*
 * Lets the user view and toggle consent agreements in three modes: business onboarding, ordinary
 * business settings, or one customer's agreements. The business modes fetch the agreement list
 * from the server and save it with an update request. During onboarding a successful save is
 * followed by a business-details update that sets the new GDPR flag and moves on to the
 * location-type step. Customer mode takes the list from the arguments and seeds two named values
 * from the customer's merged data. On continue it copies them back and closes with RESULT_OK, with
 * no network call. The adapter, required-consent validation and every callback share mAgreements,
 * which survives view recreation.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetAgreementsRequest;
import net.quamera.business.lib.connection.request.business.UpdateAgreementsRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.AgreementsResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.Agreement;
import net.quamera.business.lib.data.business.BusinessAgreements;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.PrivacySettingsItemView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PrivacySettingsFragment extends BaseFragment {

	private BusinessDetails mBusinessDetails;
	private boolean mDuringSetup;
	private boolean mDisableClose;
	private CustomerDetailed customer;
	/**
	 * Null until loaded from the arguments or the server. It is kept across view recreation, so a
	 * non-null value means toggles are already in place and nothing should be reloaded.
	 */
	private ArrayList<Agreement> mAgreements;

	private TwoTextHeaderView mHeader;
	private OnBoardingHeaderView mOnBoardingHeader;
	private View mOnBoardingTitleLayout;
	private ListView mListView;
	private View mConfirmView;
	private TextView mContinueButton;

	private PrivacySettingsAdapter mPrivacySettingsAdapter;

	// ========================================================================================

	public static PrivacySettingsFragment newInstance(BusinessDetails b, boolean duringSetup, boolean disableClose) {
		PrivacySettingsFragment f = new PrivacySettingsFragment();
		f.setTargetFragment(null, 241);
		Bundle args = new Bundle();
		args.putSerializable("business", b);
		args.putBoolean("during_setup", duringSetup);
		args.putBoolean("disable_close", disableClose);
		f.setArguments(args);
		return f;
	}

	/**
	 * during_setup and disable_close are not put in the bundle, so getBoolean reads them as false
	 * and customer mode uses the plain header with the Save label.
	 */
	public static PrivacySettingsFragment newInstanceForCustomer(CustomerDetailed c, ArrayList<Agreement> agreements) {
		PrivacySettingsFragment f = new PrivacySettingsFragment();
		f.setTargetFragment(null, 241);
		Bundle args = new Bundle();
		args.putSerializable("customer", c);
		args.putSerializable("agreements", agreements);
		f.setArguments(args);
		return f;
	}

	// ========================================================================================

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_privacy_settings, container, false);
		init(v);

		// In customer mode initData has already filled the list from the arguments, so no request
		// is made unless that argument list was null.
		if (mAgreements == null) {
			// do not refresh data when coming back from inner screen e.g. display description
			requestAgreements();
			FirebaseUtils.reportPrivacyDetails();
		}

		return v;
	}

	@Override
	public boolean onBackRequested() {
		// While close is disabled, the base back handling is bypassed and false is returned.
		return mDisableClose ? false : super.onBackRequested();
	}

	private void init(View v) {
		initData();
		findViews(v);
		confViews();
	}

	private void initData() {
		mBusinessDetails = (BusinessDetails) getArguments().getSerializable("business");
		mDuringSetup = getArguments().getBoolean("during_setup");
		mDisableClose = getArguments().getBoolean("disable_close");
		customer = (CustomerDetailed) getArguments().getSerializable("customer");
		if (mAgreements != null) {
			// keep the current list and its toggles when the view is recreated
			return;
		}
		// Reached only on first creation. In business modes there is no agreements argument, so
		// the list stays null until requestAgreements answers.
		mAgreements = (ArrayList<Agreement>) getArguments().getSerializable("agreements");

		// Map customer data to agreement data model
		if (mAgreements != null && customer != null) {
			// Only the two names below are mapped from the customer; any other agreement keeps the
			// value it arrived with.
			for (Agreement a : mAgreements) {
				if ("web_communication_agreement".equals(a.getName())) {
					a.setValue(customer.getCustomerMergedData().isWebCommunicationAgreement());
				} else if ("processing_consent".equals(a.getName())) {
					a.setValue(customer.getCustomerMergedData().isProcessingConsent());
				}
			}
		}
	}

	private void findViews(View v) {
		mHeader = v.findViewById(R.id.header);
		mOnBoardingHeader = v.findViewById(R.id.onBoardingHeader);
		mOnBoardingTitleLayout = v.findViewById(R.id.onBoardingTitleLayout);
		mListView = v.findViewById(R.id.listView);
		mConfirmView = v.findViewById(R.id.confirmView);
		mContinueButton = v.findViewById(R.id.continueBtn);
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);

		// Setup mode swaps the plain header for the onboarding header and title, and labels the
		// button Continue instead of Save.
		if (mDuringSetup) {
			mHeader.setVisibility(View.GONE);
			mOnBoardingHeader.setVisibility(View.VISIBLE);
			mOnBoardingTitleLayout.setVisibility(View.VISIBLE);
			mContinueButton.setText(R.string.continue_label);

			mOnBoardingHeader.setRightTextGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

			mOnBoardingHeader.setStep(1);
			mOnBoardingHeader.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
				@Override
				public void onBackClicked() {
					// Backing out of onboarding closes with RESULT_CANCELED, so no consent is
					// saved.
					getViewManager().onCloseWithResult(PrivacySettingsFragment.this, Activity.RESULT_CANCELED, null);
				}
			});
		} else {
			mHeader.setVisibility(View.VISIBLE);
			mOnBoardingHeader.setVisibility(View.GONE);
			mOnBoardingTitleLayout.setVisibility(View.GONE);
			mContinueButton.setText(R.string.save);

			if (customer != null) {
				mHeader.setTitle(R.string.privacy_settings_details);
				mHeader.setSmallText(customer.getCustomerMergedData().getFullName());
			}
		}

		// hideLeftButton acts on the plain header in both branches, even though that header is
		// gone during setup.
		if (mDisableClose) {
			mHeader.hideLeftButton();
		}

		mPrivacySettingsAdapter = new PrivacySettingsAdapter();
		mListView.setAdapter(mPrivacySettingsAdapter);
		// With a null list this returns early; it runs again once the fetch callback fills
		// mAgreements.
		validateRequiredAgreements();

		mContinueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (customer != null) {
					// Customer mode writes the toggles back into the customer's merged data,
					// mirroring the mapping in initData, and closes without a server call.
					for (Agreement a : mAgreements) {
						if ("web_communication_agreement".equals(a.getName())) {
							customer.getCustomerMergedData().setWebCommunicationAgreement(a.getValue());
						} else if ("processing_consent".equals(a.getName())) {
							customer.getCustomerMergedData().setProcessingConsent(a.getValue());
						}
					}

					getViewManager().onCloseWithResult(PrivacySettingsFragment.this, Activity.RESULT_OK, null);
				} else {
					requestUpdateAgreements();
				}
			}
		});
	}

	/**
	 * Customer mode and a missing list skip validation, so the button is left enabled and the
	 * confirm view keeps its layout state. Example: two required agreements, one false, gives
	 * allAccepted false, shows the confirm view and disables the button. When every required value
	 * is true the confirm view becomes INVISIBLE, which keeps its space in the layout.
	 */
	private void validateRequiredAgreements() {
		if (mAgreements == null || customer != null) {
			return;
		}

		boolean allAccepted = true;
		for (Agreement a : mAgreements) {
			if (a.isRequired() && !a.getValue()) {
				allAccepted = false;
				break;
			}
		}

		if (allAccepted) {
			mConfirmView.setVisibility(View.INVISIBLE);
		} else {
			mConfirmView.setVisibility(View.VISIBLE);
		}
		mContinueButton.setEnabled(allAccepted);
	}

	private void requestAgreements() {
		showProgressDialog();

		GetAgreementsRequest agreementsRequest = QuameraApplication.getRetrofit().create(GetAgreementsRequest.class);
		// The result is handled on the UI thread by onAgreementsResultListener.
		QuameraApplication.getConnectionHandlerAsync().addRequest(agreementsRequest.get(QuameraApplication.getBusinessId()), onAgreementsResultListener);
	}

	private void requestUpdateAgreements() {
		showProgressDialog();

		UpdateAgreementsRequest updateAgreementsRequest = QuameraApplication.getRetrofit().create(UpdateAgreementsRequest.class);
		// The whole list is sent, including agreements the user did not touch.
		BusinessAgreements businessAgreements = new BusinessAgreements(mAgreements);

		QuameraApplication.getConnectionHandlerAsync().addRequest(updateAgreementsRequest.put(QuameraApplication.getBusinessId(), businessAgreements),
				onUpdateAgreementsResultListener);
	}

	/**
	 * Called only after a successful agreements save during setup, with true. Its progress dialog
	 * covers the one left open by that save.
	 */
	private void requestUpdateBusinessDetails(boolean newGDPRFlow) {
		showProgressDialog();

		BusinessDetailsParams.Builder paramsBuilder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
		paramsBuilder.newGDPRFlow(newGDPRFlow);

		UpdateBusinessDetailsRequest updateBusinessDetailsRequest =
				QuameraApplication.getRetrofit(false).create(UpdateBusinessDetailsRequest.class);

		QuameraApplication.getConnectionHandlerAsync().addRequest(
				updateBusinessDetailsRequest.put(QuameraApplication.getBusinessId(), paramsBuilder.build()), response -> getContextActivity().runOnUiThread(() -> {
					hideProgressDialog();

					// A null response just dismisses the dialog and leaves the user on this
					// screen.
					if (response == null) {
						return;
					}

					if (response.hasException()) {
						UiUtils.showToastFromException(getContextActivity(), response);
					} else {
						// A successful reply replaces the application's stored business details
						// and current staffer, then moves to the location-type step with true.
						GetBusinessDetailsResponse businessDetailsResponse = (GetBusinessDetailsResponse) response;
						QuameraApplication.setBusinessDetails(businessDetailsResponse.getBusinessDetails());
						QuameraApplication.setCurrentStaffer(businessDetailsResponse.getCurrentStaffer());
						getViewManager().onBusinessLocationTypeRequested(true);
					}
				}));
	}

	// ========================================================================================

	private class PrivacySettingsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports zero rows while the list is null, so the list is empty until the fetch
			// callback calls notifyDataSetChanged.
			return mAgreements == null ? 0 : mAgreements.size();
		}

		@Override
		public Agreement getItem(int position) {
			return mAgreements.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PrivacySettingsItemView itemView;

			if (convertView != null) {
				itemView = (PrivacySettingsItemView) convertView;
			} else {
				itemView = new PrivacySettingsItemView(getContextActivity());
			}

			// The listener is set on every bind because recycled convertViews may come from any
			// row.
			itemView.setPrivacySettingsItemListener(mPrivacySettingsItemListener);
			// The second argument is true only for the last row, and only during setup.
			itemView.assign(getItem(position), mDuringSetup && position == getCount() - 1);

			return itemView;
		}
	}

	// ========================================================================================

	private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
		@Override
		public void onLeftObjClicked() {
			getViewManager().onClose();
		}

		@Override
		public void onRightObjClicked() {
		}
	};

	private PrivacySettingsItemView.PrivacySettingsItemListener mPrivacySettingsItemListener =
			new PrivacySettingsItemView.PrivacySettingsItemListener() {
				@Override
				public void onItemArrowClicked(Agreement agreement) {
					// Opening the details screen later recreates this view; the kept mAgreements
					// stops a refetch and preserves the toggles.
					getViewManager().onPolicyDetailsRequested(agreement.getTitle(), agreement.getDescription());
				}

				@Override
				public void onCheckedChanged() {
					// Each toggle re-runs validation, so the button and the confirm view follow
					// the required agreements live.
					validateRequiredAgreements();
				}
			};

	private RequestResultListener onAgreementsResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();

					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							AgreementsResponse agreementsResponse = (AgreementsResponse) response;
							// The server list replaces any local list; the adapter and validation
							// are then refreshed against it.
							mAgreements = agreementsResponse.getAgreements();
							mPrivacySettingsAdapter.notifyDataSetChanged();
							validateRequiredAgreements();
						}
					}
				}
			});
		}
	};

	private RequestResultListener onUpdateAgreementsResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// During setup the dialog stays open on success because
					// requestUpdateBusinessDetails takes it over. Every other path hides it here.
					if (response != null) {
						if (response.hasException()) {
							hideProgressDialog();
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							if (mDuringSetup) {
								// during onboarding the consents are saved, so the new GDPR flag is set in business details next
								requestUpdateBusinessDetails(true);
							} else {
								hideProgressDialog();
								UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
								getViewManager().onCloseWithResult(PrivacySettingsFragment.this, Activity.RESULT_OK, null);
							}
						}
					} else {
						hideProgressDialog();
					}
				}
			});
		}
	};

}
