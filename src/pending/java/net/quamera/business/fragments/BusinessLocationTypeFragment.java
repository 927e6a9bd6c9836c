/*
 * Lets the business choose where it serves clients: at its own place, at its place and traveling,
 * or traveling only, using three mutually exclusive checkable buttons initialised from the cached
 * traveling setting. Continue turns the choice into a Traveling value, which is null for own place
 * only. Outside setup, Continue shows a confirm dialog when the change switches traveling off or
 * newly on, and the dialog's OK result sends the stored travelingToSet. After a successful save,
 * the cached business details are replaced. The flow then moves to the address screens during
 * setup, to traveling settings when traveling was newly enabled, or closes with OK.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBusinessLocationTypeBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.Traveling;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

public class BusinessLocationTypeFragment extends BaseFragment {

	private FragmentBusinessLocationTypeBinding binding;
	/**
	 * shouldGoToTravelingSettingsAfterSave is set before each dialog or direct save outside setup
	 * and read by the update listener to pick the next screen.
	 */
	private boolean duringSetup, shouldGoToTravelingSettingsAfterSave;
	private BusinessDetails businessDetails;
	/**
	 * Carries the choice made at Continue until the confirm dialog returns its result.
	 */
	private Traveling travelingToSet;

	public static BusinessLocationTypeFragment newInstance(boolean duringSetup) {
		BusinessLocationTypeFragment fragment = new BusinessLocationTypeFragment();
		fragment.setTargetFragment(null, 403);
		Bundle args = new Bundle();
		args.putBoolean("during_setup", duringSetup);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 404: traveling settings screen, 63: confirm dialog
		if (requestCode == 404) {

			// Outside setup, an OK from traveling settings closes this screen with OK as well;
			// during setup this result is ignored here.
			if (resultCode == Activity.RESULT_OK && !duringSetup) {
				getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
			}
		} else if (requestCode == 63 && resultCode == Activity.RESULT_OK) {
			// The value chosen at Continue is sent only after the user confirms.
			requestUpdateBusinessDetails(travelingToSet);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_location_type, container, false);

		init();

		return binding.getRoot();
	}

	//region init
	private void init() {
		initData();
		confViews();
	}

	private void initData() {
		duringSetup = getArguments().getBoolean("during_setup");
		binding.setDuringSetup(duringSetup);
		// confViews reads traveling from this cached copy, so it must be non-null; it is later
		// replaced by the server response.
		businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
	}

	private void confViews() {
		binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked() {
			}
		});

		binding.onboardingHeader.setOnBoardingHeaderListener(() -> getViewManager().onClose());
		binding.onboardingHeader.setStep(2);

		binding.myPlace.setNotUncheckable(true);
		binding.myPlaceAndTraveling.setNotUncheckable(true);
		binding.traveling.setNotUncheckable(true);

		// Each listener clears the other two options, so at most one stays checked.
		binding.myPlace.setCheckableImageButtonWithDescriptionsListener((view, isChecked) -> {
			binding.myPlaceAndTraveling.setChecked(false);
			binding.traveling.setChecked(false);

			validateContinueButton();
		});
		binding.myPlaceAndTraveling.setCheckableImageButtonWithDescriptionsListener((view, isChecked) -> {
			binding.myPlace.setChecked(false);
			binding.traveling.setChecked(false);

			validateContinueButton();
		});
		binding.traveling.setCheckableImageButtonWithDescriptionsListener((view, isChecked) -> {
			binding.myPlace.setChecked(false);
			binding.myPlaceAndTraveling.setChecked(false);

			validateContinueButton();
		});

		binding.continueButton.setOnClickListener(view -> {
			// Re-reads the cached details at click time rather than using the field loaded at
			// init.
			BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());

			if (binding.myPlace.isChecked()) {
				travelingToSet = null;
			} else if (binding.myPlaceAndTraveling.isChecked()) {
				// The builder copies the existing traveling settings, possibly null, and changes
				// only the traveling-only flag.
				Traveling.Builder travelingBuilder = new Traveling.Builder(businessDetails.getTraveling());
				travelingBuilder.travelingOnly(false);
				travelingToSet = travelingBuilder.build();
			} else if (binding.traveling.isChecked()) {
				Traveling.Builder travelingBuilder = new Traveling.Builder(businessDetails.getTraveling());
				travelingBuilder.travelingOnly(true);
				travelingToSet = travelingBuilder.build();
			}

			// During setup, the choice is saved without any confirmation.
			if (duringSetup) {
				requestUpdateBusinessDetails(travelingToSet);

			} else if (travelingToSet == null && businessDetails.getTraveling() != null) {
				// Own place only was chosen while traveling was on, so turning traveling off is
				// confirmed before saving, and the screen closes afterwards.
				shouldGoToTravelingSettingsAfterSave = false;
				onConfirmDialogRequested(true, getContextString(R.string.company_info_business_traveling_turned_off), getContextString(R.string.company_info_business_traveling_turned_off_description),
						getContextString(R.string.continue_label), getContextString(R.string.oops_no), true);
			} else if (travelingToSet != null && !travelingToSet.isTravelingOnly() && businessDetails.getTraveling() == null) {
				// Traveling was newly added alongside own place, so after the save the user is
				// sent to traveling settings.
				shouldGoToTravelingSettingsAfterSave = true;
				onConfirmDialogRequested(true, getContextString(R.string.company_info_business_traveling_to_clients), getContextString(R.string.company_info_business_traveling_turned_on_setup_fee),
						getContextString(R.string.continue_label), getContextString(R.string.oops_no), true);
			} else if (travelingToSet != null && travelingToSet.isTravelingOnly() && (businessDetails.getTraveling() == null || !businessDetails.getTraveling().isTravelingOnly())) {

				// For traveling only, settings follow the save if traveling was previously off; if
				// it was on together with own place, only a confirmation is shown.
				if (businessDetails.getTraveling() == null) {
					shouldGoToTravelingSettingsAfterSave = true;
					onConfirmDialogRequested(true, getContextString(R.string.company_info_business_traveling_to_clients), getContextString(R.string.company_info_business_traveling_turned_on_setup_fee_traveling_only),
							getContextString(R.string.continue_label), getContextString(R.string.oops_no), true);
				} else {
					shouldGoToTravelingSettingsAfterSave = false;
					onConfirmDialogRequested(true, getContextString(R.string.company_info_business_traveling_turned_on), getContextString(R.string.company_info_business_traveling_turned_on_traveling_only),
							getContextString(R.string.continue_label), getContextString(R.string.oops_no), true);
				}
			} else {
				// Changes that need no confirmation are saved directly, for example switching from
				// traveling only to own place and traveling, or keeping the current option.
				shouldGoToTravelingSettingsAfterSave = false;
				requestUpdateBusinessDetails(travelingToSet);
			}
		});

		// on boarding splash
		if (binding.getDuringSetup()) {
			// The splash explaining this step appears only during setup.
			onOnBoardingSplashDialogRequested(R.drawable.on_boarding_splash_2, R.string.company_info_business_location_hint, R.string.let_them_know, R.string.company_info_business_location_hint_description, R.string.got_it);
		}

		// The initial check mirrors the cached traveling setting: null checks own place, not
		// traveling-only checks own place and traveling, otherwise traveling only.
		if (businessDetails.getTraveling() == null) {
			binding.myPlace.setChecked(true);
		} else if (!businessDetails.getTraveling().isTravelingOnly()) {
			binding.myPlaceAndTraveling.setChecked(true);
		} else {
			binding.traveling.setChecked(true);
		}

		validateContinueButton();
	}
	//endregion

	//region UI
	private void validateContinueButton() {
		// Continue is enabled only while one of the three options is checked.
		binding.continueButton.setEnabled(binding.myPlace.isChecked() || binding.myPlaceAndTraveling.isChecked() || binding.traveling.isChecked());
	}
	//endregion

	//region logic
	private void requestUpdateBusinessDetails(Traveling traveling) {
		BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
		BusinessDetailsParams.Builder businessDetailsBuilder = new BusinessDetailsParams.Builder(businessDetails);

		businessDetailsBuilder.traveling(traveling);

		showProgressDialog();

		// The flag passed to getRetrofit is true only when traveling is being cleared.
		UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit(traveling == null).create(UpdateBusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.put(QuameraApplication.getBusinessId(), businessDetailsBuilder.build()),
				onUpdateBusinessDetailsResultListener
		);
	}
	//endregion

	//region listeners and callbacks
	private RequestResultListener onUpdateBusinessDetailsResultListener = response -> {
		getContextActivity().runOnUiThread(() -> {
			hideProgressDialog();

			// A null response only hides the progress dialog.
			if (response != null) {
				if (response.hasException()) {
					UiUtils.showToastFromException(getContextActivity(), response);
				} else {
					GetBusinessDetailsResponse businessDetailsResponse = (GetBusinessDetailsResponse) response;
					businessDetails = businessDetailsResponse.getBusinessDetails();
					QuameraApplication.setBusinessDetails(businessDetails);
					QuameraApplication.setCurrentStaffer(businessDetailsResponse.getCurrentStaffer());

					if (duringSetup) {

						// During setup, a non-empty saved location opens the address screen with
						// that location; otherwise the address hints screen opens.
						if (businessDetails.getLocation() != null && !businessDetails.getLocation().isEmpty()) {
							getViewManager().onLocationAddressRequested(binding.getDuringSetup(), businessDetails.getLocation());
						} else {
							getViewManager().onBusinessLocationAddressHintsRequested(binding.getDuringSetup());
						}
					} else if (shouldGoToTravelingSettingsAfterSave) {

						// Traveling settings open in non-setup mode; their OK result later closes
						// this screen through onActivityResult.
						getViewManager().onTravelingFeeRequested(false);
					} else {
						UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

						getViewManager().onCloseWithResult(BusinessLocationTypeFragment.this, Activity.RESULT_OK, null);
					}
				}
			}
		});
	};
	// endregion
}
