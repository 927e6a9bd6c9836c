/*
 * Runs the app's startup screen, first resolving whether the device should run in mobile or tablet
 * mode; tablet mode hands straight off to a web view. In mobile mode it collects deep link data
 * from the launch URI, Branch and AppsFlyer into deepLinkAction and deepLinkParams, and picks a
 * destination from the saved initial state. It downloads the config with retries, then an
 * alternate endpoint, then a cached copy. Three flags are set by a 3-second timer, by the update
 * check that follows the config, and by the analytics consent callback, and startApplication waits
 * until all are true. It then reports any pending POS payment status and routes to welcome, login,
 * dashboard or business creation.
 */
package net.quamera.business;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;

import com.appsflyer.AppsFlyerLib;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;

import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.activities.webview.WebViewActivity;
import net.quamera.business.data.InitialStateHelper;
import net.quamera.business.data.OnBoardingData;
import net.quamera.business.data.ReferralSplashData;
import net.quamera.business.databinding.ActivitySplashBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessesRequest;
import net.quamera.business.lib.connection.request.business.pos.PosTransactionActionRequest;
import net.quamera.business.lib.connection.request.config.AlternateConfigRequest;
import net.quamera.business.lib.connection.request.config.ConfigRequest;
import net.quamera.business.lib.connection.response.business.BusinessesResponse;
import net.quamera.business.lib.connection.utils.HttpStatusUtils;
import net.quamera.business.lib.data.Business;
import net.quamera.business.lib.data.business.pos.PosPaymentStatus;
import net.quamera.business.lib.data.business.pos.PosTransactionAction;
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.jalnolix.JalnolixReferral;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel;
import net.quamera.business.mvvm.onboarding.ReferralSplashViewModel;
import net.quamera.business.mvvm.onboarding.WelcomeViewModel;
import net.quamera.business.receivers.QuameraWidgetProvider;
import net.quamera.business.receivers.LocalAlarmsReceiver;
import net.quamera.business.utils.AppUpdateUtils;
import net.quamera.business.utils.BasicResponsesUtils;
import net.quamera.business.utils.ContextWrapper;
import net.quamera.business.utils.DatadogUtils;
import net.quamera.business.utils.DebugPanelTriggerer;
import net.quamera.business.utils.DeeplinkUtils;
import net.quamera.business.utils.IsMobileStateUtils;
import net.quamera.business.utils.IterableUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.NethoneUtils;
import net.quamera.business.utils.OnBoardingUtils;
import net.quamera.business.utils.RootUtils;
import net.quamera.business.utils.SplashUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.analytics.AnalyticsConsentUtils;
import net.quamera.business.utils.analytics.BranchUtils;
import net.quamera.business.utils.analytics.DeeplinkTrafficData;
import net.quamera.business.utils.featuremanagement.FeatureFlags;
import net.quamera.business.utils.referral.ReferralUtils;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.common.base.utils.PermissionGroup;
import net.quamera.common.base.utils.PermissionUtils;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {


    /**
     * Destination chosen by checkLastActivity from the saved initial state; proceedToApp can still
     * switch it to ACTIVITY_WELCOME for sign_in and qualifying jalnolix-referral-signup links
     * before switching on it.
     */
    private enum ActivityToStart {ACTIVITY_WELCOME, ACTIVITY_DASHBOARD, ACTIVITY_BUSINESS_CREATION, ACTIVITY_BUSINESS_PRE_CREATION}

    private static final String TAG = "SplashActivity";

    /**
     * Keys read from the Branch referring parameters; a referral is recorded only when both
     * REFERRAL_CODE and REFERRED_BY are non-empty, while the photo and reward values may be empty.
     */
    private final static String REFERRAL_CODE = "referral_code";
    private final static String REFERRED_BY = "referred_by";
    private final static String REFERRED_BY_PHOTO = "referred_by_photo";
    private final static String REFERRAL_REWARD = "referral_reward";

    /**
     * Branch parameter holding the inviting customer's id; when present it takes precedence over
     * the referral keys above and is read as an int.
     */
    private final static String INVITED_BY_CUSTOMER = "invited_by_customer";

    // Branch specific extras - they are part of json responded
    private final static String WEB_ONLY = "$web_only";
    private final static String MOBILE_DEEPLINK = "mobile_deeplink";
    /**
     * Traffic-source keys; saveDeeplinkTrafficDataToCache checks each plain key first, then the
     * same key prefixed with a tilde, and falls back to BRANCH_UNKNOWN.
     */
    private final static String BRANCH_FEATURE = "feature";
    private final static String BRANCH_CHANNEL = "channel";
    private final static String BRANCH_UNKNOWN = "unknown";

    private QuameraHandler splashHandler;
    private ActivitySplashBinding binding;

    /**
     * Milliseconds before the splash timer sets timerDone and before the loading dots first
     * appear; LOADING_ANIMATION_STEP is the interval between later dot updates.
     */
    private final int LOADING_ANIMATION_DELAY = 3000;
    private final int LOADING_ANIMATION_STEP = 500;
    /**
     * Number of dots drawn in the next frame, cycling 0, 1, 2, 3 and then back to 0.
     */
    private int loadingAnimationStep;
    private QuameraHandler loadingAnimationHandler;

    /**
     * Startup gates read together by isInitDone; none is ever set back to false, so once all three
     * are true they stay true for this instance.
     */
    private boolean timerDone;
    private boolean configDone;
    private boolean analyticsConsentDone;

    /**
     * Attempts per endpoint before giving up; the main config and the alternate config each get
     * this many tries because the counter is cleared between them.
     */
    private final int MAX_CONFIG_REQEUST_COUNT = 3;
    /**
     * Shared by requestConfig and requestAlternateConfig; incremented on each non-null response
     * and reset to 0 only by reportConfigDownloadAndClearCounter.
     */
    private int configRequestCount = 0;

    private DebugPanelTriggerer debugPanelTriggerrer;

    /**
     * Remembers which cached transaction id checkPendingTransaction sent, so
     * mGetTransactionResultListener clears the matching cache key.
     */
    private boolean pendingFailedTransaction;

    private Uri dataFromIntent;
    private String deepLinkAction;
    private String branchUrlToOpenInWeb;
    /**
     * Parameters of the current deep link; replaced as a whole by the Branch and AppsFlyer
     * callbacks and by obtainDataFromDeepLink, and read by position in proceedToApp and
     * handleRegisterDeepLink.
     */
    private ArrayList<String> deepLinkParams = new ArrayList<>();
    /**
     * Set by handleConfig on a first launch headed for the welcome flow, and consumed once in
     * proceedToApp to report the first-open event.
     */
    private boolean sendApp1stOpenedEvent;
    private InitialStateHelper initialStateHelper;
    private Integer invitedByCustomerId;
    /**
     * Null until checkLastActivity runs; branchReferralInitListener stores referral data unless
     * this equals ACTIVITY_DASHBOARD.
     */
    private ActivityToStart activitytoStart;
    private ReferralSplashData referralSplashData;
    private JalnolixReferral jalnolixReferral;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("SplashActivity", "onCreate()");

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_splash, null, false);
        setContentView(binding.getRoot());

        // Clears traffic data cached by an earlier launch, so only a Branch link handled in this
        // launch can set it again through saveDeeplinkTrafficDataToCache.
        getCacheResolver().commitSerializedObject("deeplink_traffic_data", null);

        // The rest of startup continues from the callback of this asynchronous resolution.
        resolveIsMobileState();
    }

    private void resolveIsMobileState() {
        // Captured before resolution so the callback can tell whether the mode changed since
        // modules were last set up.
        final boolean wasMobile = UiUtils.isMobile(this);

        IsMobileStateUtils.resolveIsMobileState(
            LifecycleOwnerKt.getLifecycleScope(this),
            getResourcesResolver(),
            getCacheResolver(),
            getUtilsResolver(),
            getExternalToolsResolver(),
            isMobile -> {
                // A changed mode means the earlier initialization used the other setting, so
                // modules are set up again before continuing.
                if (wasMobile != isMobile) {
                    reinitializeModules();
                }

                if (isMobile) {
                    proceedToMobileMode();
                } else {
                    proceedToTabletMode();
                }
                return Unit.INSTANCE;
            });
    }

    /**
     * It's needed to reinitialize some modules, when user changed settings regarding supporting
     * tablets after the previous settings have been used for initialization
     */
    private void reinitializeModules() {
        // Passes true here, whereas handleConfig passes false on the normal path.
        getExternalToolsResolver().iterableInitialize(true);

        // Restores the widget provider to its manifest default; tablet mode disables it in
        // runTabletWebViewAndFinish, so returning to mobile mode re-enables it.
        final ComponentName widgetComponentName = new ComponentName(getApplication(), QuameraWidgetProvider.class.getName());
        getPackageManager().setComponentEnabledSetting(
            widgetComponentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }

    private void proceedToMobileMode() {
        // Startup timing begins here; finish(true) later reports the matching success action,
        // while finish(false) paths such as back press and tablet mode do not.
        getExternalToolsResolver().datadogSetRumBusinessAndUserIdAttributes();
        getExternalToolsResolver().datadogStartRumCustomView(DatadogUtils.RumCustomView.SPLASH);
        getExternalToolsResolver().datadogReportRumCustomAction(DatadogUtils.RumCustomAction.STARTUP_START, null);

        // Determine if device is rooted
        RootUtils.determineDeviceRootedState(this);

        UiUtils.setLightStatusBar(this);

        ContextWrapper.changeLocale(this, QuameraApplication.getLocale());

        // Pause auto-display of in-app messages
        IterableUtils.setAutoDisplayPaused(true);

        // A caller can pass request_config false to skip the config download, timer and loading
        // animation and start the app right away.
        final boolean shouldRequestConfig = getIntent().getBooleanExtra("request_config", true);
        // Must run before the config request, because handleConfig and the routing in proceedToApp
        // read activitytoStart.
        checkLastActivity();

        // Get data from push notification or deep link
        if (getIntent().getBooleanExtra("sign_up", false)) {
            deepLinkAction = "get_started";
        } else {
            dataFromIntent = getIntent().getData();
            if (dataFromIntent != null) {
                obtainDataFromDeepLink();
            }
        }

        confViews();

        if (shouldRequestConfig) {
            requestConfig();
            // Clears callbacks left on any earlier handlers before new ones are created for the
            // timer and animation.
            resetHandlers();
            startSplashTimer();
            startLoadingAnimation();
        } else {
            // Config is skipped, so the user data has to be updated here.
            configDone = true;
            timerDone = true;
            getAnalyticsResolver().updateUser();
            startApplication(false);
        }

        getAnalyticsResolver().updateUserPermissionGroupsState(this);
    }

    private void proceedToTabletMode() {
        // The notification permission check is posted through postDelayedAction; the granted and
        // denied callbacks are the same method, so the tablet web view opens whichever way the
        // user answers.
        postDelayedAction(
            () -> PermissionUtils.checkPermissionAndRun(this,
                PermissionGroup.NOTIFICATIONS,
                this::runTabletWebViewAndFinish,
                this::runTabletWebViewAndFinish,
                null,
                true,
                false
            )
        );
    }

    private Unit runTabletWebViewAndFinish() {
        // Disables the home-screen widget provider while in tablet mode without killing the app
        // process.
        final ComponentName widgetComponentName = new ComponentName(getApplication(), QuameraWidgetProvider.class.getName());
        getPackageManager().setComponentEnabledSetting(
            widgetComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        // Passes the launch URI on to the tablet web view.
        NavigationUtilsOld.TabletWebView.startActivity(this, getIntent().getData());
        // Finishes without the startup success report.
        finish(false);
        return Unit.INSTANCE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending timer and animation callbacks so they cannot touch the views or start
        // the app after destruction.
        resetHandlers();
    }

    private void confViews() {
        debugPanelTriggerrer = new DebugPanelTriggerer(this);
        binding.loading.assign();
        // Touches on the loading layout are fed to the debug panel trigger.
        binding.loadingLayout.setOnTouchListener(debugPanelTriggerrer);
    }

    private void gotoNextStepAndFinish() {
        // Stops the splash timer and the loading dots before navigating away.
        resetHandlers();
        binding.loadingLayout.setVisibility(View.GONE);

        // open_login_after_restart is a one-shot flag: it is cleared before opening the login tab,
        // so the next launch takes the normal path.
        boolean openLoginAfterRestart = getCacheResolver().getBoolean("open_login_after_restart", false);
        if (openLoginAfterRestart) {
            getCacheResolver().commitBoolean("open_login_after_restart", false);
            navigateTo(new LoginOrSignUpViewModel.EntryDataObject(new LoginOrSignUpViewModel.EntryDataObject.TabType.Login(null)));
            finish(true);
            return;
        }

        // Referral data comes from the Branch listener; its code and name are cached before the
        // referral splash opens, otherwise the plain welcome screen opens.
        if (referralSplashData != null) {
            getCacheResolver().setString("referrer_code", referralSplashData.getCode());
            getCacheResolver().setString("referrer_name", referralSplashData.getName());
            navigateTo(new ReferralSplashViewModel.EntryDataObject(referralSplashData));
        } else {
            navigateTo(new WelcomeViewModel.EntryDataObject());
        }
        finish(true);
    }

    private boolean isInitDone() {
        // True only after the splash timer, the post-config update check and the analytics consent
        // callback have all completed, in any order.
        return configDone && timerDone && analyticsConsentDone;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2 requests the config again, result code 3 skips it and opens the dashboard
        // for the saved business id; queued delayed requests are cleared first in both cases.
        if (requestCode == 78) {
            if (resultCode == 2) {
                QuameraApplication.getConnectionHandlerAsync().clearDelayedRequests();
                requestConfig();
            } else if (resultCode == 3) {
                QuameraApplication.getConnectionHandlerAsync().clearDelayedRequests();
                startDashboardActivity(initialStateHelper.getBusinessId());
                finish(true);
            }
        } else if (requestCode == 249) {
            // On RESULT_OK the immediate update check runs again with handleStartApplication as
            // its continuation; any other result finishes the activity.
            if (resultCode == Activity.RESULT_OK) {
                AppUpdateUtils.checkUpdate(this, new AppUpdateUtils.Type.Immediate(this::handleStartApplication));
            } else {
                finish(true);
            }
        }
    }

    private void requestConfig() {
        // Requests the config for the cached API country, passed through getNullIfEmpty; the
        // listener hops to the UI thread because it changes activity state.
        ConfigRequest configReq = QuameraApplication.getRetrofit().create(ConfigRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(configReq.get(
                StringJavaUtils.getNullIfEmpty(getCacheResolver().getApiCountry())),
                (RequestResultListener) response -> {
                    runOnUiThread(() -> {
                        // A null response is ignored: it neither counts as an attempt nor
                        // schedules a retry.
                        if (response != null) {
                            configRequestCount++;
                            if (!response.hasException()) {
                                reportConfigDownloadAndClearCounter(false, true);
                                handleConfig((Config) response);
                            } else {
                                // Worked retries: failures 1 and 2 leave the count below 3 and
                                // retry after 2000 ms; the third failure reports the download as
                                // failed and resets the count to 0.
                                if (configRequestCount < MAX_CONFIG_REQEUST_COUNT) {
                                    postDelayedAction(2000, SplashActivity.this::requestConfig);
                                } else {
                                    reportConfigDownloadAndClearCounter(false, false);
                                    // The tag handed to the fallback is the exception class name,
                                    // replaced by the status code and its description when an HTTP
                                    // status was received.
                                    String tag = response.getException().getClass().getName();

                                    if (response.getHttpStatusCode() > 0) {
                                        tag = response.getHttpStatusCode() + " / " + HttpStatusUtils.getHttpStatusCodeDescription(response
                                                .getHttpStatusCode());
                                    }

                                    // Dev servers skip the alternate endpoint and go straight to
                                    // the cached config.
                                    if (QuameraApplication.getAppCache().getSelectedServer().isDev()) {
                                        tryToUseCachedConfig(tag);
                                    } else {
                                        requestAlternateConfig(tag);
                                    }
                                }
                            }
                        }
                    });
                });
    }

    private void requestAlternateConfig(String tag) {
        // Same retry scheme as requestConfig with a freshly reset counter, so up to three more
        // attempts; the tag from the main failure is carried through to tryToUseCachedConfig.
        AlternateConfigRequest alternateConfigRequest = QuameraApplication
                .getRetrofit()
                .create(AlternateConfigRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(alternateConfigRequest.get(
                StringJavaUtils.getNullIfEmpty(getCacheResolver().getApiCountry())),
                (RequestResultListener) response -> {
                    runOnUiThread(() -> {
                        if (response != null) {
                            configRequestCount++;
                            if (!response.hasException()) {
                                reportConfigDownloadAndClearCounter(true, true);
                                handleConfig((Config) response);
                            } else {
                                if (configRequestCount < MAX_CONFIG_REQEUST_COUNT) {
                                    postDelayedAction(2000, () -> requestAlternateConfig(tag));
                                } else {
                                    reportConfigDownloadAndClearCounter(true, false);
                                    tryToUseCachedConfig(tag);
                                }
                            }
                        }
                    });
                });
    }

    private void reportConfigDownloadAndClearCounter(final boolean alternateConfig, final boolean success) {
        if (alternateConfig) {
            getAnalyticsResolver().reportAlternateConfigDownload(success, configRequestCount);
        } else {
            getAnalyticsResolver().reportConfigDownload(success, configRequestCount);
        }

        // Resetting here lets the alternate endpoint start its own count after the main endpoint
        // gives up, and lets a later requestConfig start from zero.
        configRequestCount = 0;
    }

    private void tryToUseCachedConfig(String tag) {
        // With a stored config the app continues as if it had been downloaded; without one the
        // no-connection screen opens with the tag.
        if (QuameraApplication.getConfigWithoutCheck() != null) {
            getAnalyticsResolver().reportConfigFromCacheUsed();
            handleConfig(QuameraApplication.getConfigWithoutCheck());
        } else {
            NavigationUtilsOld.RequestNoConnection.startActivity(SplashActivity.this, false, true, tag);
        }
    }

    /**
     * Continuation of the immediate update check started in handleConfig and onActivityResult;
     * consent checking starts only here, so configDone covers both the config and the update
     * check.
     */
    private Unit handleStartApplication() {
        configDone = true;

        Log.d("SplashActivity", "starting configDone");

        // The consent callback sets the last gate; if the timer has already fired, startup
        // continues from here, otherwise the timer callback starts it.
        AnalyticsConsentUtils.checkConsents(SplashActivity.this, () -> {
            analyticsConsentDone = true;

            if (isInitDone()) {
                startApplication(false);
            }

            return Unit.INSTANCE;
        });

        return Unit.INSTANCE;
    }

    /**
     * Sends the status of a pending POS transaction, if there is one.
     *
     * @return true if a request has been sent
     */
    private boolean checkPendingTransaction() {
        // A value of 0 means nothing is pending; when both ids are positive the failed one takes
        // priority, e.g. failed 0 and success 17 sends PAYMENT_SUCCESS for transaction 17.
        int pendingFailedTransactionId = getCacheResolver().getInt("pending_failed_transaction", 0);
        int pendingSuccessTransactionId = getCacheResolver().getInt("pending_success_transaction", 0);
        if (pendingFailedTransactionId > 0 || pendingSuccessTransactionId > 0) {
            // Kept in a field because the result listener needs it to clear the right cache key.
            pendingFailedTransaction = pendingFailedTransactionId > 0;
            PosTransactionActionRequest posTransactionActionRequest = QuameraApplication
                    .getRetrofit()
                    .create(PosTransactionActionRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    posTransactionActionRequest.post(
                            QuameraApplication.getBusinessId(),
                            pendingFailedTransaction ? pendingFailedTransactionId : pendingSuccessTransactionId,
                            new PosTransactionActionParams(
                                    PosTransactionAction.SET_PAYMENT_STATUS, null,
                                    pendingFailedTransaction ? PosPaymentStatus.PAYMENT_FAILED : PosPaymentStatus.PAYMENT_SUCCESS)
                    ),
                    mGetTransactionResultListener);
            return true;
        }
        return false;
    }

    private void checkLastActivity() {
        // Precedence is dashboard, then business creation, then pre-creation; with no helper or no
        // matching state the welcome flow is used.
        initialStateHelper = QuameraApplication.getInitialStateHelper();

        if (initialStateHelper != null) {
            if (initialStateHelper.isDashboard()) {
                activitytoStart = ActivityToStart.ACTIVITY_DASHBOARD;
            } else if (initialStateHelper.isBusinessCreation()) {
                activitytoStart = ActivityToStart.ACTIVITY_BUSINESS_CREATION;
            } else if (initialStateHelper.isBusinessPreCreation()) {
                activitytoStart = ActivityToStart.ACTIVITY_BUSINESS_PRE_CREATION;
            }
        }
        if (activitytoStart == null) {
            activitytoStart = ActivityToStart.ACTIVITY_WELCOME;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The launch URI is read before AppsFlyer and Branch handling so Branch initializes with
        // it.
        Uri uri = null;
        final Intent intent = getIntent();
        if (intent != null) {
            uri = intent.getData();
            // The branch_force_new_session extra makes Branch start a new session for this intent.
            intent.putExtra("branch_force_new_session", true);
        }

        // Handle AppsFlyer deep links (after the intent's own extra: AppsFlyer's worker thread marks the intent too)
        AppsFlyerLib.getInstance().performOnDeepLinking(getIntent(), this);
        handleAppsFlyerDeepLinks();

        BranchUtils.initialize(this, branchReferralInitListener, uri);
    }

    final private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(final JSONObject referringParams, final BranchError error) {
            // Ignored entirely when Branch reports an error or returns no parameters, leaving
            // earlier deep link data in place.
            if (error == null && referringParams != null) {
                Log.i(TAG, "Deep link data:" + referringParams.toString());

                // The mobile_deeplink value drives both the jalnolix referral check and the action
                // parsing below.
                final String branchIoModuleDeepLink = StringJavaUtils.getNullIfEmpty(referringParams.optString(MOBILE_DEEPLINK));

                if ("jalnolix-referral-signup".equals(branchIoModuleDeepLink)) {
                    final String code = StringJavaUtils.getNullIfEmpty(referringParams.optString("advocate_code"));
                    String name = StringJavaUtils.getNullIfEmpty(referringParams.optString("advocate_name"));

                    // A referral is built only with an advocate code; a missing name falls back to
                    // a localized string resource.
                    if (code != null) {
                        if (name == null) {
                            name = getString(R.string.login_or_sign_up_referral_banner_title_fallback_name);
                        }

                        jalnolixReferral = new JalnolixReferral(
                            code,
                            name
                        );
                    }
                }

                final Pair<String, ArrayList<String>> deepLinkPair = DeeplinkUtils.parseDeeplinkData(branchIoModuleDeepLink);
                DeeplinkUtils.parseDeeplinkExtras(branchIoModuleDeepLink, referringParams);
                // Only a link that parses to a non-null action replaces the current action and
                // params and records traffic data; otherwise data from the URI or AppsFlyer stays.
                if (deepLinkPair.getFirst() != null) {
                    deepLinkParams.clear();
                    deepLinkAction = deepLinkPair.getFirst();
                    deepLinkParams = deepLinkPair.getSecond();
                    Log.d(TAG, "Branch deep link data: " + deepLinkAction);

                    saveDeeplinkTrafficDataToCache(referringParams);
                }

                // Handle link directly to web page
                if (!referringParams.optString(WEB_ONLY).isEmpty()) {
                    branchUrlToOpenInWeb = DeeplinkUtils.parseUrlFromBranchDeeplink(referringParams);
                }

                // Save referrer invitation data for later
                if (!ActivityToStart.ACTIVITY_DASHBOARD.equals(activitytoStart)) {
                    if (!referringParams.optString(INVITED_BY_CUSTOMER).isEmpty()) {
                        invitedByCustomerId = referringParams.optInt(INVITED_BY_CUSTOMER);
                    } else if (!referringParams.optString(REFERRAL_CODE).isEmpty() && !referringParams
                            .optString(REFERRED_BY).isEmpty()) {
                        referralSplashData = new ReferralSplashData(referringParams
                                .optString(REFERRAL_CODE), referringParams.optString(REFERRED_BY), referringParams
                                .optString(REFERRED_BY_PHOTO), referringParams.optString(REFERRAL_REWARD));
                    }
                }
                // Handles whatever action is current, whether it came from this callback or from
                // the URI parsed earlier.
                handleRegisterDeepLink();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Opening once and clearing the URL keeps later resumes from opening the page again.
        if (!StringJavaUtils.isNullOrEmpty(branchUrlToOpenInWeb)) {
            navigateTo(WebViewActivity.EntryDataObject.createForUrl(branchUrlToOpenInWeb));
            branchUrlToOpenInWeb = null;
        }
    }

    /**
     * Handles AppsFlyer deep links.
     */
    private void handleAppsFlyerDeepLinks() {
        DeeplinkUtils.handleAppsFlyerDeeplink((action, params) -> {
            // Empty actions are ignored so AppsFlyer does not wipe data already taken from the URI
            // or Branch.
            if (!StringJavaUtils.isNullOrEmpty(action)) {
                deepLinkParams.clear();
                deepLinkAction = action;
                deepLinkParams = params;
                Log.d(TAG, "AppsFlyer deep link data: " + deepLinkAction);

                handleRegisterDeepLink();
            }
        });
    }

    private void saveDeeplinkTrafficDataToCache(JSONObject referringParams) {
        // Worked example: params with ~feature set to share and neither feature nor any channel
        // key give feature share and channel unknown.
        String feature = StringJavaUtils.isNullOrEmpty(referringParams.optString(BRANCH_FEATURE))
                ? StringJavaUtils.getNullIfEmpty(referringParams.optString("~" + BRANCH_FEATURE))
                : referringParams.optString(BRANCH_FEATURE);

        String channel = StringJavaUtils.isNullOrEmpty(referringParams.optString(BRANCH_CHANNEL))
                ? StringJavaUtils.getNullIfEmpty(referringParams.optString("~" + BRANCH_CHANNEL))
                : referringParams.optString(BRANCH_CHANNEL);

        if (feature == null) {
            feature = BRANCH_UNKNOWN;
        }

        if (channel == null) {
            channel = BRANCH_UNKNOWN;
        }

        // onCreate clears this entry at the start of each launch, so it only holds data from the
        // current one.
        getCacheResolver().commitSerializedObject("deeplink_traffic_data", new DeeplinkTrafficData(feature, channel));
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including those in onStart, see the new intent.
        this.setIntent(intent);
        BranchUtils.reInitialize(this, branchReferralInitListener);
    }

    @Override
    final public void onBackPressedAction() {
        // Leaves without reporting startup success.
        this.finish(false);
    }

    private void resetHandlers() {
        // The null checks cover calls made before the handlers exist, such as onDestroy in tablet
        // mode or when the config is skipped.
        if (splashHandler != null) splashHandler.safeRemoveCallbacksAndMessages();
        if (loadingAnimationHandler != null) loadingAnimationHandler.safeRemoveCallbacksAndMessages();
    }

    private void startSplashTimer() {
        splashHandler = new QuameraHandler();
        // After 3000 ms sets the timer gate; startup begins here only if config, update check and
        // consent have already finished.
        postDelayedAction(LOADING_ANIMATION_DELAY, splashHandler, () -> {
            timerDone = true;

            Log.d("SplashActivity", "starting timerDone");

            if (isInitDone()) {
                startApplication(false);
            }
        });
    }

    private void startLoadingAnimation() {
        loadingAnimationHandler = new QuameraHandler();
        // The loading layout becomes visible only with the first frame, after the same 3000 ms
        // delay as the splash timer.
        postDelayedAction(LOADING_ANIMATION_DELAY, loadingAnimationHandler, loadingAnimationRunnable);
    }

    private void startApplication(final boolean commingBackFromPosOperation) {
        // Skipped once the activity is finishing, so a late timer or listener callback cannot
        // route a second time.
        if (isFinishing()) {
            return;
        }

        // Routing waits until SplashUtils.onEppoReady calls back before proceedToApp runs.
        SplashActivity.this.runOnUiThread(()->
                SplashUtils.onEppoReady(
                        SplashActivity.this,
                        () -> {
                            proceedToApp(commingBackFromPosOperation);
                            return Unit.INSTANCE;
                        }
                )
        );
    }

    private void proceedToApp(boolean commingBackFromPosOperation) {
        Log.d("SplashActivity", "startApplication");

        // When a pending POS status request was sent, routing stops here; its listener calls
        // startApplication(true), which skips this check and routes.
        if (!commingBackFromPosOperation && checkPendingTransaction()) {
        } else {
            runOnUiThread(() -> {

                // Set deep link data in QuameraApplication, so that activities that are launched next
                // are able to get it.
                QuameraApplication.setDeepLinkAction(deepLinkAction);
                QuameraApplication.setDeepLinkParams(deepLinkParams);

                // The deep link values were published above before these adjustments, so later
                // changes to deepLinkAction affect only the routing in this method.
                if ("sign_in".equals(deepLinkAction)) {
                    activitytoStart = ActivityToStart.ACTIVITY_WELCOME;
                }

                // The jalnolix referral is honoured only when the referral type, the feature flag
                // and the parsed referral data all agree; otherwise the action is dropped so the
                // welcome case does no login navigation for it.
                if ("jalnolix-referral-signup".equals(deepLinkAction)) {
                    if (
                        getUtilsResolver().referralUtilsGetType() == ReferralUtils.Type.JALNOLIX
                            && getExternalToolsResolver().featureFlagsGet(FeatureFlags.FEATURE_JALNOLIX_REFERRAL_DISCOUNT)
                            && jalnolixReferral != null
                    ) {
                        getCacheResolver().commitObjectAsJson("jalnolix_referral", jalnolixReferral);
                        activitytoStart = ActivityToStart.ACTIVITY_WELCOME;
                    } else {
                        deepLinkAction = null;
                    }
                }


                if ("switch_to_billing".equals(deepLinkAction)) {
                    QuameraApplication.setFlagInPreferences("switch_to_billing", true);
                    // The first param is parsed as a URI and its discount_code query value stored,
                    // e.g. a query of discount_code=SPRING stores SPRING; without that parameter
                    // null is stored.
                    if (deepLinkParams != null && deepLinkParams.size() > 0) {
                        final String url = deepLinkParams.get(0);
                        if (!StringJavaUtils.isNullOrEmpty(url)) {
                            final Uri uri = Uri.parse(url);
                            final String discountCode = uri.getQueryParameter("discount_code");
                            getCacheResolver().commitString("discount_code", discountCode);
                        }
                    }
                }

                boolean finish = false;
                // For the welcome destination the referral or welcome screen opens and the
                // activity finishes here, before the switch below may also open login or
                // access-token screens for the deep link.
                if (ActivityToStart.ACTIVITY_WELCOME.equals(activitytoStart)) {
                    gotoNextStepAndFinish();
                }

                switch (activitytoStart) {
                    case ACTIVITY_WELCOME:
                        // after_setup passes its first param as the access token; sign_in and
                        // get_started open the login tab, and jalnolix-referral-signup opens the
                        // sign-up tab.
                        if (!StringJavaUtils.isNullOrEmpty(deepLinkAction)) {
                            if (deepLinkAction.equals("after_setup")) {
                                if (deepLinkParams != null && deepLinkParams.size() > 0) {
                                    QuameraApplication.setAccessToken(deepLinkParams.get(0));
                                    NavigationUtilsOld.RequestLogin.startActivityWithAccessToken(SplashActivity.this,
                                            QuameraApplication.getAccessToken());
                                }
                            } else if (deepLinkAction.equals("sign_in") || deepLinkAction.equals("get_started")
                                    || deepLinkAction.equals("jalnolix-referral-signup")) {
                                LoginOrSignUpViewModel.EntryDataObject.TabType tabType = deepLinkAction.equals("jalnolix-referral-signup")
                                        ? LoginOrSignUpViewModel.EntryDataObject.TabType.SignUp.INSTANCE
                                        : new LoginOrSignUpViewModel.EntryDataObject.TabType.Login(null);
                                navigateTo(new LoginOrSignUpViewModel.EntryDataObject(tabType));
                            }
                        }
                        break;
                    case ACTIVITY_DASHBOARD:
                        // Without a saved business id the activity stays open while businesses are
                        // fetched with arguments 1, 1 and null; onBusinessRequestResult opens the
                        // dashboard for the first one returned.
                        if (initialStateHelper.getBusinessId() == null) {
                            BusinessesRequest businessesRequest = QuameraApplication.getRetrofit().create(BusinessesRequest.class);
                            QuameraApplication.getConnectionHandlerAsync().addRequest(businessesRequest.get(
                                    1, 1, null), onBusinessRequestResult);
                        } else {
                            startDashboardActivity(initialStateHelper.getBusinessId());
                            finish = true;
                        }
                        break;
                    case ACTIVITY_BUSINESS_PRE_CREATION:
                        OnBoardingUtils.goToRightStepForBusinessPreCreation(SplashActivity.this, initialStateHelper);
                        finish = true;
                        break;
                    case ACTIVITY_BUSINESS_CREATION:
                        // With no cached business details but a logged-in account, onboarding data
                        // is seeded with that account and saved back to the application before
                        // navigation.
                        if (QuameraApplication.getBusinessDetailsWithoutCheck() == null && QuameraApplication
                                .getLoggedInAccount() != null) {
                            OnBoardingData businessData = new OnBoardingData();
                            businessData.setAccount(QuameraApplication.getLoggedInAccount());
                            initialStateHelper.setOnBoardingData(businessData);
                            QuameraApplication.setInitialStateHelper(initialStateHelper);
                        }
                        OnBoardingUtils.goToRightStepForBusinessCreation(SplashActivity.this);
                        finish = true;
                        break;
                    default:
                        startDashboardActivity(initialStateHelper.getBusinessId());
                        finish = true;
                        break;
                }
                // The customer invitation is applied only off the dashboard path, and only with a
                // config whose isReferralC2BEnabled is true.
                if (!ActivityToStart.ACTIVITY_DASHBOARD.equals(activitytoStart) && invitedByCustomerId != null && QuameraApplication
                        .getConfigWithoutCheck() != null && QuameraApplication.getConfigWithoutCheck().isReferralC2BEnabled()) {
                    getAnalyticsResolver().updateUserFromCustomerInvitation();
                    QuameraApplication.setInvitedByCustomerId(invitedByCustomerId);
                }

                // Cleared before reporting so the first-open event goes out at most once per
                // activity instance.
                if (sendApp1stOpenedEvent) {
                    sendApp1stOpenedEvent = false;
                    getAnalyticsResolver().reportApp1stOpened();
                }

                // The welcome path finishes inside gotoNextStepAndFinish and the dashboard fetch
                // path finishes in its listener, so finish stays false for them.
                if (finish) {
                    finish(true);
                }
            });
        }
    }

    private void startDashboardActivity(final int businessId) {
        NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(SplashActivity.this, businessId, true);
    }

    @Override
    protected boolean onApplyWindowInsetTop(final int topInset) {
        return true;
    }

    private void handleConfig(final Config config) {
        // Applies the config first; everything below runs the same whether it was downloaded or
        // taken from the cache.
        BasicResponsesUtils.handleObtainedConfig(config);

        String apiCountry = QuameraApplication.getApiCountry();

        // The first-launch flag defaults to true and is cleared at once, so this block runs only
        // until the cached flag is set.
        if (getCacheResolver().getBoolean("is_first_launch", true)) {
            getCacheResolver().commitBoolean("is_first_launch", false);

            if (ActivityToStart.ACTIVITY_WELCOME.equals(activitytoStart)) {
                // Case-insensitive match, e.g. US or us schedules the two-day registration
                // reminder; other or empty countries do not.
                if (!StringJavaUtils.isNullOrEmpty(apiCountry) && "us"
                        .toLowerCase(Locale.ENGLISH)
                        .equals(apiCountry.toLowerCase(Locale.ENGLISH))) {
                    LocalAlarmsReceiver.scheduleRegistrationNotificationForTwoDays(SplashActivity.this);
                }

                sendApp1stOpenedEvent = true;
            }
        }

        getExternalToolsResolver().iterableInitialize(false);
        NethoneUtils.init(QuameraApplication.getInstance());
        // The update check continues into handleStartApplication, which sets configDone and starts
        // the consent check.
        AppUpdateUtils.checkUpdate(this, new AppUpdateUtils.Type.Immediate(this::handleStartApplication));
        getAnalyticsResolver().updateUser();
    }

    private final Runnable loadingAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            // Each frame draws loadingAnimationStep dots: 0, 1, 2, 3 and then 0 again, one frame
            // every 500 ms.
            binding.loadingLayout.setVisibility(View.VISIBLE);

            StringBuilder dots = new StringBuilder();
            for (int step = 0; step < loadingAnimationStep; step++) {
                dots.append(".");
            }

            binding.loadingProgress.setText(dots.toString());

            if (loadingAnimationStep >= 3) {
                loadingAnimationStep = 0;
            } else {
                loadingAnimationStep++;
            }
            // Reposting on loadingAnimationHandler lets resetHandlers stop the loop.
            postDelayedAction(LOADING_ANIMATION_STEP, loadingAnimationHandler, this);
        }
    };


    private void obtainDataFromDeepLink() {
        // Worked example: a URI with host register, path segments salon and west, and query a=1
        // gives action register and params salon, west and ?a=1; the query is kept encoded and is
        // always last.
        deepLinkAction = dataFromIntent.getHost();
        deepLinkParams = new ArrayList<>();
        deepLinkParams.addAll(dataFromIntent.getPathSegments());
        if (!StringJavaUtils.isNullOrEmpty(dataFromIntent.getEncodedQuery())) {
            if (deepLinkParams == null) {
                deepLinkParams = new ArrayList<>();
            }
            deepLinkParams.add("?" + dataFromIntent.getEncodedQuery());
        }

        Log.d("SplashActivity", "Deep link action: " + deepLinkAction);

        for (int position = 0; position < deepLinkParams.size(); position++) {
            Log.d("SplashActivity", "Deep link param " + (position + 1) + ": " + deepLinkParams
                    .get(position));
        }

        handleRegisterDeepLink();
    }

    private void handleRegisterDeepLink() {
        // The first param becomes the primary category only if none is cached yet, so a later link
        // cannot overwrite it.
        if ("register".equals(deepLinkAction)) {
            if (deepLinkParams != null && deepLinkParams.size() > 0 && StringJavaUtils
                    .isNullOrEmpty(getCacheResolver().getString("primary_category_internal_name"))) {
                getCacheResolver().commitString("primary_category_internal_name", deepLinkParams.get(0));
            }
        }
    }

    private final RequestResultListener onBusinessRequestResult = response -> runOnUiThread(() -> {
        // The progress dialog is hidden whatever the outcome; a failure shows a toast and leaves
        // the activity on the splash screen, as does an empty business list.
        hideProgressDialog();

        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(SplashActivity.this, response);
            } else {
                BusinessesResponse businessesResponse = (BusinessesResponse) response;

                List<Business> businessList = businessesResponse.getBusinesses();
                // The total count from the response is cached even when the returned list is
                // empty.
                getCacheResolver().commitInt("businesses_count", businessesResponse.getBusinessesCount());
                if (businessList != null && businessList.size() > 0) {
                    int businessId = businessList.get(0).getId();
                    startDashboardActivity(businessId);
                    finish(true);
                }
            }
        }
    });

    private RequestResultListener mGetTransactionResultListener = response -> runOnUiThread(() -> {
        if (response != null) {
            if (response.hasException()) {
                // An HTTP 400 clears the pending id just like a success, while other failures keep
                // it for a later launch; routing continues either way through
                // startApplication(true).
                if (response.getHttpStatusCode() == 400) {
                    if (pendingFailedTransaction) {
                        getCacheResolver().setInt("pending_failed_transaction", 0);
                    } else {
                        getCacheResolver().setInt("pending_success_transaction", 0);
                    }
                }
            } else {
                if (pendingFailedTransaction) {
                    getCacheResolver().setInt("pending_failed_transaction", 0);
                } else {
                    getCacheResolver().setInt("pending_success_transaction", 0);
                }
            }

        }
        startApplication(true);
    });

    /**
     * Finishes activity with/without reporting performance data to RUM agent.
     */
    private void finish(final boolean reportPerformanceData) {
        // Success is reported only when the caller passes true, matching the STARTUP_START action
        // sent in proceedToMobileMode.
        if (reportPerformanceData) {
            getExternalToolsResolver().datadogReportRumCustomAction(DatadogUtils.RumCustomAction.STARTUP_SUCCESS, null);
        }
        this.finish();
    }
}
