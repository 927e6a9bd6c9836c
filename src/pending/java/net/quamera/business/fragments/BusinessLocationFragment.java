/*
 * Shows and edits where a business operates: a map with a marker at the stored coordinates, the
 * address rows and the service location type with its traveling options. After the view is built,
 * onActivityCreated starts both the asynchronous map setup and a business-details request, and
 * either may finish first. Both callbacks place the marker from the shared
 * geocodingLat/geocodingLng fields, and mMapInitialized records whether the map side has run.
 * Toggling the hide-address switch sends an update that changes only the traveling settings, and
 * its response refreshes the app-wide cached details and the traveling rows.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBusinessLocationBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.Traveling;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.header.TextHeaderView;

/**
 * Map hosting comes from MapBaseFragment through initialize(); this class adds the location data,
 * the click routing to the view manager and the marker handling.
 */
public class BusinessLocationFragment extends MapBaseFragment {

    private FragmentBusinessLocationBinding mBinding;
    private GoogleMap mGoogleMap;
    /**
     * Longitude of the last loaded coordinate; 0 is read as not yet known by the map-ready
     * callback.
     */
    private double geocodingLng;
    /**
     * Set only once the map-ready callback has finished its setup; the details listener checks it
     * before touching mGoogleMap.
     */
    private boolean mMapInitialized;
    private boolean mHasNoZipCodes;
    /**
     * Only one marker is kept, so any earlier one is removed before a new one is added.
     */
    private Marker mMarker;
    /**
     * Last details received from the server; updateTraveling reads it, so it must be set before
     * that method runs.
     */
    private BusinessDetails businessDetails;
    private double geocodingLat;

