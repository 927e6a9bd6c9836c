/*
 * Lets the user choose the business street address from typed hints or from the device's current
 * position. Each change in the search text cancels the pending lookup and schedules a street-hint
 * request after 500 ms. The results fill the list adapter, and tapping a hint sends a resolve
 * request whose answer becomes a Location for the view manager. On start, the device location is
 * requested and reverse-geocoded into a "your location" row; that row is cleared while a query is
 * typed. If the location settings check is declined, a provider-change receiver retries the
 * lookup, and an OK result from the add/update address screens closes this fragment.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBusinessLocationAddressHintsBinding;
import net.quamera.business.databinding.ViewStreetHintBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetSearchStreetHintsRequest;
import net.quamera.business.lib.connection.request.business.ResolveSearchStreetHintsRequest;
import net.quamera.business.lib.connection.request.utils.GeocoderReverseRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ResolveSearchStreetHintsResponse;
import net.quamera.business.lib.connection.response.business.SearchStreetHintsResponse;
import net.quamera.business.lib.connection.response.utils.GeocoderReverseResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.StreetHint;
import net.quamera.business.lib.data.cust.Coordinate;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.LocationManagerHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

/**
 * <h1>Fragment showing street address hints for the business location</h1>
  */
public class BusinessLocationAddressHintsFragment extends BaseFragment {

    /**
     * Created in onCreateView before init(), so every listener below assumes it is set. It also
     * carries the duringSetup flag and the current-location row.
     */
    private FragmentBusinessLocationAddressHintsBinding mBinding;

    /**
     * Null until the reverse geocoder answers with a location. The "your location" row passes it
     * as is, so the next screen can receive null.
     */
    private net.quamera.business.lib.data.Location mCurrentLocation;
    private StreetHintsAdapter mStreetHintsAdapter;
    /**
     * The newest street-hint call, kept only so a later keystroke or an emptied query can cancel
     * it before its result replaces the list.
     */
    private Call<SearchStreetHintsResponse> mHintCall;
    /**
     * Created in initData() and used only to debounce hint requests; all pending runnables are
     * dropped before each new one is posted.
     */
    private Handler mHintsHandler;
    /**
     * Stays false when no application config is loaded; it is passed to Location.format for both
     * the search row and the geocoder row.
     */
    private boolean mHasNoZipCodes;
    /**
     * Created at most once by registerLocationBroqadtcastReceiver() and unregistered in
     * onDestroy().
     */
    private LocationReceiver mLocationReceiver;

