/*
 * Lets the user enter a street address, second line, city and postcode, either for the business
 * location or as the customer address of a traveling appointment. Continue validates the inputs.
 * If the address, city, postcode or stored coordinates differ, the text goes to a street-hint
 * resolve request, whose listener stores the returned latitude and longitude. It then either
 * closes with traveling params or sends a business-details update, whose listener caches the
 * result and opens the location map. mLatitude and mLongitude are shared by initData, the resolve
 * listener and both save paths.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentLocationAddressBinding;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.ResolveSearchStreetHintsRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.ResolveSearchStreetHintsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Location;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentTravelingParams;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.Traveling;
import net.quamera.business.lib.data.cust.Coordinate;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TwoTextHeaderView;

/**
 * Fragment for company address section.
 * Use {@link LocationAddressFragment#newInstance(boolean, Location)} factory method
 * to create new instance.
 *
 */
public class LocationAddressFragment extends BaseFragment {

    /**
     * Sent instead of the postcode field when the country config reports no zip codes, both in the
     * business update and in the traveling params.
     */
    private final String DEFAULT_ZIPCODE = "0";
    private FragmentLocationAddressBinding mBinding;
    /**
     * One watcher is shared by the address, city and postcode fields, so each edit re-runs the
     * continue-button check.
     */
    private AfterTextChangedWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            validateContinueButtonEnableState();
        }
    };
    /**
     * Seeded in initData from the initial location's coordinate (0.0 when absent), replaced by
     * each successful resolve response, and sent with every save.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Holds the last hint string passed to the resolve request.
     */
    private String mHint;
    /**
     * Stays false unless an application config exists and its country config says there are no zip
     * codes; when false the postcode is required.
     */
    private boolean mHasNoZipCodes;
    /**
     * Filled only by a RESULT_OK for request code 261 and passed to the resolve request, as null
     * while it is empty or unset.
     */
    private String locationId;

    /**
     * Snapshot taken in initData and used for the traveling-only checks; the change checks below
     * read the application's details again instead.
     */
    private BusinessDetails businessDetails;

    // traveling data
    private boolean forTravelingAppointment;
    /**
     * Present only when the fragment was built by newInstanceForTravelingAppointment.
     */
    private AppointmentDetails travelingAppointmentDetails;
    private Location location;


    /**
     * Views and the progress dialog are touched inside runOnUiThread. A null response, or a
     * response lacking either coordinate, only hides the progress dialog and leaves the user on
     * this screen with no message.
     */
    private RequestResultListener mResolveStreetHintRequestResultListener = new RequestResultListener() {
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
                            ResolveSearchStreetHintsResponse res =
                                    (ResolveSearchStreetHintsResponse) response;
                            if (res.getLatitude() != null && res.getLongitude() != null) {
                                mLatitude = res.getLatitude();
                                mLongitude = res.getLongitude();
                                // The traveling path closes at once with the freshly resolved
                                // coordinates. The business path starts a second request, which
                                // shows the progress dialog again.
                                if (forTravelingAppointment){
                                    saveTravelingAddress(getTravelingParamsFromInputs());
                                }else {
                                    requestUpdateLocation();
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Handles the reply to requestUpdateLocation. On success the screen moves on to the location
     * map, passing the during-setup flag.
     */
    private RequestResultListener mUpdateBusinessDetailsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            // Zip code field errors are shown on the postcode input; any other
                            // error falls back to a toast.
                            if (!parseException(response.getException())) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            }
                        } else {
                            GetBusinessDetailsResponse res = (GetBusinessDetailsResponse) response;
                            // Caching the saved details means a later wasLocationChanged compares
                            // against the new location, so pressing Continue again goes straight
                            // to the map.
                            QuameraApplication.setBusinessDetails(res.getBusinessDetails());
                            QuameraApplication.setCurrentStaffer(res.getCurrentStaffer());

                            // The analytics event is reported only during onboarding.
                            if (mBinding.getDuringSetup()) {
                                FirebaseUtils.reportOnBoardingLocationChosen();
                            }
                            getViewManager().onBusinessLocationMapRequested(mBinding.getDuringSetup());
                        }
                    }
                }
            });
        }
    };

    // ========
    // created instance
    //

    public static LocationAddressFragment newInstance(boolean isDuringSetup,
                                                      Location location) {
        // Uses target request code 259 and stores during_setup and location.
        // for_traveling_appointment is not set, so initData reads it as false.
        LocationAddressFragment fragment = new LocationAddressFragment();
        fragment.setTargetFragment(null, 259);
        Bundle args = new Bundle();
        args.putBoolean("during_setup", isDuringSetup);
        args.putSerializable("location", location);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no location or during_setup arguments. initData derives the location from the
     * appointment's Traveling and reads during_setup as false.
     */
    public static LocationAddressFragment newInstanceForTravelingAppointment(AppointmentDetails appointmentDetails) {
        LocationAddressFragment fragment = new LocationAddressFragment();
        fragment.setTargetFragment(null, 259);
        Bundle args = new Bundle();
        args.putSerializable("appointment_details", appointmentDetails);
        args.putBoolean("for_traveling_appointment", true);
        fragment.setArguments(args);
        return fragment;
    }

    // ========
    // Listeners
    //

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 260 with RESULT_OK closes this screen with RESULT_OK. Code 261 fills city,
        // postcode and locationId from the hint picker's extras. Code 63 closes with RESULT_OK and
        // null traveling params.
        if (requestCode == 260) {
            if (resultCode == Activity.RESULT_OK) {
                getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
            }

        } else if (requestCode == 261) {
            if (resultCode == Activity.RESULT_OK) {
                // Setting the text fires the shared watcher, so the continue button state is
                // refreshed after the picker returns.
                mBinding.city.setText(data.getStringExtra("city"));
                mBinding.postcode.setText(data.getStringExtra("zip"));
                locationId = data.getStringExtra("location_id");
            }
        } else if (requestCode == 63) {
            if (resultCode == Activity.RESULT_OK){
                saveTravelingAddress(null);
            }
        }
    }

    // ========
    // init
    //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before init, because initData writes binding variables that
        // confViews then reads.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_location_address, container, false);

        init();

        return mBinding.getRoot();
    }


    // ========
    // Custom keyboard
    //

    @Override
    protected Integer getCustomSoftInputMode() {
        // Requests pan rather than resize when the soft keyboard opens.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    }

    /**
     * The order matters: initData sets forTravelingAppointment, the no-zip-codes and during-setup
     * variables and businessDetails, and confViews branches on each of them.
     */
    private void init() {
        initData();
        confViews();
    }

    private void initData(){
        forTravelingAppointment = getArguments().getBoolean("for_traveling_appointment",false);
        travelingAppointmentDetails = (AppointmentDetails) getArguments().getSerializable("appointment_details");

        if (QuameraApplication.getConfig() != null) {
            mHasNoZipCodes = QuameraApplication.getConfig().getCountryConfig().hasNoZipCodes();
        }
        mBinding.setNoZipCodes(mHasNoZipCodes);

        location = (Location) getArguments().getSerializable("location");
        // An appointment with a Traveling overrides the location argument. One without a Traveling
        // keeps that argument, which the traveling factory never sets, so the form starts empty.
        if (forTravelingAppointment && travelingAppointmentDetails.getTraveling() != null){
            location = travelingAppointmentDetails.getTraveling().translateToLocation();
        }
        mBinding.setLocation(location);

        mBinding.setDuringSetup(getArguments().getBoolean("during_setup"));

        // Each coordinate is copied only when non-null. A coordinate with latitude 53.3 and a null
        // longitude leaves the pair at (53.3, 0.0).
        if (mBinding.getLocation() != null && mBinding.getLocation().getCoordinate() != null) {
            if (mBinding.getLocation().getCoordinate().getLatitude() != null)
                mLatitude = mBinding.getLocation().getCoordinate().getLatitude();
            if (mBinding.getLocation().getCoordinate().getLongitude() != null)
                mLongitude = mBinding.getLocation().getCoordinate().getLongitude();
        }

        businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
    }

    private void confViews(){
        // Traveling mode relabels the header, shows Save on the continue button and makes the
        // clear button visible.
        if(forTravelingAppointment){
            mBinding.header.setTitle(R.string.customer_address);
            mBinding.header.setSmallText(R.string.appointment_details);
            mBinding.continueButton.setText(R.string.save);
            mBinding.clear.setVisibility(View.VISIBLE);
        }

        mBinding.header.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackRequested();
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
        // The onboarding header shows step 2.
        mBinding.onboardingHeader.setStep(2);


        // The hide-address switch appears only when editing a traveling-only business's own
        // location, checked from its current Traveling setting. shouldHandleHideAddress repeats
        // this condition for saving.
        if (!forTravelingAppointment && businessDetails != null && businessDetails.getTraveling() != null && businessDetails.getTraveling().isTravelingOnly()) {
            mBinding.description.setText(R.string.company_info_business_traveling_location_hint);
            mBinding.hideAddress.setVisibility(View.VISIBLE);
            mBinding.hideAddress.clearMinHeight();
            mBinding.hideAddress.setRootPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_large),
                    getContextResources().getDimensionPixelSize(R.dimen.offset_medium_large),
                    getContextResources().getDimensionPixelSize(R.dimen.offset_large),
                    getContextResources().getDimensionPixelSize(R.dimen.offset_def_small));
            mBinding.hideAddressDescription.setVisibility(View.VISIBLE);
            mBinding.hideAddress.setChecked(businessDetails.getTraveling().isHideAddress());
        }

        // Continue chooses one of three paths: re-resolve coordinates, save without resolving, or
        // leave without saving when nothing changed.
        mBinding.continueButton.setOnClickListener(view -> {
            if (!validate()) {
                UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.booking_traveling_address_required));
                return;
            }

            // Address, city and postcode changes need new coordinates, so they go through the
            // resolve request. The second line and the hide flag do not affect coordinates, so
            // they skip it.
            if (wasLocationChanged()) {
                requestResolveStreetHint(formatAddressToHint());
            } else if (wasAddress2Changed() || wasHideAddressChanged()) {
                if (forTravelingAppointment) {
                    saveTravelingAddress(getTravelingParamsFromInputs());
                } else {
                    requestUpdateLocation();
                }
            } else {
                // With nothing changed, traveling mode shows a saved toast and then closes through
                // onBackRequested, which reports RESULT_CANCELED. Business mode goes straight to
                // the map.
                if (forTravelingAppointment) {
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                    onBackRequested();
                } else {
                    getViewManager().onBusinessLocationMapRequested(mBinding.getDuringSetup());
                }
            }
        });

        mBinding.clear.setOnClickListener(view -> {
            // For a traveling-only business the clear button only empties the four fields, which
            // also re-runs the button check through the watcher. Otherwise a confirmation dialog
            // is shown.
            if (businessDetails != null && businessDetails.getTraveling() != null && businessDetails.getTraveling().isTravelingOnly()){
                mBinding.address.setText("");
                mBinding.address2.setText("");
                mBinding.city.setText("");
                mBinding.postcode.setText("");
            } else {
                onConfirmDialogRequested(false, getContextString(R.string.are_you_sure), getContextString(R.string.booking_traveling_remove_address_description),
                        getContextString(R.string.oops_no), getContextString(R.string.clear), true, R.color.font_red);
            }
        });

        // Without zip codes, address2 gets a Next action and the city stays a plain field.
        // Otherwise tapping the city opens the hint input with the current city text and a true
        // flag.
        if (mBinding.getNoZipCodes()) {
            mBinding.address2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            mBinding.city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewManager().onBusinessLocationInputWithHintsRequested(mBinding.getDuringSetup(), mBinding.city.getText(), true);
                }
            });
        }

        // When the API country is "ie" the postcode is typed directly, and Done hides the
        // keyboard. In every other country, tapping the postcode opens the hint input with a false
        // flag.
        if ("ie".equals(QuameraApplication.getApiCountry())) {
            mBinding.postcode.setFocusable(true);

            mBinding.postcode.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(mBinding.postcode);
                    mBinding.postcode.clearFocus();
                    return true;
                } else {
                    return false;
                }
            });
        } else {
            mBinding.postcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getViewManager().onBusinessLocationInputWithHintsRequested(mBinding.getDuringSetup(),
                            mBinding.postcode.getText(), false);
                }
            });
        }

        mBinding.address.addTextChangedListener(mTextWatcher);
        mBinding.city.addTextChangedListener(mTextWatcher);
        mBinding.postcode.addTextChangedListener(mTextWatcher);

        // The keyboard's Next moves from address to address2. From address2 it moves to the city
        // and also performs a click, which opens the hint picker when the city has a click
        // listener.
        mBinding.address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mBinding.address2.setFocus();
                    return true;
                }
                return false;
            }
        });
        mBinding.address2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mBinding.city.setFocus();
                    mBinding.city.performClick();
                    return true;
                }
                return false;
            }
        });

        // Sets the initial button state from the prefilled location values.
        validateContinueButtonEnableState();
    }

    // ========
    // Listeners
    //

    @Override
    public boolean onBackRequested() {
        // Always closes with RESULT_CANCELED and no data, and returns false.
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }

    // ========
    // data validation
    //

    private void validateContinueButtonEnableState() {
        // The check is skipped only for a traveling appointment when the business is
        // traveling-only. In that case the button keeps whatever enabled state it already has.
        if (!forTravelingAppointment || businessDetails.getTraveling() == null || !businessDetails.getTraveling().isTravelingOnly()) {
            mBinding.continueButton.setEnabled(validate());
        }
    }

    private boolean validate() {
        // Address and city must be non-empty. The postcode must also be non-empty unless the
        // country has no zip codes: address "1 Main", city "X" and postcode "" pass only when
        // there are no zip codes.
        return !StringUtils.isNullOrEmpty(mBinding.address.getText())
                && !StringUtils.isNullOrEmpty(mBinding.city.getText())
                && (mBinding.getNoZipCodes() || !StringUtils.isNullOrEmpty(mBinding.postcode.getText()));
    }

    private boolean shouldHandleHideAddress() {
        return !forTravelingAppointment && businessDetails != null && businessDetails.getTraveling() != null && businessDetails.getTraveling().isTravelingOnly();
    }

    /**
     * The baseline is the cached business location, or the appointment's traveling location in
     * traveling mode. A missing baseline or coordinate counts as changed; otherwise any difference
     * in either coordinate, address, city or postcode text does.
     */
    private boolean wasLocationChanged() {
        Location businessLocation = QuameraApplication.getBusinessDetails(getContextActivity()).getLocation();
        if(forTravelingAppointment && travelingAppointmentDetails.getTraveling() != null ){
            businessLocation = travelingAppointmentDetails.getTraveling().translateToLocation();
        }

        if(businessLocation == null){
            return true;
        }

        if (businessLocation.getCoordinate() == null ||
                businessLocation.getCoordinate().getLatitude() == null ||
                businessLocation.getCoordinate().getLongitude() == null ||
                mLatitude != businessLocation.getCoordinate().getLatitude() ||
                mLongitude != businessLocation.getCoordinate().getLongitude() ||
                !mBinding.address.getText().equals(businessLocation.getAddress()) ||
                !mBinding.city.getText().equals(businessLocation.getCity()) ||
                !mBinding.postcode.getText().equals(businessLocation.getZipCode())) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same baseline as wasLocationChanged and reports a change when there is no baseline
     * or when the second-line texts differ.
     */
    private boolean wasAddress2Changed() {
        Location businessLocation = QuameraApplication.getBusinessDetails(getContextActivity()).getLocation();
        if(forTravelingAppointment && travelingAppointmentDetails.getTraveling() != null ){
            businessLocation = travelingAppointmentDetails.getTraveling().translateToLocation();
        }

        if(businessLocation == null){
            return true;
        }
        return !mBinding.address2.getText().equals(businessLocation.getAddress2());
    }

    /**
     * Only matters when the hide-address switch is shown; it then compares the switch with the
     * stored Traveling flag.
     */
    private boolean wasHideAddressChanged() {
        boolean handleIt = shouldHandleHideAddress();
        if (handleIt && businessDetails.getTraveling().isHideAddress() != mBinding.hideAddress.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * Joins city, address and postcode in that order: city "Springfield", address "1 Main St",
     * postcode "12345" gives "Springfield, 1 Main St, 12345".
     */
    private String formatAddressToHint() {
        String hint = mBinding.city.getText() + ", " + mBinding.address.getText() + ", " + mBinding.postcode.getText();
        return hint;
    }

    // ========
    // requests
    //

    private void requestResolveStreetHint(String hint) {
        // An empty hint or location id is sent as null.
        this.mHint = hint;
        showProgressDialog();
        ResolveSearchStreetHintsRequest request =
                QuameraApplication.getRetrofit().create(ResolveSearchStreetHintsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(
                StringUtils.getNullIfEmpty(mHint), StringUtils.getNullIfEmpty(locationId)),
                mResolveStreetHintRequestResultListener);
    }

    /**
     * Builds the location from the fields and the current coordinates, then wraps it in params
     * built from the application's business details. The hide-address value is added only for a
     * traveling-only business.
     */
    private void requestUpdateLocation() {
        Location.Builder locationBuilder = new Location.Builder();
        locationBuilder.address(mBinding.address.getText());
        locationBuilder.address2(mBinding.address2.getText());
        locationBuilder.city(mBinding.city.getText());
        if (mBinding.getNoZipCodes()) {
            locationBuilder.zipCode(DEFAULT_ZIPCODE);
        } else {
            locationBuilder.zipCode(mBinding.postcode.getText());
        }

        locationBuilder.coordinate(new Coordinate(mLatitude, mLongitude));

        // This local shadows the field and is read from the application at send time.
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        BusinessDetailsParams.Builder builder= new BusinessDetailsParams.Builder(businessDetails);
        builder.location(locationBuilder.build());

        if (shouldHandleHideAddress()) {
            Traveling.Builder travelingBuilder = new Traveling.Builder(businessDetails.getTraveling());
            travelingBuilder.hideAddress(mBinding.hideAddress.isChecked());
            builder.traveling(travelingBuilder.build());
        }

        showProgressDialog();

        UpdateBusinessDetailsRequest request =
                QuameraApplication.getRetrofit(true).create(UpdateBusinessDetailsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(
                QuameraApplication.getBusinessId(), builder.build()),
                mUpdateBusinessDetailsResultListener);
    }

    /**
     * Only the first error in the list is inspected. It returns true only when that error's field
     * is "zipcode", after showing its description on the postcode input.
     */
    private boolean parseException(Exception exception){
        if (exception instanceof RequestConnectionException) {
            RequestConnectionException e = (RequestConnectionException) exception;
            if (e.getErrors() != null && e.getErrors().size() > 0) {
                net.quamera.business.lib.data.Error error = e.getErrors().get(0);

                if ("zipcode".equals(error.getField())) {
                    mBinding.postcode.showError(e.getErrors().get(0).getDescription());
                    return true;
                } else { // other errors - show toast
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Built from the appointment's existing Traveling, then overwritten with the field texts, the
     * current coordinates and either the postcode or the default zip code.
     */
    private AppointmentTravelingParams getTravelingParamsFromInputs() {
        AppointmentTravelingParams travelingParams = new AppointmentTravelingParams(travelingAppointmentDetails.getTraveling());
        travelingParams.setAddressLine1(mBinding.address.getText());
        travelingParams.setAddressLine2(mBinding.address2.getText());
        travelingParams.setCity(mBinding.city.getText());
        travelingParams.setLatitude(mLatitude);
        travelingParams.setLongitude(mLongitude);

        if (mBinding.getNoZipCodes()) {
            travelingParams.setZipCode(DEFAULT_ZIPCODE);
        } else {
            travelingParams.setZipCode(mBinding.postcode.getText());
        }

        return travelingParams;
    }

    /**
     * Closes with RESULT_OK and a "traveling_params" extra. The request-code-63 path passes null
     * here.
     */
    private void saveTravelingAddress(AppointmentTravelingParams travelingParams){
        Intent intent = new Intent();
        intent.putExtra("traveling_params", travelingParams);
        getViewManager().onCloseWithResult(this, Activity.RESULT_OK, intent);
    }

    @Override
    protected boolean shouldShowIntercomOverlay() {
        // The overlay is shown only during setup.
        return mBinding.getDuringSetup();
    }
}
