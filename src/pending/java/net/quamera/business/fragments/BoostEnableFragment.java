/*
 * Offers the business the option to turn on profile promotion. On creation it reads
 * MarketplaceDetails from its arguments, records a start time, posts the "boost_enable_seen" stage
 * without a listener, and builds the cost text and the terms controls. Pressing start first asks
 * the backend whether promotion is allowed. If the response reports stored payment data, a second
 * request sets only the promotion flag, stores the returned business details app-wide, and opens
 * the dashboard when the business is promoted. Otherwise the send-email screen opens. Time spent
 * on the screen is reported on back press and again when enabling starts.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBoostEnableBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.MarketplacePromotionAllowedRequest;
import net.quamera.business.lib.connection.request.business.MarketplaceStagePostRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.MarketplacePromotionAllowedResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.MarketplaceDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.MarketplaceStage;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.UrlHelper;
import net.quamera.business.views.ClickableSpanTextView;

public class BoostEnableFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; every view access below assumes onCreateView has already run.
     */
    private FragmentBoostEnableBinding binding;
    /**
     * Set in initData; sendSeenEvent measures elapsed time from this value.
     */
    private long startTimestamp;
    private MarketplaceDetails marketplaceDetails;

    /**
     * The details travel as a Serializable argument under the key that initData reads back, so
     * both must stay in sync.
     */
    public static BoostEnableFragment newInstance(MarketplaceDetails marketplaceDetails) {
        BoostEnableFragment fragment = new BoostEnableFragment();
        fragment.setTargetFragment(null, 329);

        Bundle bundle = new Bundle();
        bundle.putSerializable("marketplace_details", marketplaceDetails);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 330 closes this screen; other results are handled solely by the base
        // call above.
        if (requestCode == 330) {
            getViewManager().onClose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_enable, container, false);
        init();
        // Fire-and-forget: the listener is null, so neither the result nor a failure is handled.
        sendMarketplaceStageToBackend("boost_enable_seen");
        return binding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        // The duration is reported first; the base class's return value then decides how back is
        // handled.
        sendSeenEvent();
        return super.onBackRequested();
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        // Precondition: the fragment must be created through newInstance, which stores the details
        // under this key.
        marketplaceDetails = (MarketplaceDetails) getArguments().getSerializable("marketplace_details");

        startTimestamp = System.currentTimeMillis();
    }

    private void confViews() {
        // Configure header
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewManager().onClose();
            }
        });

        // button "cancel"
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewManager().onClose();
            }
        });

        // start button
        binding.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPromotionAllowed();
            }
        });

        // promotion tools info
        binding.promotionTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHintDialogRequested(getContextString(R.string.boost_promotion_tools),
                        getContextString(R.string.boost_promotion_tools_hint));
            }
        });

        // profile support info
        binding.profileSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHintDialogRequested(getContextString(R.string.boost_profile_support),
                        getContextString(R.string.boost_profile_support_hint));
            }
        });

        // Three cost texts are possible: flat fee plus commission, flat fee only, or commission
        // only, and the last one is also used when neither flag is set. Example: a flat fee of 10
        // and a commission of 15 give the description, the formatted monthly price, " + 15% " and
        // the first-appointment phrase.
        if (marketplaceDetails.isFlatFeeEnabled() & marketplaceDetails.isCommissionEnabled() ) {
            String formattedCost = String.format(
                    getResources().getString(R.string.subscription_name_per_month),
                    QuameraApplication.getConfig().getDefaultCurrency().parseDouble((double) marketplaceDetails.getFlatFee(), true));
            binding.cost.setText(getContextString(R.string.boost_cost_description)
                    + " " + formattedCost
                    + " + " + marketplaceDetails.getCommission() + "% "
                    + getContextString(R.string.marketplace_of_clients_first_appointment));
        } else if(marketplaceDetails.isFlatFeeEnabled()) {
            String formattedCost = String.format(
                    getResources().getString(R.string.subscription_name_per_month),
                    QuameraApplication.getConfig().getDefaultCurrency().parseDouble((double) marketplaceDetails.getFlatFee(), true));
            binding.cost.setText(getContextString(R.string.boost_cost_description)
                    + " " + formattedCost);
        } else {
            binding.cost.setText(getContextString(R.string.boost_cost_description)
                    + " " + marketplaceDetails.getCommission() + "% "
                    + getContextString(R.string.marketplace_of_clients_first_appointment));
        }

        binding.terms.setOnSpanClickedListener(new ClickableSpanTextView.OnSpanClickedListener() {
            @Override
            public void onSpanClicked(View view, String tag) {
                // Only spans tagged "terms" react; taps on any other tag are ignored.
                if (tag.equals("terms")) {
                    // Open "Terms and privacy policy" url in web view
                    getViewManager().onWebViewRequested(UrlHelper.UrlType.TERMS_POLICY);
                }
            }
        });

        String country = QuameraApplication.getApiCountry();
        // Only for these two API countries are the terms checkbox and the required note shown,
        // with start disabled until the box is checked; for other countries this block is skipped.
        if ("gb".equals(country) || "pl".equals(country)) {
            binding.terms.setSpannableText(getContextString(R.string.boost_agree_to_terms_read), null);
            binding.termsCheckBox.setVisibility(View.VISIBLE);
            binding.termsRequired.setVisibility(View.VISIBLE);

            // disable start button by default for GB and PL
            binding.start.setEnabled(false);
        }

        // The listener is attached for every country: checking the box enables start and
        // unchecking disables it again.
        binding.termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                binding.start.setEnabled(checked);
            }
        });
    }

    private void sendSeenEvent() {
        // Milliseconds are narrowed to int, which holds durations up to about 24.8 days (2^31 ms).
        int duration = (int) (System.currentTimeMillis() - startTimestamp);
        FirebaseUtils.reportBoostEnableSeen(duration);
    }

    private void sendMarketplaceStageToBackend(String stage) {
        // The stage string is wrapped in MarketplaceStage and posted for the current business id.
        MarketplaceStagePostRequest stagePostRequest = QuameraApplication.getRetrofit().create(MarketplaceStagePostRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(stagePostRequest.post(QuameraApplication.getBusinessId(), new MarketplaceStage(stage)), null);
    }

    private void requestPromotionAllowed() {
        // On the payment-data path the dialog stays open through requestEnableBoost, whose
        // callback hides it.
        showProgressDialog();

        MarketplacePromotionAllowedRequest promotionAllowedRequest = QuameraApplication.getRetrofit().create(MarketplacePromotionAllowedRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                promotionAllowedRequest.get(QuameraApplication.getBusinessId()),
                new RequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse baseResponse) {
                        getContextActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseResponse != null) {
                                    if (baseResponse.hasException()) {
                                        hideProgressDialog();
                                        UiUtils.showToastFromException(getContextActivity(), baseResponse);
                                    } else {
                                        // The cast relies on the promotion-allowed request
                                        // producing this type whenever no exception is reported.
                                        MarketplacePromotionAllowedResponse promotionAllowedResponse =
                                                (MarketplacePromotionAllowedResponse) baseResponse;

                                        // if user has braintree data he can enable boost immediately
                                        if (promotionAllowedResponse.hasBraintree()) {
                                            requestEnableBoost();
                                        } else { // show SendEmailFragment and send email to Business user
                                            // false selects the Boost-only flow, so the email
                                            // screen posts the finish-profile request instead of
                                            // the bundle-accept request.
                                            getViewManager().onBoostEnableSendEmailRequested(false);
                                        }
                                    }
                                } else {
                                    hideProgressDialog();
                                }
                            }
                        });
                    }
                });

    }

    private void requestEnableBoost() {
        // The duration is reported here as well, because enabling leads away from this screen.
        sendSeenEvent();
        BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
        // update only profile_promotion flag, other optional parameters should not be included
        builder.profilePromotion(true);

        UpdateBusinessDetailsRequest enableBoostRequest = QuameraApplication.getRetrofit(false)
                .create(UpdateBusinessDetailsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(enableBoostRequest.put(
                QuameraApplication.getBusinessId(), builder.build()),
                new RequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse baseResponse) {
                        getContextActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                if (baseResponse != null) {
                                    if (baseResponse.hasException()) {
                                        hideProgressDialog();
                                        UiUtils.showToastFromException(getContextActivity(), baseResponse);
                                    } else {
                                        // On success the PUT returns the full business details,
                                        // which replace the app-wide copy together with the
                                        // current staffer.
                                        GetBusinessDetailsResponse businessDetailsResponse = (GetBusinessDetailsResponse) baseResponse;
                                        BusinessDetails businessDetails = businessDetailsResponse.getBusinessDetails();
                                        QuameraApplication.setBusinessDetails(businessDetails);
                                        QuameraApplication.setCurrentStaffer(
                                                businessDetailsResponse.getCurrentStaffer());

                                        boolean isPromoted = businessDetails.isPromoted();

                                        // When the returned details are not marked promoted, the
                                        // user stays on this screen with the dialog already
                                        // hidden.
                                        if (isPromoted) {
                                            getViewManager().onBoostDashboardRequested();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
        );
    }

}
