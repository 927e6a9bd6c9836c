/*
 * Shows the business's saved location on a map and lets the user drag the map to move the pin.
 * Each camera move caused by a gesture marks the pin as moved, cancels any pending lookup and
 * schedules a reverse-geocode of the new camera centre after a short debounce. If the geocoded
 * city or zip code differs from the bound location, a confirm dialog is raised. Its OK result
 * either binds the new address or hands off to the address screen when a field is missing. Save
 * sends the bound address with the current coordinates to the server, or, if the pin never moved,
 * just advances the setup flow or closes. The binding, the coordinate fields and the geocode call
 * and handler are shared between the map callbacks and the two network listeners, and the map is
 * requested only from onActivityCreated, after onCreateView has built the binding.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBusinessLocationMapBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.utils.GeocoderReverseRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.utils.GeocoderReverseResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Location;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.cust.Coordinate;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

public class BusinessLocationMapFragment extends MapBaseFragment {

	/**
	 * Debounce in milliseconds: the geocode runs only once move events stop for this long, so a 2
	 * s drag produces a single lookup 500 ms after its last move event.
	 */
	private static final int MAP_MOVED_DELAY = 500;
	private FragmentBusinessLocationMapBinding mBinding;
	private GoogleMap mGoogleMap;
	/**
	 * Pin position, seeded from the saved business location, overwritten on every user camera move
	 * and sent with the update request.
	 */
	private double mLatitude, mLongitude;
	/**
	 * Copied from the country config in initData; stays false when no config is loaded.
	 */
	private boolean mHasNoZipCodes;
	private Call<GeocoderReverseResponse> mGeocoderReverseCall;
	private Handler mGeocoderReverseHandler;
	/**
	 * Geocoded location awaiting the user's confirmation; it is set only when the geocode differs
	 * from the bound location and is read back when the dialog result arrives.
	 */
	private Location mGeocoderReverseLocation;
	/**
	 * Once true, Save sends an update to the server instead of just moving on; nothing in this
	 * class sets it back to false.
	 */
	private boolean mIsMapPinMoved;
	/**
	 * True only while the current camera movement was started by a user gesture, so the
	 * programmatic moveCamera in setUpMapIfNeeded does not trigger geocoding.
	 */
	private boolean mIsUserCameraMove;

	public static BusinessLocationMapFragment newInstance(boolean duringSetup) {
		BusinessLocationMapFragment fragment = new BusinessLocationMapFragment();
		fragment.setTargetFragment(null, 260);
		Bundle args = new Bundle();
		args.putBoolean("during_setup", duringSetup);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// result of the "pin moved" confirm dialog
		if (requestCode == 63 && resultCode == Activity.RESULT_OK) {
			// The geocoded address is bound directly only when city, zip code and street address
			// are all non-empty; otherwise the address screen opens with the partial result so the
			// user can complete it.
			if (!StringUtils.isNullOrEmpty(mGeocoderReverseLocation.getCity()) &&
					!StringUtils.isNullOrEmpty(mGeocoderReverseLocation.getZipCode()) &&
					!StringUtils.isNullOrEmpty(mGeocoderReverseLocation.getAddress())) {
				mBinding.setLocation(mGeocoderReverseLocation);
			} else {
				getViewManager().onLocationAddressRequested(mBinding.getDuringSetup(), mGeocoderReverseLocation);
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_location_map, container, false);

		// init fills the binding from the arguments and the cached business details, and the base
		// class's initialize then receives the root and the map view.
		init();
		initialize((ViewGroup) mBinding.getRoot(), mBinding.map);

		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getMapAsync is requested only while mGoogleMap is still null, so repeated calls do not
		// register the map callbacks twice.
		setUpMapIfNeeded();
	}

	private void init() {
		initData();
		confViews();
	}

	@Override
	protected boolean shouldShowIntercomOverlay() {
		return mBinding.getDuringSetup();
	}

	private void initData() {
		mGeocoderReverseHandler = new Handler();

		if (QuameraApplication.getConfig() != null) {
			mHasNoZipCodes = QuameraApplication.getConfig().getCountryConfig().hasNoZipCodes();
		}
		mBinding.setNoZipCodes(mHasNoZipCodes);

		Bundle extras = getArguments();
		// Relies on the arguments bundle that newInstance always sets; a fragment built any other
		// way would have no "during_setup" flag.
		mBinding.setDuringSetup(extras.getBoolean("during_setup"));

		BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
		mBinding.setBusinessDetails(businessDetails);
		// With no cached details, the coordinates stay 0 and the camera is later left at its
		// default position.
		if (businessDetails != null) {
			mBinding.setLocation(businessDetails.getLocation());

			mLatitude = businessDetails.getLocation().getCoordinate().getLatitude();
			mLongitude = businessDetails.getLocation().getCoordinate().getLongitude();

			// A traveling-only business shows a hint instead of its name and hides the address
			// line.
			if (businessDetails.getTraveling() != null && businessDetails.getTraveling().isTravelingOnly()) {
				mBinding.name.setText(R.string.company_info_business_traveling_location_hint);
				mBinding.address.setVisibility(View.GONE);
			} else {
				mBinding.name.setText(businessDetails.getName());
				mBinding.address.setVisibility(View.VISIBLE);
			}
		}
	}

	private void confViews() {
		mBinding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked() {
			}
		});

		mBinding.onboardingHeader.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
			@Override
			public void onBackClicked() {
				getViewManager().onClose();
			}
		});
		mBinding.onboardingHeader.setStep(2);

		mBinding.save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A moved pin is saved to the server first; the update listener then performs the
				// same navigation as the else branch below.
				if (mIsMapPinMoved) {
					requestUpdateLocation();
				} else {
					if (mBinding.getDuringSetup()) {
						FirebaseUtils.reportOnBoardingMapAccepted();

						// A non-null traveling setting sends setup on to the traveling fee screen;
						// otherwise it goes on to opening hours.
						if (mBinding.getBusinessDetails().getTraveling() != null) {
							getViewManager().onTravelingFeeRequested(mBinding.getDuringSetup());
						} else {
							getViewManager().onBusinessOpeningHoursRequested(true);
						}

					} else {
						UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

						getViewManager().onCloseWithResult(BusinessLocationMapFragment.this, Activity.RESULT_OK, null);
					}
				}
			}
		});
	}

	private void setUpMapIfNeeded() {
		if (mGoogleMap == null) {
			mBinding.map.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					mGoogleMap = googleMap;
					mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
					mGoogleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
						@Override
						public void onCameraMoveStarted(int reason) {
							// The reason is recorded on every start, so a later non-gesture move
							// resets the flag to false.
							mIsUserCameraMove = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE;
						}
					});
					mGoogleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
						@Override
						public void onCameraMove() {
							if (!mIsUserCameraMove) {
								return;
							}
							// Save stays disabled until the geocode listener runs, and that
							// listener re-enables it whatever the result.
							mBinding.save.setEnabled(false);

							// Cancelling the in-flight call and the queued debounce ensures only
							// the last resting position is geocoded.
							if (mGeocoderReverseCall != null) {
								mGeocoderReverseCall.cancel();
							}
							mGeocoderReverseHandler.removeCallbacksAndMessages(null);
							mIsMapPinMoved = true;
							mLatitude = mGoogleMap.getCameraPosition().target.latitude;
							mLongitude = mGoogleMap.getCameraPosition().target.longitude;

							mGeocoderReverseHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									requestReverseGeocoder(mLatitude, mLongitude);
								}
							}, MAP_MOVED_DELAY);
						}
					});
					if (mGoogleMap != null) {
						try {
							MapsInitializer.initialize(getContextActivity());

							// A 0 latitude or longitude is treated as no saved location, so the
							// camera keeps its default view; otherwise it jumps to the saved point
							// at zoom 15.
							if (mLatitude != 0 && mLongitude != 0) {
								mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 15f));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	private void requestReverseGeocoder(double latitude, double longitude) {
		// The call is kept in a field so the next camera move can cancel it; the listener is
		// invoked off the UI thread and switches back via runOnUiThread.
		mGeocoderReverseCall = QuameraApplication.getUtilsRetrofit().create(GeocoderReverseRequest.class).get(latitude, longitude);
		QuameraApplication.getConnectionHandlerAsync().addRequest(mGeocoderReverseCall, mReverseGeocoderRequestResultListener);
	}

	private RequestResultListener mReverseGeocoderRequestResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (response != null && !response.hasException()) {
						GeocoderReverseResponse geocoderResponse = (GeocoderReverseResponse) response;
						Location location = mBinding.getLocation();
						// Because && binds tighter than ||, the dialog opens when the bound city
						// is non-null and differs from the geocoded city, or the bound zip code is
						// non-null and differs. For example, bound city "A" against geocoded "B"
						// prompts, while a null bound city with an equal zip code does not.
						if (location.getCity() != null && !location.getCity().equals(((GeocoderReverseResponse) response).getCity())
								|| location.getZipCode() != null && !location.getZipCode().equals(((GeocoderReverseResponse) response).getZipCode())) {
							mGeocoderReverseLocation = geocoderResponse.getLocation();
							// The second address line is carried over from the saved business
							// location rather than taken from the geocode.
							mGeocoderReverseLocation.setAddress2(mBinding.getBusinessDetails().getLocation().getAddress2());
							onConfirmDialogRequested(
									true, getContextString(R.string.company_info_buisness_pin_moved_title),
									String.format(getContextString(R.string.company_info_buisness_pin_moved),
											((GeocoderReverseResponse) response).getLocation().format(mHasNoZipCodes, false)),
									getContextString(R.string.yes),
									getContextString(R.string.no_thanks), true);
						}
					}
					// Re-enabled in every case, including a failed request or an unchanged city
					// and zip code.
					mBinding.save.setEnabled(true);
				}
			});
		}
	};

	private void requestUpdateLocation() {
		// update data in server
		Location.Builder builder = new Location.Builder();
		// Address fields come from the binding, which holds the geocoded address after a confirmed
		// pin move, while the coordinates are the latest camera centre.
		builder.address(mBinding.getLocation().getAddress());
		builder.address2(mBinding.getLocation().getAddress2());
		builder.city(mBinding.getLocation().getCity());
		builder.zipCode(mBinding.getLocation().getZipCode());
		builder.coordinate(new Coordinate(mLatitude, mLongitude));

		BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
		// Starting the builder from the current details means only the location differs in the PUT
		// body.
		BusinessDetailsParams.Builder businessDetailsBuilder = new BusinessDetailsParams.Builder(businessDetails);
		businessDetailsBuilder.location(builder.build());

		showProgressDialog();

		UpdateBusinessDetailsRequest request;
		request = QuameraApplication.getRetrofit(true).create(UpdateBusinessDetailsRequest.class);

		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.put(QuameraApplication.getBusinessId(), businessDetailsBuilder.build()),
				mUpdateBusinessDetailsResultListener
		);
	}

	private RequestResultListener mUpdateBusinessDetailsResultListener = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					// A null response only hides the progress dialog and shows no message.
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							GetBusinessDetailsResponse businessDetailsResponse = (GetBusinessDetailsResponse) response;
							// The server's copy replaces the cached details; the navigation below
							// mirrors the unmoved-pin Save path and reads traveling from the
							// details bound at init.
							QuameraApplication.setBusinessDetails(businessDetailsResponse.getBusinessDetails());
							QuameraApplication.setCurrentStaffer(businessDetailsResponse.getCurrentStaffer());

							if (mBinding.getDuringSetup()) {
								FirebaseUtils.reportOnBoardingMapAccepted();

								if (mBinding.getBusinessDetails().getTraveling() != null) {
									getViewManager().onTravelingFeeRequested(mBinding.getDuringSetup());
								} else {
									getViewManager().onBusinessOpeningHoursRequested(true);
								}
							} else {
								UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

								getViewManager().onCloseWithResult(BusinessLocationMapFragment.this, Activity.RESULT_OK, null);
							}
						}
					}
				}
			});
		}
	};
}
