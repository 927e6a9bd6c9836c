/*
 * Shows and edits where the business works: its own address or a rented venue, the location type,
 * the map, the traveling fee and whether the address is hidden. On create it wires the click
 * listeners, then fetches the business details from the server, and the response drives
 * updateBusinessDetails, which always finishes with updateTraveling. Child screens opened from the
 * listeners report back through onActivityResult. It rereads the details from the application's
 * cache instead of the network and sets locationChanged, so leaving the screen returns RESULT_OK.
 * The address-visibility switch sends a PUT carrying a new Traveling object and redraws only the
 * traveling part.
 */
package net.quamera.business.activities.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.data.BusinessSetupPathType;
import net.quamera.business.databinding.ActivityBusinessLocationBinding;
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest;
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.Traveling;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.address.BusinessLocationTypeViewModel;
import net.quamera.business.mvvm.traveling.TravelingFeeViewModel;
import net.quamera.business.utils.BasicResponsesUtils;
import net.quamera.business.utils.BusinessUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.common.base.networking.RequestType;

import retrofit2.Call;

public class BusinessLocationActivityOld extends BaseActivity {

	private ActivityBusinessLocationBinding binding;

	/**
	 * Stays null until the first GET succeeds or a child screen returns RESULT_OK, and the address
	 * listener in confViews reads it.
	 */
	private BusinessDetails businessDetails;
	/**
	 * Never reset once set, so after any accepted child result every back press finishes with
	 * RESULT_OK.
	 */
	private boolean locationChanged;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only these request codes, three of them literal numbers beside the named ones, count,
		// and only with RESULT_OK; other results leave the screen as it is.
		if ((requestCode == 96 ||
				requestCode == NavigationUtils.ActivityStartParams.ADDRESS.requestCode ||
				requestCode == 94 ||
				requestCode == NavigationUtils.ActivityStartParams.ADDRESS_HINTS.requestCode ||
				requestCode == NavigationUtils.ActivityStartParams.TRAVELING_FEE.requestCode ||
				requestCode == NavigationUtils.ActivityStartParams.BUSINESS_LOCATION_TYPE.requestCode ||
				requestCode == 210) &&
				resultCode == RESULT_OK) {
			locationChanged = true;
			businessDetails = QuameraApplication.getBusinessDetails(this);
			updateBusinessDetails();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_business_location, null, false);
		setContentView(binding.getRoot());
		// Listeners are attached before the request so the rows are interactive as soon as the
		// response fills them.
		confViews();
		requestBusinessDetails();
	}

	@Override
	public void onBackPressedAction() {
		if (locationChanged) {
			// Null result data: the caller gets only the RESULT_OK signal and must reload the
			// details itself.
			NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
		}
		else {
			super.onBackPressedAction();
		}
	}

	private void confViews() {
		binding.header.setListener(() -> onBackPressedAction());
		binding.addressLayout.setOnClickListener(v -> {
			// Without a venue the address editor opens with the current location for both location
			// arguments; with a venue the join/leave screen opens only if the venue has an id,
			// otherwise the tap does nothing.
			if (businessDetails.getRentingVenue() == null) {
				navigateTo(new AddressActivity.EntryDataObject(businessDetails.getLocation(),
						businessDetails.getLocation(), false, false, AddressActivity.State.BUSINESS));
			} else {
				if (businessDetails.getRentingVenue().getId() != null) {
					NavigationUtilsOld.JoinOrLeaveVenue.startActivity(this, businessDetails.getRentingVenue(), false);
				}
			}
		});
		binding.type.setOnClickListener(v -> navigateTo(new BusinessLocationTypeViewModel.EntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS)));
		binding.map.setOnClickListener(v -> NavigationUtilsOld.BusinessLocationMap.startActivity(this, false));
		binding.addressVisibility.setListener(state -> {
			// Starts from the application's cached details rather than the field; switch on means
			// visible, so hideAddress is the inverse of the state.
			Traveling.Builder travelingBuilder = new Traveling.Builder(QuameraApplication.getBusinessDetailsWithoutCheck().getTraveling());
			travelingBuilder.hideAddress(!state);
			requestUpdateBusinessDetails(travelingBuilder.build());
		});
		binding.travelingFee.setOnClickListener(v -> navigateTo(new TravelingFeeViewModel.EntryDataObject(BusinessSetupPathType.BUSINESS_SETTINGS)));
	}

	private void updateBusinessDetails() {
		// No venue: show the own address and the map row. With a venue, the title is the venue
		// name plus the business location's address3, e.g. "Studio" and "Suite 4" give "Studio,
		// Suite 4", and the address shown is the venue's.
		if (businessDetails.getRentingVenue() == null) {
			binding.venue.setVisibility(View.GONE);
			binding.address.setText(BusinessUtils.getAddressFormatted(businessDetails.getLocation(), true ,true));
			binding.map.setVisibility(View.VISIBLE);
		} else {
			binding.venue.setVisibility(View.VISIBLE);
			String venueTitle = businessDetails.getRentingVenue().getName();
			if (!StringJavaUtils.isNullOrEmpty(businessDetails.getLocation().getAddress3())) {
				venueTitle += ", " + businessDetails.getLocation().getAddress3();
			}
			binding.venue.setText(venueTitle);
			binding.address.setText(BusinessUtils.getAddressFormatted(businessDetails.getRentingVenue().getLocation(),
					true, true));
			binding.map.setVisibility(View.GONE);
		}
		updateTraveling();
	}

	private void updateTraveling() {
		// Null traveling means the "my place" type; travelingOnly means traveling only; otherwise
		// both.
		if (businessDetails.getTraveling() != null) {
			if (businessDetails.getTraveling().isTravelingOnly()) {
				binding.type.setText(getString(R.string.company_info_business_location_type_traveling));
				// The visibility switch appears only for traveling-only businesses without a
				// venue; it is set without notification so redrawing never fires a PUT.
				VisibilityUtils.setVisibility(binding.addressVisibility, businessDetails.getRentingVenue() == null);
				binding.addressVisibility.setCheckedWithoutNotification(!businessDetails.getTraveling().isHideAddress());
				if (businessDetails.getRentingVenue() == null && businessDetails.getTraveling().isHideAddress()) {
					binding.addressLabel.setText(R.string.address_not_visible);
				} else {
					binding.addressLabel.setText(R.string.address);
				}
			} else {
				binding.type.setText(getString(R.string.company_info_business_location_type_my_place_and_traveling));
				binding.addressVisibility.setVisibility(View.GONE);
				binding.addressLabel.setText(R.string.address);
			}
			binding.travelingLabel.setVisibility(View.VISIBLE);
			binding.travelingFee.setVisibility(View.VISIBLE);
			ContextUtils.setBackgroundResource(binding.map, R.color.white);
			if (businessDetails.getRentingVenue() != null) {
				ContextUtils.setBackgroundResource(binding.addressLayout, R.color.white);
			} else {
				ContextUtils.setBackgroundResource(binding.addressLayout, R.drawable.bottom_line_background_with_margins);
			}
		} else {
			binding.type.setText(getString(R.string.company_info_business_location_type_my_place));
			binding.addressVisibility.setVisibility(View.GONE);
			binding.travelingLabel.setVisibility(View.GONE);
			binding.travelingFee.setVisibility(View.GONE);
			binding.addressLabel.setText(R.string.address);
			ContextUtils.setBackgroundResource(binding.map, R.drawable.bottom_line_background_with_margins);
			ContextUtils.setBackgroundResource(binding.addressLayout, R.drawable.bottom_line_background_with_margins);
		}
	}

	private void requestBusinessDetails() {
		// The callback runs on the UI thread; a null response just hides the dialog. An error
		// shows a toast and leaves the screen through onBackPressedAction.
		showProgressDialog();
		final Call call = QuameraApplication.getRetrofit()
				.create(BusinessDetailsRequest.class)
				.get(QuameraApplication.getBusinessId());
		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> runOnUiThread(() -> {
			hideProgressDialog();
			if (response != null) {
				if (response.hasException()) {
					UiUtils.showToastFromException(this, response);
					onBackPressedAction();
				} else {
					businessDetails = BasicResponsesUtils.handleObtainedBusiness((BusinessDetailsResponse) response);
					updateBusinessDetails();
				}
			}
		}));
	}

	private void requestUpdateBusinessDetails(Traveling traveling) {
		// The params copy the cached details and replace only the traveling part.
		BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessDetailsWithoutCheck());
		builder.traveling(traveling);
		showProgressDialog();
		final Call call = QuameraApplication.getRetrofit(new RequestType.Quamera(true))
				.create(BusinessDetailsRequest.class)
				.put(QuameraApplication.getBusinessId(), builder.build());
		QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> runOnUiThread(() -> {
			hideProgressDialog();
			if (response != null) {
				if (response.hasException()) {
					UiUtils.showToastFromException(this, response);
					// On failure the redraw uses the unchanged businessDetails, so the switch
					// snaps back to the stored value.
					updateTraveling();
				} else {
					businessDetails = BasicResponsesUtils.handleObtainedBusiness((BusinessDetailsResponse) response);
					updateTraveling();
					UiUtils.showSuccessToast(this, R.string.saved);
				}
			}
		}));
	}

}