    /**
     * Always attaches an empty arguments bundle, so getArguments() is not null on this fragment.
     */
    public static BusinessLocationFragment newInstance() {
        BusinessLocationFragment fragment = new BusinessLocationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, before the request-code check.
        getViewManager().onRefreshDownMenuVisibility();
        // Any of these five request codes with RESULT_OK reloads the details; a cancelled result
        // or another code leaves the screen as it is.
        if ((requestCode == 260 || requestCode == 259 || requestCode == 258 ||
                requestCode == 404 || requestCode == 403) && resultCode == Activity.RESULT_OK) {
            requestBusinessDetails();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map fields are cleared on each view creation because a recreated view holds a new
        // map view, and a reference from the old one must not be reused.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_location, container, false);
        mGoogleMap = null;
        mMapInitialized = false;
        mMarker = null;
        // init() needs mBinding, so it must come after the inflate.
        init();
        initialize((ViewGroup) mBinding.getRoot(), mBinding.map);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map is requested before the details, but the order in which their callbacks finish
        // is not fixed; each callback places the marker if the other side is already done.
        setUpMapIfNeeded();
        requestBusinessDetails();
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        // Without a loaded config, mHasNoZipCodes keeps its current value, which is false on a new
        // instance.
        if (QuameraApplication.getConfig() != null) {
            mHasNoZipCodes = QuameraApplication.getConfig().getCountryConfig().hasNoZipCodes();
        }
        mBinding.address.setNoZipCodes(mHasNoZipCodes);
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
        mBinding.address.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address row and the second address view both open the same editor with the
                // current bound location.
                getViewManager().onLocationAddressRequested(false, mBinding.getLocation());
            }
        });
        mBinding.address2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onLocationAddressRequested(false, mBinding.getLocation());
            }
        });
        mBinding.type.setOnClickListener(view -> getViewManager().onBusinessLocationTypeRequested(false));
        mBinding.type.setOnEditTextWithExtrasListener(() -> getViewManager().onBusinessLocationTypeRequested(false));
        // The new Traveling is copied from the app-wide cached details, not from the
        // businessDetails field, and then only hideAddress is changed before the update is sent.
        mBinding.hideAddressSwitch.setOnCheckedChangeListener((CustomSwitchView.OnCheckedChangeListener) (buttonView, isChecked) -> {
            Traveling.Builder builder = new Traveling.Builder(QuameraApplication.getBusinessDetailsWithoutCheck().getTraveling());
            builder.hideAddress(isChecked);
            requestUpdateBusinessDetails(builder.build());
        });
        mBinding.travelingFee.setOnClickListener(view -> getViewManager().onTravelingFeeRequested(false));
    }

    private void setUpMapIfNeeded() {
        if (mGoogleMap == null) {
            mBinding.map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mGoogleMap = googleMap;

                    mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
                    // This check runs after mGoogleMap has already been dereferenced, so it can
                    // only guard what follows if getMapAsync delivered a map.
                    if (mGoogleMap != null) {
                        try {
                            MapsInitializer.initialize(getContextActivity());
                            mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                                @Override
                                public void onMapClick(LatLng latLng) {
                                    getViewManager().onBusinessLocationMapRequested(false);
                                }
                            });
                            // A coordinate of exactly 0 on either axis counts as missing: lat 0
                            // with lng 20 places no marker here. Together the two paths place a
                            // marker whichever callback finishes last.
                            if (geocodingLat != 0 && geocodingLng != 0) {
                                if (mMarker != null) {
                                    mMarker.remove();
                                }
                                mMarker = mGoogleMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(geocodingLat, geocodingLng))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_map)));
                                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geocodingLat, geocodingLng), 15f));
                            }
                            // Not reached if anything above throws; the exception is only printed,
                            // so later detail responses will not place a marker.
                            mMapInitialized = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Three cases: no Traveling means the business's own place only, and the hide and fee rows are
     * hidden. Traveling-only shows the hide-address switch. Any other Traveling shows the combined
     * type without that switch. The fee row appears whenever Traveling exists.
     */
    private void updateTraveling() {
        if (businessDetails.getTraveling() != null) {
            if (businessDetails.getTraveling().isTravelingOnly()) {
                mBinding.type.setText(getContextString(R.string.company_info_business_location_type_traveling));
                mBinding.hideAddressLayout.setVisibility(View.VISIBLE);
                // Setting the switch without notification keeps this refresh from firing the
                // change listener and sending another update.
                mBinding.hideAddressSwitch.setCheckedWithoutNotification(businessDetails.getTraveling().isHideAddress());
            } else {
                mBinding.type.setText(getContextString(R.string.company_info_business_location_type_my_place_and_traveling));
                mBinding.hideAddressLayout.setVisibility(View.GONE);
            }
            mBinding.travelingLabel.setVisibility(View.VISIBLE);
            mBinding.travelingFee.setVisibility(View.VISIBLE);
        } else {
            mBinding.type.setText(getContextString(R.string.company_info_business_location_type_my_place));
            mBinding.hideAddressLayout.setVisibility(View.GONE);
            mBinding.travelingLabel.setVisibility(View.GONE);
            mBinding.travelingFee.setVisibility(View.GONE);
        }
    }

    private void requestBusinessDetails() {
        // The dialog is hidden again in the response listener, including for a null response.
        showProgressDialog();
        GetBusinessDetailsRequest request = QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mGetBusinessDetailsResponse);
    }

    private RequestResultListener mGetBusinessDetailsResponse = new UiRequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse _response) {
            // The result can arrive off the main thread, so all view and field work is posted to
            // the UI thread.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (_response != null) {
                        if (_response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), _response);
                        } else {
                            GetBusinessDetailsResponse getBusinessDetailsResponse = (GetBusinessDetailsResponse) _response;
                            businessDetails = getBusinessDetailsResponse.getBusinessDetails();
                            // The cached copy is replaced here, so later switch toggles build on
                            // these fresh details.
                            QuameraApplication.setBusinessDetails(businessDetails);
                            QuameraApplication.setCurrentStaffer(getBusinessDetailsResponse.getCurrentStaffer());
                            // Both parts must be non-null. When the map is not ready yet, only the
                            // fields are stored and the map-ready callback draws the marker later.
                            if (businessDetails.getLocation().getCoordinate().getLatitude() != null && businessDetails.getLocation().getCoordinate().getLongitude() != null) {
                                geocodingLat = businessDetails.getLocation().getCoordinate().getLatitude();
                                geocodingLng = businessDetails.getLocation().getCoordinate().getLongitude();
                                if (mMapInitialized) {
                                    if (mMarker != null) {
                                        mMarker.remove();
                                    }
                                    mMarker = mGoogleMap.addMarker(new MarkerOptions()
                                            .position(new LatLng(geocodingLat, geocodingLng))
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_map))
                                            .draggable(true));
                                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geocodingLat, geocodingLng), 15f));
                                }
                            }
                            // The location is bound even when no coordinate is present, so the
                            // address rows still update.
                            mBinding.setLocation(businessDetails.getLocation());
                            mBinding.address.setLocation(businessDetails.getLocation());
                            updateTraveling();
                        }
                    }
                }
            });
        }
    };

    private void requestUpdateBusinessDetails(Traveling traveling) {
        // Starts from the cached full details so that the request carries every other field
        // unchanged and replaces only traveling.
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(businessDetails);
        builder.traveling(traveling);

        showProgressDialog();
        // This request is built from getRetrofit(true), while the read request above uses
        // getRetrofit().
        UpdateBusinessDetailsRequest putRequest = QuameraApplication.getRetrofit(true).create(UpdateBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(putRequest.put(QuameraApplication.getBusinessId(), builder.build()), onUpdateBusinessDetailsResultListener);
    }

    private RequestResultListener onUpdateBusinessDetailsResultListener = response -> {
        getContextActivity().runOnUiThread(() -> {
            hideProgressDialog();
            if (response != null) {
                // On failure the fields are left as they were, and updateTraveling puts the switch
                // back to the last stored hideAddress value.
                if (response.hasException()) {
                    UiUtils.showToastFromException(getContextActivity(), response);
                    updateTraveling();
                } else {
                    // The update reply is read as the same response type as the read request,
                    // giving fresh details and the current staffer.
                    GetBusinessDetailsResponse updateBusinessDetailsResponse = (GetBusinessDetailsResponse) response;
                    businessDetails = updateBusinessDetailsResponse.getBusinessDetails();
                    QuameraApplication.setBusinessDetails(businessDetails);
                    QuameraApplication.setCurrentStaffer(updateBusinessDetailsResponse.getCurrentStaffer());
                    updateTraveling();
                    // The success toast appears only after the cache and the traveling rows are
                    // updated.
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                }
            }
        });
    };
}
