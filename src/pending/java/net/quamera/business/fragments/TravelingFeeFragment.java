/*
 * Edits the business-wide travel fee settings (price, price type, maximum travel distance and
 * policy) and sends them to the server as part of the business details. Values start from the
 * cached business details in initData. They are changed through the price field, two pickers and a
 * separate policy screen, whose results come back through onActivityResult. The continue button
 * validates, builds a Traveling from the stored one plus the edited fields, and sends an update
 * request whose listener caches the returned details. During setup the screen shows an onboarding
 * header and moves on to opening hours instead of closing.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentTravelingFeeBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.Traveling;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TextHeaderView;

public class TravelingFeeFragment extends BaseFragment {

    /**
     * Request code for the price type picker; onActivityResult reads the chosen VariantType from
     * the "selected_object" extra when a result comes back with this code.
     */
    private static final int REQUEST_CODE_PRICE_TYPE = 405;

    /**
     * Request code for the distance picker; its result is an Integer in the same "selected_object"
     * extra.
     */
    private static final int REQUEST_CODE_DISTANCE = 406;

    /**
     * Same value that TravelingPolicyFragment.newInstance passes to setTargetFragment;
     * onActivityResult reads the edited policy text under this code.
     */
    private static final int REQUEST_CODE_POLICY = 407;

    /**
     * Argument key read in initData; true switches the screen to its onboarding form and changes
     * what a successful save does.
     */
    private static final String PARAM_DURING_SETUP = "during_setup";

    private FragmentTravelingFeeBinding binding;

    private boolean duringSetup;

    /**
     * Cached business details, replaced by the server's copy after a successful save.
     */
    private BusinessDetails businessDetails;

    /**
     * Traveling settings read from the cached details; also the source of the distance unit shown
     * next to every distance value.
     */
    private Traveling traveling;

    /**
     * Last positive price loaded or typed. It is kept apart from the field so that switching the
     * type to FREE or another unpriced type and back restores it, rather than leaving 0 or an
     * empty field.
     */
    private Double lastPrice;

    private VariantType priceType;

    /**
     * Maximum travel distance in the unit of traveling; 0 when the stored distance is null.
     */
    private int distance;

    /**
     * Policy text, replaced by the policy screen's result and sent as it is on continue.
     */
    private String policy;

    /**
     * The distance picker lists MIN_DISTANCE to MAX_DISTANCE inclusive in DISTANCE_STEP steps: 5,
     * 10, ..., 50, which gives ten choices.
     */
    private final int MIN_DISTANCE = 5;

    private final int MAX_DISTANCE = 50;

    private final int DISTANCE_STEP = 5;

    /**
     * The setup flag travels in the arguments so initData can read it when the view is created.
     */
    public static TravelingFeeFragment newInstance(boolean duringSetup) {
        TravelingFeeFragment fragment = new TravelingFeeFragment();
        fragment.setTargetFragment(null, 404);
        Bundle args = new Bundle();
        args.putBoolean(PARAM_DURING_SETUP, duringSetup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch acts only on RESULT_OK, so a cancelled picker or policy screen leaves the
        // previous value in place.
        if(requestCode == REQUEST_CODE_PRICE_TYPE) {
            if (resultCode == Activity.RESULT_OK) {
                priceType = (VariantType) data.getSerializableExtra("selected_object");
                // Refreshed at once because the type decides whether the price field is enabled
                // and what it shows.
                updatePriceType();
            }
        } else if(requestCode == REQUEST_CODE_DISTANCE) {
            if(resultCode == Activity.RESULT_OK) {
                distance = (Integer) data.getSerializableExtra("selected_object");
                updateDistance();
            }
        } else if(requestCode == REQUEST_CODE_POLICY) {
            if(resultCode == Activity.RESULT_OK) {
                // No view is refreshed here; the new policy is only held until continue sends it
                // or the policy screen is opened with it again.
                policy = data.getStringExtra(TravelingPolicyFragment.PARAM_POLICY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_traveling_fee, container, false);
        // Data must load before confViews, which reads lastPrice, priceType, distance and
        // traveling to fill the views.
        initData();
        confViews();

        return binding.getRoot();
    }

    private void initData() {
        duringSetup = getArguments().getBoolean(PARAM_DURING_SETUP, false);

        binding.setDuringSetup(duringSetup);

        businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());

        if(businessDetails != null) {
            traveling = businessDetails.getTraveling();
            lastPrice = traveling.getPrice();
            priceType = traveling.getPriceType();
            // A null stored distance becomes 0, which shows as "0" plus the unit and matches none
            // of the picker's 5 to 50 choices.
            if(traveling.getDistance() != null) {
                distance = traveling.getDistance();
            } else {
                distance = 0;
            }
            policy = traveling.getPolicy();
        }
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
                onHintDialogRequested(
                        getContextString(R.string.company_info_business_travel_fee),
                        getContextString(R.string.company_info_business_travel_fee_hint));
            }
        });

        binding.onboardingHeader.setOnBoardingHeaderListener(() -> getViewManager().onClose());

        // Travel fee is step 2 of the onboarding sequence; the next step, opening hours, is opened
        // from the save listener.
        binding.onboardingHeader.setStep(2);

        // The stored price is set before updatePriceType, which overwrites it with 0 or empty for
        // types that take no price.
        binding.price.setPrice(lastPrice);
        updatePriceType();

        updateDistance();

        binding.price.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Double price = binding.price.getPrice();

                // Only positive values are remembered, so the 0 shown for FREE or an empty field
                // never replaces the last real price.
                if(DoubleUtils.isMoreThanZero(price)) {
                    lastPrice = price;
                }
            }
        });

        binding.price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false keeps the editor's default handling as well as hiding the
                // keyboard and dropping focus.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(binding.price.getEditText());
                    binding.price.getEditText().clearFocus();
                }
                return false;
            }
        });

        binding.priceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<ValuePickerView.ValuePickerData> items = new ArrayList<>();

                for(VariantType type: VariantType.values()) {

                    // DONT_SHOW is left out of the choices; each other VariantType is offered
                    // under its translated, capitalised name, and the current type is passed as
                    // the selected value.
                    if(VariantType.DONT_SHOW.equals(type)) {
                        continue;
                    }

                    String title = StringUtils.capitalizeFirstLetter(TextUtils.translateEnum(getContextActivity(), type));
                    items.add(new ValuePickerView.ValuePickerData(title, type));
                }

                onPickerRequested(REQUEST_CODE_PRICE_TYPE, getContextString(R.string.service_price_type), items, priceType, null);
            }
        });

        binding.distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<ValuePickerView.ValuePickerData> items = new ArrayList<>();

                // Builds entries such as "5 " plus the unit, carrying the Integer 5, which comes
                // back through onActivityResult as the new distance.
                for(int i = MIN_DISTANCE; i <= MAX_DISTANCE; i += DISTANCE_STEP) {
                    items.add(new ValuePickerView.ValuePickerData(i + " " + TextUtils.translateEnum(getContextActivity(), traveling.getDistanceUnit()), i));
                }

                onPickerRequested(REQUEST_CODE_DISTANCE, getContextString(R.string.company_info_business_maximum_travel_distance), items, distance, null);
            }
        });

        binding.policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current policy so the policy screen opens pre-filled; its answer
                // returns under REQUEST_CODE_POLICY.
                getViewManager().onTravelingPolicyRequested(policy);
            }
        });

        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // validate blocks saving only when the type needs a price and the field is not
                // above zero.
                if(validate()) {
                    // Starts from the stored traveling settings and overwrites only price, type,
                    // distance and policy.
                    Traveling.Builder builder = new Traveling.Builder(businessDetails.getTraveling());

                    Double price = binding.price.getPrice();

                    // Price is sent only for FIXED_PRICE and STARTS_AT; for FREE the field shows 0
                    // but null is sent, as for every other type.
                    if(!(VariantType.FIXED_PRICE.equals(priceType) || VariantType.STARTS_AT.equals(priceType))) {
                        price = null;
                    }

                    builder
                            .price(price)
                            .priceType(priceType)
                            .distance(distance)
                            .policy(policy);
                    requestUpdateBusinessDetails(builder.build());
                }
            }
        });

        // The Handler is created on the UI thread in onCreateView, so focus is requested there
        // half a second after the view has been returned.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.price.setFocus();
            }
        }, 500);
    }

    private void updatePriceType() {
        binding.priceType.setText(StringUtils.capitalizeFirstLetter(TextUtils.translateEnum(getContextActivity(), priceType)));

        // FIXED_PRICE and STARTS_AT enable the field and restore lastPrice with no dash when
        // empty; FREE shows 0 and disables the field; any other type clears and disables it, with
        // a dash when empty.
        if(VariantType.FIXED_PRICE.equals(priceType) || VariantType.STARTS_AT.equals(priceType)) {
            binding.price.setNoDashInEmptyPriced();
            binding.price.setPrice(lastPrice);
            binding.price.setEnabled(true);
        } else {
            if(VariantType.FREE.equals(priceType)) {
                binding.price.setDashInEmptyPriced();
                binding.price.setPrice(0d);
                binding.price.setEnabled(false);
            } else {
                binding.price.setDashInEmptyPriced();
                binding.price.setPrice(null);
                binding.price.setEnabled(false);
            }
        }
    }

    private void updateDistance() {
        // Reads the unit from traveling on every call, so traveling must be set before this runs.
        binding.distance.setText(distance + " " + TextUtils.translateEnum(getContextActivity(), traveling.getDistanceUnit()));
    }

    private boolean validate() {
        // Example: STARTS_AT with an empty field or 0 shows the no_empty error and returns false,
        // while FREE with 0 passes.
        if(VariantType.FIXED_PRICE.equals(priceType) || VariantType.STARTS_AT.equals(priceType)) {
            if(!DoubleUtils.isMoreThanZero(binding.price.getPrice())) {
                binding.price.showError(R.string.no_empty);
                return false;
            }
        }

        return true;
    }

    private void requestUpdateBusinessDetails(Traveling traveling) {
        // Builds on the latest cached business details and replaces only the traveling part.
        BusinessDetails currentBusinessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(currentBusinessDetails);
        builder.traveling(traveling);

        showProgressDialog();
        UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit(true).create(UpdateBusinessDetailsRequest.class);
        // The result arrives in onUpdateBusinessDetailsResultListener, which hides the progress
        // dialog opened above.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), builder.build()), onUpdateBusinessDetailsResultListener);
    }

    // ================================= LISTENERS ==================================================

    private RequestResultListener onUpdateBusinessDetailsResultListener = response -> getContextActivity().runOnUiThread(() -> {
        // The callback is moved to the UI thread before it touches dialogs, toasts and navigation;
        // a null response only hides the dialog.
        hideProgressDialog();

        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(getContextActivity(), response);
            } else {
                GetBusinessDetailsResponse businessDetailsResponse = (GetBusinessDetailsResponse) response;

                // Success carries the full business details and the current staffer, and both are
                // cached application-wide so other screens see the new values.
                businessDetails = businessDetailsResponse.getBusinessDetails();
                QuameraApplication.setBusinessDetails(businessDetails);
                QuameraApplication.setCurrentStaffer(businessDetailsResponse.getCurrentStaffer());

                // During setup the flow goes on to opening hours; otherwise the screen closes with
                // RESULT_OK for its caller.
                if(duringSetup) {
                    getViewManager().onBusinessOpeningHoursRequested(true);
                } else {
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                    getViewManager().onCloseWithResult(TravelingFeeFragment.this, Activity.RESULT_OK, null);
                }
            }
        }
    });

    @Override
    protected boolean shouldShowIntercomOverlay() {
        // The overlay is shown only in the setup flow.
        return duringSetup;
    }
}
