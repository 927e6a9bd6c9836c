/*
 * Drives the second onboarding step, where the user enters a business name and phone number and
 * then either creates a business or updates an existing one. On start it loads details for a known
 * business id, or begins with an empty builder; the details response fills the fields. Continue
 * either saves the edited fields with an update request or, when no business id is known yet,
 * fetches the user's businesses and then opens the dashboard, resumes setup, or creates a new
 * business. Create and update results go to the same listener, which stores the details app-wide,
 * rebuilds the builder and moves on to privacy settings or location type. mCreatingNewBusiness
 * tells that listener which request produced the result.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.text.Normalizer;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentOnBoardingStep2Binding;
import net.quamera.business.intercom.SupportHelper;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.CreateBusinessRequest;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.GetStaffBusinessesRequest;
import net.quamera.business.lib.connection.request.business.PostAppsflyerKeysRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessListResponse;
import net.quamera.business.lib.data.AppsflyerKeys;
import net.quamera.business.lib.data.Business;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.Location;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.receivers.QuameraWidgetProvider;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.header.OnBoardingHeaderView;

public class OnBoardingStep2Fragment extends BaseFragment {

    /**
     * Tag used for the debug log in onActivityResult.
     */
    private static final String TAG = OnBoardingStep2Fragment.class.getSimpleName();

    /**
     * Each retrying listener keeps its own counter that only goes up, so it allows three delayed
     * retries in total over the fragment's life; the next failure shows an error toast and logs
     * out.
     */
    private static final int RETRY_COUNT = 3;
    /**
     * Key for the business id in both the arguments bundle and the saved instance state.
     */
    private final String BUSINESS_ID = "business_id";

    private FragmentOnBoardingStep2Binding mBinding;

    /**
     * Business id from the arguments or the saved state; when positive it is preferred over the
     * app-wide business id, both in init and in the details retry.
     */
    private Integer mInitialBusinessId;
    /**
     * Holds the values to send. It is assigned in init only when no business id is known;
     * otherwise a business details response assigns it. A null id on it sends Continue down the
     * business list path instead of the update path.
     */
    private BusinessDetailsParams.Builder mBusinessDetailsBuilder;
    private BusinessDetails mBusinessDetails;
    /**
     * first is the referral code put into create and update requests; second is the name shown in
     * the referral label.
     */
    private Pair<String, String> mNewReferralCodeAndName;
    /**
     * Set to true only right before the create request. The shared result listener runs the
     * post-creation reporting once when it sees it true, and every outcome of that listener resets
     * it to false.
     */
    private boolean mCreatingNewBusiness;

    private View.OnClickListener mOnNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validate()) {
                // No business id yet: look up the user's businesses first, because one may already
                // exist; an empty list leads on to createNewBusiness.
                if (mBusinessDetailsBuilder.getId() == null) {
                    requestUserBusinesses();
                } else {
                    showProgressDialog();

                    mCreatingNewBusiness = false;

                    // A referral code is attached only when one is pending; otherwise the builder
                    // keeps whatever code it already had.
                    if (mNewReferralCodeAndName != null) {
                        mBusinessDetailsBuilder.referralCode(mNewReferralCodeAndName.first);
                    }

                    // Name and phone are read from the fields at click time, so edited text
                    // replaces the values the builder was loaded with.
                    mBusinessDetailsBuilder
                            .name(mBinding.name.getText())
                            .phone(mBinding.phone.getText());

                    UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit(false)
                            .create(UpdateBusinessDetailsRequest.class);

                    // Updates the app-wide current business id rather than the builder's id; the
                    // result goes to the same listener used for creation.
                    QuameraApplication.getConnectionHandlerAsync().addRequest(
                            request.put(
                                    QuameraApplication.getBusinessId(),
                                    mBusinessDetailsBuilder.build()
                            ),
                            mUpdateBusinessDetailsResultListener
                    );
                }
            }
        }
    };

    /**
     * Opens the referral code input only when the current business has no referrer yet or no
     * details are loaded, and pre-fills it with the pending code if there is one.
     */
    private View.OnClickListener mOnNewReferralCodeClickListener = v -> {
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();

        if (businessDetails == null || StringUtils.isNullOrEmpty(businessDetails.getReferredBy())) {
            String referralCode = mNewReferralCodeAndName != null ? mNewReferralCodeAndName.first : null;

            getViewManager().onReferralCodeInputRequested(referralCode);
        }
    };

    /**
     * Shared by the name and phone fields, so editing either one re-checks whether Continue can be
     * enabled.
     */
    private TextWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            validateContinueButtonEnableState();
        }
    };

    /**
     * Handles the results of both the create request and the update request. The work is posted to
     * the UI thread because it changes views and the progress dialog.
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
                            mCreatingNewBusiness = false;

                            // parseException returns true only when it has shown a phone error
                            // inline on the field; any other failure falls back to a toast.
                            if (!parseException(response.getException())) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            }
                        } else {
                            // A successful create or update is cast to a details response, so both
                            // endpoints are expected to return business details.
                            GetBusinessDetailsResponse businessDetailsResponse
                                    = (GetBusinessDetailsResponse) response;

                            mBusinessDetails = businessDetailsResponse.getBusinessDetails();

                            QuameraApplication.setBusinessDetails(mBusinessDetails);
                            QuameraApplication.setCurrentStaffer(businessDetailsResponse.getCurrentStaffer());
                            // Clears the stored referrer pair that initData reads, so it is not
                            // offered again once the server has the details.
                            QuameraApplication.clearReferrerCodeAndName();
                            // The builder is rebuilt from the server's details, so it now carries
                            // an id and a later Continue takes the update path.
                            mBusinessDetailsBuilder = new BusinessDetailsParams.Builder(mBusinessDetails);

                            updateViewState();

                            // Post-creation work runs only for the create request: it drops the
                            // inviting customer id, registers the support user and reports the new
                            // business to analytics.
                            if (mCreatingNewBusiness) {
                                QuameraApplication.setInvitedByCustomerId(null);
                                mCreatingNewBusiness = false;
                                SupportHelper.registerHelpshiftUser(false);
                                SegmentHelper.updateUser(getContextActivity(), mBusinessDetails);
                                SegmentHelper.reportRegistrationBusinessCreated(getContextActivity(), mBusinessDetails);

                                FirebaseUtils.reportOnBoardingBusinessInfoAdded();

                                // The advertising id is sent only when the attribution SDK reports
                                // a non-empty install UID. It is read on a background thread
                                // because AdvertisingIdClient.getAdvertisingIdInfo blocks and
                                // cannot be called on the main thread.
                                if (AppsFlyerLib.getInstance() != null
                                        && !StringUtils.isNullOrEmpty(AppsFlyerLib.getInstance().getAppsFlyerUID(getContextActivity()))) {
                                    AsyncTask.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                String adId = AdvertisingIdClient.getAdvertisingIdInfo(FacebookSdk.getApplicationContext()).getId();

                                                if (!StringUtils.isNullOrEmpty(adId)) {
                                                    PostAppsflyerKeysRequest postAppsflyerKeysRequest = QuameraApplication.getRetrofit()
                                                            .create(PostAppsflyerKeysRequest.class);

                                                    QuameraApplication.getConnectionHandlerAsync().addRequest(
                                                            postAppsflyerKeysRequest.post(
                                                                    QuameraApplication.getBusinessId(),
                                                                    new AppsflyerKeys(adId, AppsFlyerLib.getInstance().getAppsFlyerUID(getContextActivity()))
                                                            ),
                                                            null
                                                    );
                                                }
                                            } catch (Exception e) {
                                                // Failures here are only printed; the keys request
                                                // is not retried, and onboarding goes on regardless.
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }

                            // In a GDPR config, a business on its first GDPR run goes to privacy
                            // settings first; every other case goes straight to choosing the
                            // location type.
                            if (QuameraApplication.getConfig().isGDPR() && QuameraApplication.getBusinessDetails(getContextActivity()).isGDPRFirstRun()) {
                                getViewManager().onPrivacySettingsRequested(QuameraApplication.getBusinessDetails(getContextActivity()), true, false);
                            } else {
                                getViewManager().onBusinessLocationTypeRequested(true);
                            }
                        }
                    } else {
                        // A null response hides the dialog and resets the flag but shows no
                        // message.
                        mCreatingNewBusiness = false;
                    }
                }
            });
        }
    };

    /**
     * Loads details for an existing business. Failures and null responses retry; success stores
     * the staffer and details app-wide, rebuilds the builder, fills the views and refreshes the
     * home screen widget.
     */
    private RequestResultListener mGetBusinessDetailsResponse = new RequestResultListener() {
        private int mRetryCount;

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            retry();
                        } else {
                            // The progress dialog is hidden only on success or on final failure,
                            // so it stays up across retries.
                            hideProgressDialog();

                            GetBusinessDetailsResponse businessDetailsResponse = (GetBusinessDetailsResponse) response;
                            BusinessDetails businessDetails = businessDetailsResponse.getBusinessDetails();

                            QuameraApplication.setCurrentStaffer(businessDetailsResponse.getCurrentStaffer());
                            QuameraApplication.setBusinessDetails(businessDetails);
                            mBusinessDetailsBuilder = new BusinessDetailsParams.Builder(businessDetails);

                            // Argument true here, unlike the false passed after creation.
                            SupportHelper.registerHelpshiftUser(true);
                            // Reports the businessDetails parsed above.
                            SegmentHelper.updateUser(getContextActivity(), businessDetails);
                            updateViewState();

                            QuameraWidgetProvider.updateWidget(getContextActivity());
                        }
                    } else {
                        retry();
                    }
                }
            });
        }

        // Trace: the first failure raises the count from 0 to 1 and retries after 2000 ms; after
        // three retries the count is 3, so the fourth failure shows the server error toast and
        // logs out. Each retry picks its id the way init does, and logs out if neither id is
        // positive.
        private void retry() {
            if (mRetryCount < RETRY_COUNT) {
                mRetryCount++;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mInitialBusinessId != null && mInitialBusinessId > 0) {
                            requestBusinessDetails(mInitialBusinessId);
                        } else if (QuameraApplication.getBusinessId() > 0) {
                            requestBusinessDetails(QuameraApplication.getBusinessId());
                        } else {
                            hideProgressDialog();
                            NavigationUtils.RequestLogout(getContextActivity());
                        }
                    }
                }, 2000);
            } else {
                hideProgressDialog();
                UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.no_connection_server_error_description));
                NavigationUtils.RequestLogout(getContextActivity());
            }
        }
    };

    /**
     * Handles the user's business list. An empty list creates a new business; otherwise it
     * navigates away, with retries as in the details listener.
     */
    private RequestResultListener mBusinessesResultListener = new RequestResultListener() {
        private int mRetryCount;

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            retry();
                        } else {

                            GetBusinessListResponse businessListResponse = (GetBusinessListResponse) response;
                            Business[] businesses = businessListResponse.getBusiness();

                            // A null or empty list goes to creation; the dialog stays up because
                            // createNewBusiness shows it again.
                            if (businesses == null || businesses.length == 0) {
                                createNewBusiness();
                            } else {
                                hideProgressDialog();

                                // Opens the dashboard for the first business not in SETUP status
                                // and stops. For example, with [SETUP, ACTIVE] the second one is
                                // opened.
                                for (Business businessItem : businesses) {
                                    if (!BusinessStatus.SETUP.equals(businessItem.getStatus())) {
                                        NavigationUtils.RequestMainActivity.startActivityWithDashboard(
                                                getContextActivity(),
                                                businessItem.getId(),
                                                businessItem.getName(),
                                                true,
                                                null,
                                                false,
                                                null,
                                                null);
                                        return;
                                    }
                                }

                                // Reached only when every business is still in SETUP; setup
                                // resumes with the first one.
                                NavigationUtils.RequestMainActivity.startActivityWithBusinessCreation(
                                        getContextActivity(),
                                        businesses[0].getId(),
                                        businesses[0].getName(),
                                        true);
                            }
                        }
                    } else {
                        retry();
                    }
                }
            });
        }

        // A retry reissues the whole list request after 2000 ms, sharing this listener's counter.
        private void retry() {
            if (mRetryCount < RETRY_COUNT) {
                mRetryCount++;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestUserBusinesses();
                    }
                }, 2000);
            } else {
                hideProgressDialog();
                UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.no_connection_server_error_description));
                NavigationUtils.RequestLogout(getContextActivity());
            }
        }
    };

    /**
     * The id is stored as a serializable and may be null, which means no business is known yet.
     */
    public static OnBoardingStep2Fragment newInstance(Integer businessId) {
        OnBoardingStep2Fragment fragment = new OnBoardingStep2Fragment();

        fragment.setTargetFragment(null, 13);

        Bundle args = new Bundle();
        // BUSINESS_ID is an instance field, so it is read through the new fragment.
        args.putSerializable(fragment.BUSINESS_ID, businessId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");

        switch (requestCode) {
            // Location result. When the builder has an id and app-wide details exist, the location
            // comes from those details; otherwise it comes from the "setup_location" extra.
            case 37:
                if (resultCode == Activity.RESULT_OK) {
                    BusinessDetails oldBusinessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();

                    if (mBusinessDetailsBuilder.getId() != null && oldBusinessDetails != null) {
                        mBusinessDetailsBuilder.location(oldBusinessDetails.getLocation());
                    } else {
                        mBusinessDetailsBuilder.location((Location) data.getSerializableExtra("setup_location"));
                    }

                    updateViewState();
                }
                break;

            // Reloads the current business details whatever the result code is.
            case 259:
                requestBusinessDetails(QuameraApplication.getBusinessId());
                break;

            // Referral result: a code and a name are both needed. If either is empty, the pending
            // pair is cleared and the label is emptied by updateViewState.
            case 386:
                if (resultCode == Activity.RESULT_OK) {
                    String code = data.getStringExtra("referrer_code");
                    String name = data.getStringExtra("referrer_name");

                    if (StringUtils.isNullOrEmpty(code) || StringUtils.isNullOrEmpty(name)) {
                        mNewReferralCodeAndName = null;
                    } else {
                        mNewReferralCodeAndName = new Pair<>(code, name);
                    }

                    updateViewState();
                }

                break;
        }

        // Runs after every result, whatever the request code, so the phone field does not keep
        // focus.
        mBinding.phone.clearFocus();
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
        // Hiding the dialog also takes focus off the phone field, so every path that hides the
        // dialog drops that focus.
        mBinding.phone.clearFocus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the initial id so a restored fragment keeps it, even though initData would
        // otherwise read it from the arguments.
        outState.putSerializable(BUSINESS_ID, mInitialBusinessId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding_step2, container, false);

        // Read before init, because initData falls back to the arguments only when this is still
        // null.
        if (savedInstanceState != null) {
            mInitialBusinessId = (Integer) savedInstanceState.getSerializable(BUSINESS_ID);
        }

        init();

        return mBinding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        // Back returns to the splash screen and clears the history; the false result is passed on
        // to the caller.
        NavigationUtils.RequestSplashActivity.startActivityWithHistoryClear(getContextActivity(), false);
        return false;
    }

    /**
     * initData must run first because it sets mInitialBusinessId; confViews must run before
     * updateViewState, which writes into the bound views.
     */
    private void init() {
        initData();
        confViews();

        if (mInitialBusinessId != null && mInitialBusinessId > 0) {
            requestBusinessDetails(mInitialBusinessId);
        } else if (QuameraApplication.getBusinessId() > 0) {
            requestBusinessDetails(QuameraApplication.getBusinessId());
        } else {
            mBusinessDetailsBuilder = new BusinessDetailsParams.Builder();
            updateViewState();
        }
    }

    private void initData() {
        if (mInitialBusinessId == null) {
            mInitialBusinessId = (Integer) getArguments().getSerializable(BUSINESS_ID);
        }

        // The stored referrer becomes the pending pair only when both its code and its name are
        // non-empty.
        if (!StringUtils.isNullOrEmpty(QuameraApplication.getReferrerCode()) && !StringUtils.isNullOrEmpty(QuameraApplication.getReferrerName())) {
            mNewReferralCodeAndName = new Pair<>(QuameraApplication.getReferrerCode(), QuameraApplication.getReferrerName());
        }
    }

    private void confViews() {
        mBinding.header.setRightTextGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // Shows this screen as step 1 in the onboarding header.
        mBinding.header.setStep(1);
        mBinding.header.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
            @Override
            public void onBackClicked() {
                onBackRequested();
            }
        });

        mBinding.continueButton.setOnClickListener(mOnNextClickListener);

        mBinding.phone.addTextChangedListener(mTextWatcher);
        mBinding.name.addTextChangedListener(mTextWatcher);

        // Formats the phone number as it is typed; this runs alongside the validation watcher
        // added above.
        mBinding.phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        mBinding.name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME Next action on the name moves focus to the phone field and consumes the
                // event.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mBinding.phone.getEditText().requestFocus();
                    return true;
                }
                return false;
            }
        });

        mBinding.phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME Done action on the phone hides the keyboard and clears focus; other
                // actions are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(getContextActivity());
                    mBinding.phone.getEditText().clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Sets the initial state, which is disabled while either field is empty.
        validateContinueButtonEnableState();

        mBinding.referralLayout.setOnClickListener(mOnNewReferralCodeClickListener);
    }


    /**
     * Enabled only when both the name and the phone are non-empty; validate applies the same check
     * on click and also marks the fields.
     */
    private void validateContinueButtonEnableState() {

        boolean isEnabled = true;

        if (StringUtils.isNullOrEmpty(mBinding.name.getText())
                || StringUtils.isNullOrEmpty(mBinding.phone.getText())) {
            isEnabled = false;
        }

        mBinding.continueButton.setEnabled(isEnabled);
    }


    /**
     * Shows the progress dialog, which the details listener hides on success or on final failure.
     */
    private void requestBusinessDetails(int businessId) {
        showProgressDialog();

        GetBusinessDetailsRequest request = QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(businessId),
                mGetBusinessDetailsResponse
        );
    }

    private void requestUserBusinesses() {
        showProgressDialog();

        GetStaffBusinessesRequest getStaffBusinessesRequest = QuameraApplication.getRetrofit()
                .create(GetStaffBusinessesRequest.class);

        // All three query arguments are passed as null; the result goes to the business list
        // listener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                getStaffBusinessesRequest.get(null, null, null),
                mBusinessesResultListener
        );
    }

    /**
     * A field is overwritten only with a non-empty builder value, so text already typed is not
     * cleared. A referrer the server already recorded takes priority over a pending pair and
     * discards it; the referral row is hidden unless the config enables B2B referrals.
     */
    private void updateViewState() {
        if (!StringUtils.isNullOrEmpty(mBusinessDetailsBuilder.getName())) {
            mBinding.name.setText(mBusinessDetailsBuilder.getName());
        }

        if (!StringUtils.isNullOrEmpty(mBusinessDetailsBuilder.getPhone())) {
            mBinding.phone.setText(mBusinessDetailsBuilder.getPhone());
        }

        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        Config config = QuameraApplication.getConfigWithoutCheck();

        if (businessDetails != null && !StringUtils.isNullOrEmpty(businessDetails.getReferredBy())) {
            mNewReferralCodeAndName = null;
        }

        if (config != null && config.isReferralB2BEnabled()) {
            mBinding.referralLayout.setVisibility(View.VISIBLE);
            if (businessDetails != null && !StringUtils.isNullOrEmpty(businessDetails.getReferredBy())) {
                mBinding.referralTextView.setText(String.format(getContextString(R.string.new_referral_on_boarding_code_name_template), businessDetails.getReferredBy()));
            } else if (mNewReferralCodeAndName != null) {
                mBinding.referralTextView.setText(String.format(getContextString(R.string.new_referral_on_boarding_code_name_template), mNewReferralCodeAndName.second));
            } else {
                mBinding.referralTextView.setText(null);
            }
        } else {
            mBinding.referralLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Marks each empty field with an error and shows a toast when either field is empty. Returns
     * true only when both fields have text.
     */
    private boolean validate() {
        boolean valid = true;
        String errorMessage = "";

        if (StringUtils.isNullOrEmpty(mBinding.name.getText())) {
            valid = false;
            mBinding.name.showError(R.string.no_empty);
        }

        if (StringUtils.isNullOrEmpty(mBinding.phone.getText())) {
            valid = false;

            if (!StringUtils.isNullOrEmpty(errorMessage)) {
                errorMessage += "<br>";
            }

            mBinding.phone.showError(R.string.no_empty);
        }

        if (!valid) {
            UiUtils.showErrorToast(getContextActivity(), errorMessage);
        }

        return valid;
    }

    /**
     * Builds the create request from the form. An optional subdomain is derived from the name; the
     * referral code and inviting customer are added when present, and the result goes to the
     * shared create and update listener.
     */
    private void createNewBusiness() {
        showProgressDialog();

        String text = mBinding.name.getText();
        // The name is reduced to ASCII letters and then NFD-normalized before the regex clean-up
        // below.
        String subdomain = Normalizer.normalize(StringUtils.getTextOnlyAsciiLetters(text), Normalizer.Form.NFD);

        // Trace for "--My  Shop--Two-": characters outside letters, digits, hyphen and space are
        // dropped, leaving it unchanged; spaces are removed, giving "--MyShop--Two-"; hyphen runs
        // are collapsed, giving "-MyShop-Two-"; the loops below trim the ends, giving
        // "MyShop-Two".
        subdomain = subdomain.replaceAll("[^a-zA-Z0-9- ]+", "");
        subdomain = subdomain.replaceAll(" +", "");
        subdomain = subdomain.replaceAll("-+", "-");

        // These loops strip leading and trailing hyphens; an all-hyphen input ends as the empty
        // string.
        while (subdomain.length() > 0 && subdomain.startsWith("-")) {
            subdomain = subdomain.substring(1);
        }

        while (subdomain.length() > 0 && subdomain.endsWith("-")) {
            subdomain = subdomain.substring(0, subdomain.length() - 1);
        }

        mBusinessDetailsBuilder.name(text);
        mBusinessDetailsBuilder.phone(mBinding.phone.getText());

        // Sent only when longer than 3 characters. For example "Abc" is left out of the request,
        // and the builder's earlier subdomain, if any, is kept.
        if (subdomain.length() > 3) {
            mBusinessDetailsBuilder.subdomain(subdomain);
        }

        mBusinessDetailsBuilder.autoCorrect(true);
        mBusinessDetailsBuilder.segmentBusinessId(SegmentHelper.getSegmentBusinessId(getContextActivity(), null));

        if (mNewReferralCodeAndName != null) {
            mBusinessDetailsBuilder.referralCode(mNewReferralCodeAndName.first);
        }

        if (QuameraApplication.getInvitedByCustomerId() != null) {
            mBusinessDetailsBuilder.invitedByCustomerId(QuameraApplication.getInvitedByCustomerId());
        }

        // Called before the request is sent, so it happens even if creation then fails.
        QuameraApplication.setAppsflyerIdAlreadyUsed();

        // Must be set before the request is queued, because the result listener reads it to tell
        // creation from an update.
        mCreatingNewBusiness = true;

        CreateBusinessRequest createBusinessRequest
                = QuameraApplication.getRetrofit().create(CreateBusinessRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                createBusinessRequest.post(mBusinessDetailsBuilder.build()),
                mUpdateBusinessDetailsResultListener);
    }

    /**
     * Only the first server error is examined. If it targets the "phone" field, its description is
     * shown on the phone input and true is returned; everything else returns false so the caller
     * shows a toast.
     */
    private boolean parseException(Exception e) {
        boolean isHandledException = false;

        if (e instanceof RequestConnectionException) {
            RequestConnectionException requestConnectionException = (RequestConnectionException) e;

            if (requestConnectionException.getErrors() != null && requestConnectionException.getErrors().size() > 0) {
                if ("phone".equals(requestConnectionException.getErrors().get(0).getField())) {
                    mBinding.phone.showError(requestConnectionException.getErrors().get(0).getDescription());
                    isHandledException = true;
                }
            }
        }

        return isHandledException;
    }
}
