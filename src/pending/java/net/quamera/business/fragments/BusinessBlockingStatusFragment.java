/*
 * Shows a status screen for a business whose cached status is trial, trial blocked, payment
 * overdue, blocked for overdue payment, churned or blocked. It picks the texts, image, visibility
 * and action-button behaviour from that status and from the payment source. When the activity is
 * created it fetches the subscription history. That callback stores mPaymentSource and
 * mSubscriptions and then calls setupViews, which for most statuses asks the inherited
 * subscription service for plans through setupPlanSelection. On every resume it fetches the
 * business details again, stores them in QuameraApplication, and opens bookings when the status is
 * none of the restricted ones. Clicks lead to support, Google Play purchasing or the subscription
 * screen, based on the same status and payment source.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.intercom.SupportHelper;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.GetSubscriptionsHistoryRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.GetSubscriptionsHistoryResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.PaymentSource;
import net.quamera.business.lib.data.business.Subscription;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.receivers.QuameraWidgetProvider;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.GooglePlayUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.ValuePickerView;

public class BusinessBlockingStatusFragment extends SubscriptionServiceFragment {

    private View mCloseView;
    private View mLogoutView;
    private ProximaView mTitleView;
    private ClickableSpanTextView mDescriptionView;
    private ImageView mImageView;
    private ProximaView mSubscriptionView;
    private View mExtraDescriptionView;
    private ProximaView mActionButton;
    private View mContactLayout;
    private View mButtonsLayout;
    private View mContactsUsView;
    private ProximaView mCallUsView;

    /**
     * Number dialled by the Call us button. It stays null when the config or its customer service
     * phone is null, and it is then passed as is to TelephoneUtils.
     */
    private String mPhoneNumber;

    /**
     * Filled only by a successful history response, and left unchanged when the request fails.
     * getCurrentSubscription treats its first element as the current subscription.
     */
    private ArrayList<Subscription> mSubscriptions;
    private Config mConfig;

    public static BusinessBlockingStatusFragment newInstance() {
        BusinessBlockingStatusFragment fragment = new BusinessBlockingStatusFragment();
        fragment.setTargetFragment(null, 169);
        // An empty bundle is attached so getArguments() is non-null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_business_blocking_status, container, false);

        // The order matters: confViews reads mConfig for the phone number and attaches listeners
        // to the views found by findViews, so both must run before it.
        initData();
        findViews(v);
        confViews();

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views keep their layout defaults until this history request returns and its callback
        // runs setupViews. The widget is refreshed in parallel, without waiting for that result.
        getSubscriptionsHistory();
        QuameraWidgetProvider.updateWidget(getContextActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // update business details to be up-to-date
        getBusinessDetails();
    }

    private void initData() {
        // Config may be null here; confViews checks for that before it reads the phone number.
        mConfig = QuameraApplication.getConfig();
    }

    private void findViews(View view) {
        mCloseView = view.findViewById(R.id.close);
        mLogoutView = view.findViewById(R.id.logout);
        mTitleView = (ProximaView) view.findViewById(R.id.title);
        mDescriptionView = (ClickableSpanTextView) view.findViewById(R.id.description);
        mImageView = (ImageView) view.findViewById(R.id.image);
        mSubscriptionView = (ProximaView) view.findViewById(R.id.subscription);
        mExtraDescriptionView = view.findViewById(R.id.extraDescription);
        mActionButton = (ProximaView) view.findViewById(R.id.actionButton);
        mContactLayout = view.findViewById(R.id.contactLayout);
        mButtonsLayout = view.findViewById(R.id.buttonsLayout);
        mContactsUsView = view.findViewById(R.id.contactUs);
        mCallUsView = (ProximaView) view.findViewById(R.id.callUs);
    }

    private void confViews() {
        mCloseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackRequested();
            }
        });
        mLogoutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NavigationUtils.RequestLogout(getContextActivity());
            }
        });
        mActionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The OFFLINE and APPLE_ITUNES sources send the user to support whatever the
                // status is. This matches the Contact us label that setupViews gives the button
                // for these sources.
                if (mPaymentSource != null && (mPaymentSource == PaymentSource.OFFLINE ||
                            mPaymentSource == PaymentSource.APPLE_ITUNES)) {
                    SupportHelper.openSupport(getContextActivity());
                } else {
                    // With no cached details, or with a status that no branch below matches, the
                    // click does nothing.
                    BusinessDetails details = QuameraApplication.getBusinessDetails(getContextActivity());
                    if (details != null) {
                        if (BusinessStatus.TRIAL.equals(details.getStatus())) {
                            // UNKNOWN.equals(null) is false, so a null mPaymentSource takes the
                            // else branch. For example, a tap before the history callback has run
                            // opens the subscription screen instead of Google purchasing.
                            if (PaymentSource.UNKNOWN.equals(mPaymentSource) || PaymentSource.GOOGLE_PLAY.equals(mPaymentSource)) {
                                handleGoogleSubscriptionPurchasing();
                            } else {
                                getViewManager().onSubscriptionRequested(false, false, false, null, null, null);
                            }
                        } else if (BusinessStatus.TRIAL_BLOCKED.equals(details.getStatus())) {
                            if (PaymentSource.UNKNOWN.equals(mPaymentSource) || PaymentSource.GOOGLE_PLAY.equals(mPaymentSource)) {
                                handleGoogleSubscriptionPurchasing();
                            } else {
                                // The first flag is true only in the TRIAL_BLOCKED,
                                // BLOCKED_PAYMENT_OVERDUE and CHURNED branches, and false for
                                // TRIAL and PAYMENT_OVERDUE.
                                getViewManager().onSubscriptionRequested(true, false, false, null, null, null);
                            }
                        } else if (BusinessStatus.PAYMENT_OVERDUE.equals(details.getStatus())) {
                            getViewManager().onSubscriptionRequested(false, false, false, null, null, null);
                        } else if (BusinessStatus.BLOCKED_PAYMENT_OVERDUE.equals(details.getStatus()) || BusinessStatus.CHURNED.equals(details.getStatus())) {
                            // For these two statuses the back stack is cleared and the bottom menu
                            // hidden before the subscription screen opens, so it is shown with no
                            // earlier screens left behind it.
                            FragmentUtils.clearBackStack(getContextActivity());
                            getViewManager().onSetDownMenuVisibility(View.GONE);
                            getViewManager().onSubscriptionRequested(true, false, false, null, null, null);
                        } else if (BusinessStatus.BLOCKED.equals(details.getStatus())) {
                            SupportHelper.openSupport(getContextActivity());
                        }
                    }
                }
            }
        });
        mContactsUsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SupportHelper.openSupport(getContextActivity());
            }
        });
        mCallUsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TelephoneUtils.contactByPhone(getContextActivity(), mPhoneNumber);
            }
        });

        // Without a configured phone, Call us keeps its layout text and mPhoneNumber stays null.
        // Otherwise the display number is shown and the separate call number is the one dialled.
        if (mConfig != null && mConfig.getCustomerServicePhone() != null) {
            mCallUsView.setText(String.format(getContextString(R.string.contact_us_button_call_formatted),
                    mConfig.getCustomerServicePhone().getDisplayNumber()));
            mPhoneNumber = mConfig.getCustomerServicePhone().getCallNumber();
        }

        // Only the span tagged "subscription_google" acts. Such spans come from the Google Play
        // descriptions set in setupViews, and clicking one opens the Play subscription deep link
        // with ACTION_VIEW.
        mDescriptionView.setOnSpanClickedListener(((widget, desc) -> {
            if (desc.equals("subscription_google")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(GooglePlayUtils.getSubscriptionDeepLink()));
                getContextActivity().startActivity(i);
            }
        }));
    }

    @Override
    public boolean onBackRequested() {
        BusinessDetails details = QuameraApplication.getBusinessDetails(getContextActivity());
        if (details != null &&
                (BusinessStatus.TRIAL.equals(details.getStatus()) ||
                        BusinessStatus.PAYMENT_OVERDUE.equals(details.getStatus()))) {
            getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        }
        return false;
    }

    private void getBusinessDetails() {
        // The progress dialog is hidden by mGetBusinessDetailsResponse once the response arrives.
        showProgressDialog();

        // API
        GetBusinessDetailsRequest request = QuameraApplication.getRetrofit().create
                (GetBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId()),
                mGetBusinessDetailsResponse);
    }

    private void getSubscriptionsHistory() {
        showProgressDialog();

        // API
        GetSubscriptionsHistoryRequest request = QuameraApplication.getRetrofit().create
                (GetSubscriptionsHistoryRequest.class);
        // The result goes to onSubscriptionsHistoryRequestResult, which calls setupViews whether
        // the request succeeds or fails.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId(), 1, false, false),
                onSubscriptionsHistoryRequestResult);
    }

    private void setupViews() {
        // This is the image's own layout params object, so the topMargin assignments below edit it
        // in place.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mImageView.getLayoutParams();

        BusinessDetails details = QuameraApplication.getBusinessDetails(getContextActivity());
        if (details != null) {
            switch (details.getStatus()) {
                case TRIAL:
                    // daysLeft picks the plural form and also fills in its count. For example, 3
                    // selects the quantity string for 3 with the number inserted, and that string
                    // goes into the free-trial title.
                    int daysLeft = DateUtils.daysBetweenRounded(CalendarUtils.getCalendarInstance().getTime(), details.getTrialTillAsDate());
                    String daysToRequiredFormat = getContextResources().getQuantityString(R.plurals.plural_day, daysLeft, daysLeft);
                    String title = String.format(getContextString(R.string.subscription_free_trial_expire_in), daysToRequiredFormat);
                    mTitleView.setText(title);
                    mDescriptionView.setText(R.string.subscription_get_quamera_subscription_trial);
                    mImageView.setImageResource(R.drawable.get_app);
                    mSubscriptionView.setVisibility(View.VISIBLE);
                    mCloseView.setVisibility(View.VISIBLE);
                    mLogoutView.setVisibility(View.GONE);
                    mContactLayout.setVisibility(View.VISIBLE);
                    params.topMargin = 0;
                    mActionButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mActionButton.setText(R.string.subscription_select);

                    // Every case except BLOCKED ends by calling setupPlanSelection, so plans are
                    // fetched only for owners in those statuses.
                    setupPlanSelection();
                    break;
                case TRIAL_BLOCKED:
                    mTitleView.setText(R.string.subscription_free_trail_has_ended);
                    mDescriptionView.setText(R.string.subscription_get_quamera_subscription);
                    mImageView.setImageResource(R.drawable.get_app);
                    mSubscriptionView.setVisibility(View.VISIBLE);
                    mCloseView.setVisibility(View.GONE);
                    mLogoutView.setVisibility(View.VISIBLE);
                    mContactLayout.setVisibility(View.VISIBLE);
                    params.topMargin = 0;
                    mActionButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mActionButton.setText(R.string.subscription_select);

                    setupPlanSelection();
                    break;
                case PAYMENT_OVERDUE:
                    mTitleView.setText(R.string.subscription_overdue);
                    if (PaymentSource.GOOGLE_PLAY.equals(mPaymentSource)) {
                        // The Google Play variant carries the clickable span that confViews
                        // handles by opening the Play subscription page.
                        mDescriptionView.setSpannableTextWithNoExtraFormatting(getContextString(R.string.subscription_update_payment_form_hint_google));
                    } else {
                        mDescriptionView.setText(R.string.subscription_update_payment_form_hint);
                    }
                    mImageView.setImageResource(R.drawable.payment_overdue);
                    mSubscriptionView.setVisibility(View.GONE);
                    mCloseView.setVisibility(View.VISIBLE);
                    mLogoutView.setVisibility(View.GONE);
                    mContactLayout.setVisibility(View.VISIBLE);
                    params.topMargin = getContextResources().getDimensionPixelSize(R.dimen.offset_xlarge);
                    mActionButton.setText(R.string.subscription_renew);
                    mActionButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                    setupPlanSelection();
                    break;
                case BLOCKED_PAYMENT_OVERDUE:
                case CHURNED:
                    mTitleView.setText(R.string.subscription_account_blocked_payment);
                    if (PaymentSource.GOOGLE_PLAY.equals(mPaymentSource)) {
                        mDescriptionView.setSpannableTextWithNoExtraFormatting(getContextString(R.string.subscription_update_payment_form_hint_google));
                    } else {
                        mDescriptionView.setText(R.string.subscription_payment_overdue_blocked_description);
                    }
                    mImageView.setImageResource(R.drawable.account_blocked);
                    mSubscriptionView.setVisibility(View.GONE);
                    mCloseView.setVisibility(View.GONE);
                    mLogoutView.setVisibility(View.VISIBLE);
                    mContactLayout.setVisibility(View.VISIBLE);
                    params.topMargin = getContextResources().getDimensionPixelSize(R.dimen.offset_xlarge);
                    mActionButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mActionButton.setText(R.string.subscription_renew);

                    setupPlanSelection();
                    break;
                // BLOCKED hides the extra description and the Contact us view and relabels the
                // action button Contact us. The click handler sends BLOCKED to support to match.
                case BLOCKED:
                    mTitleView.setText(R.string.subscription_account_blocked);
                    mDescriptionView.setText(R.string.subscription_contact_customer_service);
                    mImageView.setImageResource(R.drawable.account_blocked);
                    mSubscriptionView.setVisibility(View.GONE);
                    mExtraDescriptionView.setVisibility(View.GONE);
                    mActionButton.setText(R.string.contact_us_button);
                    mCloseView.setVisibility(View.GONE);
                    mLogoutView.setVisibility(View.VISIBLE);
                    mContactLayout.setVisibility(View.VISIBLE);
                    mContactsUsView.setVisibility(View.GONE);
                    mButtonsLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.topMargin = getContextResources().getDimensionPixelSize(R.dimen.offset_xlarge);
                    mActionButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
                // Any other status leaves the views as the layout or an earlier call set them.
                default:
                    break;
            }

            // This block runs after the switch and overrides whatever the case set.
            // setupPlanSelection may already have run for the status, but the subscription view it
            // fills is hidden here.
            if (mPaymentSource != null && (mPaymentSource == PaymentSource.OFFLINE ||
                    mPaymentSource == PaymentSource.APPLE_ITUNES)) {
                mActionButton.setText(R.string.contact_us_button);
                mSubscriptionView.setVisibility(View.GONE);
                mContactLayout.setVisibility(View.VISIBLE);
                mContactsUsView.setVisibility(View.GONE);
                mButtonsLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.topMargin = getContextResources().getDimensionPixelSize(R.dimen.offset_xlarge);
                mActionButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    private void setupPlanSelection() {
        // Only an OWNER gets the extra description, the action button and the plan fetch. Other
        // access levels keep the layout's visibility for these views.
        if (QuameraApplication.getAccessLevel() == AccessLevel.OWNER) {
            mExtraDescriptionView.setVisibility(View.VISIBLE);
            mActionButton.setVisibility(View.VISIBLE);

            getAvailableSubscriptions(false);
        }
    }

    @Override
    protected void onServiceConnected() {
        // The product list is requested once the service connects, and the result arrives in
        // onProductListReceived.
        getProductList();
    }

    @Override
    protected void onServiceDisconnected() {

    }

    @Override
    protected void onProductListReceived(List<ValuePickerView.ValuePickerData> skuDetails, Integer selection) {
        hideProgressDialog();
        // Only the first product's label is shown. A null or empty list leaves the subscription
        // text unchanged.
        if (skuDetails != null && skuDetails.size() != 0) {
            mSubscriptionView.setText(skuDetails.get(0).getLabel());
        }
    }

    @Override
    protected void onProductPurchased() {
        // A completed purchase closes this screen with RESULT_OK, unlike the RESULT_CANCELED that
        // onBackRequested sends.
        getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
    }

    /*
     **********************************************
     ******************* API **********************
     **********************************************
     */
    private RequestResultListener mGetBusinessDetailsResponse = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {

            // The UI work is posted with runOnUiThread because this callback may arrive off the
            // main thread.
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();

                    // A null response only hides the dialog.
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();

                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            GetBusinessDetailsResponse resp = (GetBusinessDetailsResponse) response;

                            BusinessDetails details = resp.getBusinessDetails();
                            // The cached details are refreshed here, but the views are not
                            // rebuilt; only the history callback calls setupViews.
                            QuameraApplication.setBusinessDetails(details);
                            QuameraApplication.setCurrentStaffer(resp.getCurrentStaffer());
                            // A status outside the six restricted ones means this screen no longer
                            // applies, so the user is taken to bookings.
                            if (!BusinessStatus.PAYMENT_OVERDUE.equals(details.getStatus()) &&
                                    !BusinessStatus.BLOCKED_PAYMENT_OVERDUE.equals(details.getStatus()) &&
                                    !BusinessStatus.CHURNED.equals(details.getStatus()) &&
                                    !BusinessStatus.TRIAL.equals(details.getStatus()) &&
                                    !BusinessStatus.TRIAL_BLOCKED.equals(details.getStatus()) &&
                                    !BusinessStatus.BLOCKED.equals(details.getStatus())) {
                                getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, null, null, false, true, true);
                            }
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener onSubscriptionsHistoryRequestResult = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {

            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            // On failure the payment source falls back to the one on the cached
                            // details, so setupViews can still choose texts and the button action.
                            // mSubscriptions keeps its previous value.
                            BusinessDetails details = QuameraApplication.getBusinessDetails(getContextActivity());
                            if (details != null) {
                                mPaymentSource = details.getPaymentSource();
                            }
                            setupViews();

                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            GetSubscriptionsHistoryResponse resp = (GetSubscriptionsHistoryResponse) response;

                            mSubscriptions = resp.getSubscriptions();
                            mPaymentSource = resp.getPaymentSource();
                            setupViews();
                        }
                    }
                }
            });
        }
    };

    @Override
    protected Subscription getCurrentSubscription() {
        // Returns null until a history response with at least one subscription has been stored.
        if (mSubscriptions != null && !mSubscriptions.isEmpty()) {
            return mSubscriptions.get(0);
        }
        return null;
    }
}