    private SearchView.SearchListener mSearchListener = new SearchView.SearchListener() {
        @Override
        public void onSearch(final String query, boolean parallax) {
            // The current-location row appears only for an empty query with a known location. Any
            // typed text hides it so that only hints are offered.
            if (StringUtils.isNullOrEmpty(query) && mCurrentLocation != null) {
                mBinding.setCurrentLocation(new StreetHint(mCurrentLocation.format(mHasNoZipCodes, false)));
            } else {
                mBinding.setCurrentLocation(null);
            }

            // For a non-empty query, any in-flight call is cancelled and the pending runnable
            // removed first. Typing "Ma" then "Mai" within 500 ms therefore sends only one
            // request, for "Mai".
            if (!StringUtils.isNullOrEmpty(query)) {
                if(mHintCall != null) {
                    mHintCall.cancel();
                }

                mHintsHandler.removeCallbacksAndMessages(null);

                mHintsHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestStreetHints(query);
                    }
                },500);
            } else {
                // An empty query stops both the pending and in-flight lookups, clears the list and
                // shows the add-address option instead of the empty state.
                mHintsHandler.removeCallbacksAndMessages(null);
                if(mHintCall != null) {
                    mHintCall.cancel();
                }
                mStreetHintsAdapter.setHints(null);
                mBinding.emptyLayout.setVisibility(View.GONE);
                mBinding.addAddressLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHamburgerClicked() {

        }
    };

    /**
     * Used by requestLocation(boolean), which is called after the settings check and on provider
     * changes.
     */
    private LocationManagerHelper.OnLocationListener mOnLocationListener = new LocationManagerHelper.OnLocationListener() {

        @Override
        public void onLocationReady(Location location) {
            if (location != null) {
                requestReverseGeocoder(location.getLatitude(), location.getLongitude());
            }
        }

        @Override
        public void onLocationFailed() {
            // A failed lookup starts listening for location provider changes, so enabling location
            // later triggers another attempt.
            registerLocationBroqadtcastReceiver();
        }
    };

    private RequestResultListener mStreetHintsRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Posts to the UI thread so the adapter and view updates run there, whatever thread
            // delivers the result.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or failed response is ignored, and the previous list and layout
                    // visibility stay as they were.
                    if(response != null && !response.hasException()) {
                        SearchStreetHintsResponse hintsResponse = (SearchStreetHintsResponse) response;

                        mStreetHintsAdapter.setHints(hintsResponse.getHints());

                        // A null or empty hint list swaps the add-address row for the empty
                        // layout, which has its own add-address button.
                        if(hintsResponse.getHints() == null || hintsResponse.getHints().size() == 0) {
                            mBinding.emptyLayout.setVisibility(View.VISIBLE);
                            mBinding.addAddressLayout.setVisibility(View.GONE);
                        } else {
                            mBinding.emptyLayout.setVisibility(View.GONE);
                            mBinding.addAddressLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mResolveStreetHintRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hidden before any check, matching the showProgressDialog() in
                    // requestResolveStreetHint(), so a null or failed response never leaves the
                    // dialog open.
                    hideProgressDialog();

                    // A null response only hides the dialog; only an exception response shows a
                    // toast.
                    if(response != null) {
                        if(response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            ResolveSearchStreetHintsResponse resolveResponse = (ResolveSearchStreetHintsResponse) response;

                            net.quamera.business.lib.data.Location.Builder builder = new net.quamera.business.lib.data.Location.Builder();
                            builder.city(resolveResponse.getCity())
                                    .address(resolveResponse.getStreet())
                                    .zipCode(resolveResponse.getZip());

                            // A coordinate is attached only when both latitude and longitude are
                            // present. Otherwise the Location carries just the city, street and
                            // zip.
                            if(resolveResponse.getLatitude() != null && resolveResponse.getLongitude() != null) {
                                builder.coordinate(new Coordinate(resolveResponse.getLatitude(), resolveResponse.getLongitude()));
                            }

                            // Hands the resolved address to the address screen, along with whether
                            // this is the setup flow.
                            getViewManager().onLocationAddressRequested(mBinding.getDuringSetup(), builder.build());
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mReverseGeocoderRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(response != null && !response.hasException()) {
                        GeocoderReverseResponse geocoderResponse = (GeocoderReverseResponse)response;

                        // Overwritten even when the response has no location, but the row is only
                        // refreshed for a non-null value. A null result therefore leaves the old
                        // row visible while the tap handler passes null.
                        mCurrentLocation = geocoderResponse.getLocation();

                        if (mCurrentLocation != null) {
                            mBinding.setCurrentLocation(new StreetHint(mCurrentLocation.format(mHasNoZipCodes, false)));
                        }
                    }
                }
            });
        }
    };

    /**
     * Method for creating new instance of fragment
     * @return new fragment instance
     */
    public static BusinessLocationAddressHintsFragment newInstance(boolean duringSetup) {
        // Uses a null target fragment with request code 258. The fragment's results arrive in
        // onActivityResult below under codes 5, 262, 259 and 260.
        BusinessLocationAddressHintsFragment fragment = new BusinessLocationAddressHintsFragment();
        fragment.setTargetFragment(null, 258);

        Bundle arguments = new Bundle();

        // Read back under the same key in initData().
        arguments.putBoolean("during_setup", duringSetup);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // location settings check
            case 5:
                // Once the location settings are accepted, the lookup is retried without prompting
                // for permission again. If they are declined, the fragment waits for a provider
                // change and drops the progress dialog.
                if (resultCode == Activity.RESULT_OK) {
                    requestLocation(false);
                } else {
                    registerLocationBroqadtcastReceiver();
                    hideProgressDialog();
                }
                break;

            case 262:
                // Retries through the permission-requesting variant, whose failures are ignored.
                requestLocation();
                break;
            // location address added or updated
            case 259:
            // An OK result from the add or update address screen closes this fragment with OK as
            // well. Any other result code leaves it open.
            case 260:
                if(resultCode == Activity.RESULT_OK) {
                    getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before init(), because initData() and confViews() both write to
        // it.
        mBinding = (FragmentBusinessLocationAddressHintsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_business_location_address_hints, container, false);
        
        init();

        return mBinding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        // Restores pan mode on the way back, since getCustomSoftInputMode() switches this screen
        // to resize mode; returning true lets the back navigation go ahead.
        getContextActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws when the receiver was never registered, for example when the
        // location lookup never failed. That exception is swallowed here.
        try {
            getContextActivity().unregisterReceiver(mLocationReceiver);
        } catch(Exception ignore) {}
    }

    @Override
    protected Integer getCustomSoftInputMode() {
        // Resize mode shrinks the layout above the keyboard, so the hint list stays visible while
        // typing.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    private void init() {
        // Data comes first: the search listener set in confViews() relies on mHintsHandler and
        // mHasNoZipCodes from initData().
        initData();
        confViews();
    }

    private void initData() {
        if (QuameraApplication.getConfig() != null) {
            mHasNoZipCodes = QuameraApplication.getConfig().getCountryConfig().hasNoZipCodes();
        }

        // Assumes the arguments bundle from newInstance(); a fragment created any other way has no
        // arguments.
        mBinding.setDuringSetup(getArguments().getBoolean("during_setup"));

        mHintsHandler = new Handler();
    }

    private void confViews() {
        mBinding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
                // nothing to do
            }
        });
        mBinding.onboardingHeader.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
            @Override
            public void onBackClicked() {
                getViewManager().onClose();
            }
        });

        mBinding.onboardingHeader.setStep(2);

        // Set the description according to the traveling type

        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
        // The traveling-only text replaces the default description only when the business details
        // and traveling info are both present.
        if (businessDetails != null && businessDetails.getTraveling() != null && businessDetails.getTraveling().isTravelingOnly()) {
            mBinding.onboardingDescription.setText(R.string.company_info_business_traveling_location_hint);
        }

        mBinding.search.setSearchListener(mSearchListener);

        // Both add-address buttons open an empty address form by passing null as the location.
        mBinding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewManager().onLocationAddressRequested(mBinding.getDuringSetup(), null);
            }
        });

        mBinding.emptyAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewManager().onLocationAddressRequested(mBinding.getDuringSetup(), null);
            }
        });

        mStreetHintsAdapter = new StreetHintsAdapter();
        mBinding.hintsList.setAdapter(mStreetHintsAdapter);

        // The row forwards whatever mCurrentLocation holds at click time.
        mBinding.yourLocation.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewManager().onLocationAddressRequested(mBinding.getDuringSetup(), mCurrentLocation);
            }
        });

        // Starts the location, reverse-geocode and current-location-row chain as soon as the views
        // are ready.
        requestLocation();
    }

    private void requestLocation() {
        // Asks for permission if needed, but ignores failure, unlike mOnLocationListener, which
        // falls back to the provider-change receiver.
        LocationManagerHelper.requestLocation(getContextActivity(), true, new LocationManagerHelper.OnLocationListener() {
            @Override
            public void onLocationReady(Location location) {
                if (location != null) {
                    requestReverseGeocoder(location.getLatitude(), location.getLongitude());
                }
            }

            @Override
            public void onLocationFailed() {
            }
        });
    }

    private void registerLocationBroqadtcastReceiver() {
        // The null check keeps repeated failures from registering a second receiver.
        if(mLocationReceiver == null) {
            mLocationReceiver = new LocationReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            getContextActivity().registerReceiver(mLocationReceiver, intentFilter);
        }
    }

    private void requestLocation(boolean requestPermissionIfNeeded) {
        LocationManagerHelper.requestLocation(getContextActivity(), requestPermissionIfNeeded, mOnLocationListener);
    }

    private void requestStreetHints(String hint) {
        GetSearchStreetHintsRequest hintsRequest = QuameraApplication.getRetrofit().create(GetSearchStreetHintsRequest.class);

        // Stored for cancellation by onSearch; an empty hint is sent as null and the two other
        // parameters are always null.
        mHintCall = hintsRequest.get(StringUtils.getNullIfEmpty(hint), null, null);
        QuameraApplication.getConnectionHandlerAsync().addRequest(mHintCall, mStreetHintsRequestResultListener);
    }

    private void requestResolveStreetHint(StreetHint streetHint) {
        // Stays visible until mResolveStreetHintRequestResultListener hides it.
        showProgressDialog();

        ResolveSearchStreetHintsRequest speRequest =QuameraApplication.getRetrofit().create(ResolveSearchStreetHintsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(speRequest.get(StringUtils.getNullIfEmpty(streetHint.getHint()), StringUtils.getNullIfEmpty(streetHint.getLocationId())), mResolveStreetHintRequestResultListener);
    }

    private void requestReverseGeocoder(double latitude, double longitude) {
        // Goes through the separate utils Retrofit instance, not the one used for hint requests.
        GeocoderReverseRequest request = QuameraApplication.getUtilsRetrofit().create(GeocoderReverseRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(latitude, longitude), mReverseGeocoderRequestResultListener);
    }

    private class StreetHintsAdapter extends BaseAdapter {
        private List<StreetHint> mStreetHints;
        private LayoutInflater mInflater;

        public void setHints(List<StreetHint> hints) {
            mStreetHints = hints;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before the first result, or after a cleared query, the list has no rows.
            if(mStreetHints == null)
                return 0;
            else
                return mStreetHints.size();
        }

        @Override
        public StreetHint getItem(int position) {
            // Expects a non-null list; the list view only asks for positions below getCount(),
            // which is 0 when the list is null.
            return mStreetHints.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Created on the first getView call, when the host activity is available.
            if(mInflater == null) {
                mInflater = (LayoutInflater) getContextActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            final ViewStreetHintBinding binding;

            // A recycled row reuses its existing binding instead of inflating the layout again.
            if(convertView == null) {
                binding = DataBindingUtil.inflate(mInflater, R.layout.view_street_hint, parent, false);
            } else {
                binding = DataBindingUtil.getBinding(convertView);
            }

            StreetHint hint = getItem(position);
            binding.setHint(hint);

            // Reads the hint from the binding at click time, so a recycled row resolves the hint
            // it currently shows rather than the one it was built for.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestResolveStreetHint(binding.getHint());
                }
            });

            // Applied on every bind, including recycled rows.
            ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_background_with_left_margin);

            return binding.getRoot();
        }
    }

    /**
     * Registered only after a failed location lookup or a declined settings check. Any change in
     * location providers retries the lookup without a permission prompt.
     */
    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                requestLocation(false);
            }
        }
    }

    @Override
    protected boolean shouldShowIntercomOverlay() {
        // The overlay is shown only in the setup flow, using the flag stored in the binding from
        // the arguments.
        return mBinding.getDuringSetup();
    }
}
