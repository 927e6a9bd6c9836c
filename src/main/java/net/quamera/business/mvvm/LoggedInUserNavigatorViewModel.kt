/*
 * Decides, right after login, which blocking screen, prompt or splash a business user sees before
 * reaching the main app, or finishes with a result when none applies. start() loads cached
 * business details and config, then fetches billing settings and walkthroughs. It then tries a
 * fixed list of synchronous checks, and the first check that matches navigates away. If none
 * matches, it runs a chain of network-backed steps, where each step either navigates or calls its
 * callback to hand control to the next. Screens opened here report back through beBackWithData,
 * which mostly ends in finish(), and state gathered along the way leaves in ExitDataObject.
 */
package net.quamera.business.mvvm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.billing.BillingGrantAccessIfPossibleRequest
import net.quamera.business.lib.connection.request.business.billing.BillingSettingsRequest
import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsWalkthroughRequest
import net.quamera.business.lib.connection.request.business.boost.BoostOverdueRequest
import net.quamera.business.lib.connection.request.business.calendarsplash.CalendarSplashRequest
import net.quamera.business.lib.connection.request.business.consents.ConsentsRequest
import net.quamera.business.lib.connection.request.business.ecommerce.EcommerceConfigRequest
import net.quamera.business.lib.connection.request.business.firestore.FirestoreConfigRequest
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.request.business.invoice.InvoiceDetailsRequest
import net.quamera.business.lib.connection.request.business.jumpstart.JumpstartRequest
import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest
import net.quamera.business.lib.connection.request.business.walkthrough.WalkthroughRequest
import net.quamera.business.lib.connection.response.business.billing.BillingSettingsResponse
import net.quamera.business.lib.connection.response.business.billing.BoostOverdueResponse
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.lib.data.business.billing.SwitchToBilling
import net.quamera.business.lib.data.business.booksygiftcards.QuameraGiftCardsWalkthroughParams
import net.quamera.business.lib.data.business.calendarsplash.CalendarSplash
import net.quamera.business.lib.data.business.consents.Consent
import net.quamera.business.lib.data.business.jumpstart.JumpstartAction
import net.quamera.business.lib.data.business.jumpstart.JumpstartParams
import net.quamera.business.lib.data.business.jumpstart.JumpstartStatus
import net.quamera.business.lib.data.business.jumpstart.JumpstartViewedFlag
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.walkthrough.Walkthrough
import net.quamera.business.mvvm.accountdeletion.AccountDeletionViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.billing.BoostBillingStatusViewModel
import net.quamera.business.mvvm.booksygiftcards.QuameraGiftCardsWalkthroughDialogViewModel
import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel
import net.quamera.business.mvvm.booksypay.QuameraPayMarketingViewModel
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusViewModel
import net.quamera.business.mvvm.consents.ConsentViewModel
import net.quamera.business.mvvm.consents.WebViewConsentViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.ecommerce.EcommerceHintViewModel
import net.quamera.business.mvvm.ecommerce.EcommerceViewModel
import net.quamera.business.mvvm.importinvite.ImportAndInvitePromptViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingVisibilityErrorViewModel
import net.quamera.business.mvvm.payments.CancellationWindowUpdateSplashViewModel
import net.quamera.business.mvvm.payments.PaymentFeatureStatusViewModel
import net.quamera.business.mvvm.premiumservices.PeakHoursDaysViewModel
import net.quamera.business.mvvm.privacy.PrivacySettingsViewModel
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.mvvm.staffers.StaffersViewModel
import net.quamera.business.mvvm.stripe.taptopay.PaymentsSplashViewModel
import net.quamera.business.mvvm.subscription.SubscriptionHardSwitchOfflineMigrationViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughIntroViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BoostWarningUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.DeeplinkUtils
import net.quamera.business.utils.IterableUtils
import net.quamera.business.utils.JumpstartUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.extensions.BooleanUtils
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.utils.BackgroundSimpleParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.IndicatorType
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * View model that decides, when user is logged in, which flow should be shown first - for example business blocked
 * status because of failed payments, consents or walkthroughs.
 */
class LoggedInUserNavigatorViewModel : BaseViewModel<LoggedInUserNavigatorViewModel.EntryDataObject>() {

    /**
     * Queue filled by requestGetAndHandleConsents. navigateToConsent removes and shows the head
     * one item at a time, so each queued consent is shown at most once per navigator run.
     */
    private val consents = mutableListOf<Consent>()
    /**
     * Stays false until the timer launched in start() expires, so back presses during the first
     * FORCE_FINISH_ENABLE_TIMER milliseconds are ignored.
     */
    private var forceFinishEnabled: Boolean = false
    /**
     * Set only when the billing settings request succeeds. It stays null when subscription access
     * is missing or the request fails, and then isOfflineMigrationAllowed() returns false and the
     * discount fields passed to the offline migration screen are null.
     */
    private var billingSettingsResponse: BillingSettingsResponse? = null
    /**
     * Filled by requestGetWalkthroughs only when the response says the walkthrough should show and
     * it has an internal name. startWalkthroughs() at the end of the chain depends on that request
     * having run first.
     */
    private var startWalkthroughsFunction: (() -> Unit)? = null
    /**
     * Set by requestJumpstartIfNeeded for a completed challenge whose reward modal is not yet
     * flagged as viewed, and invoked by startJumpstartRewardModal().
     */
    private var startJumpstartRewardModalFunction: (() -> Unit)? = null
    /**
     * Kept from requestGetAndShowEcommerceHint so that an OK result from the hint screen can reuse
     * the same URLs without a second request.
     */
    private var ecommerceConfigResponse: EcommerceConfigResponse? = null

    /**
     * Assigned at the top of start() from the cache. start() returns before any other step when
     * this cannot be assigned, so every later method can read it.
     */
    internal lateinit var businessDetails: BusinessDetails
    /**
     * Read by requestQuameraGiftCardsWalkthrough for the gift cards switch. It is assigned
     * together with businessDetails and follows the same rule.
     */
    private lateinit var config: Config

    /**
     * Taken from the walkthrough response and replaced by whatever WalkthroughIntroViewModel hands
     * back. finish() always passes its current value to the caller.
     */
    internal var walkthrough: Walkthrough? = null
    /**
     * Set when the gift cards walkthrough response carries an appointment id, and cleared when the
     * user chooses to skip. It is passed out in finish().
     */
    internal var quameraGiftCardsWalkthroughAppointmentId: Int? = null

    /**
     * Routes the result of each screen this navigator opened. Most results end the navigator, so a
     * screen opened mid-chain stops the remaining steps of start(). Consent screens instead show
     * the next queued consent, and once the queue is empty they finish rather than resuming the
     * chain. A few OK results open one more screen.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is BusinessBlockingStatusViewModel.ExitDataObject -> {
                // Blocking status screens report OK when business details may have changed, so in
                // that case the caller is asked to refresh them.
                finish(refreshBusinessDetails = data.isResultOk())
            }
            is PaymentFeatureStatusViewModel.ExitDataObject -> {
                finish()
            }
            is OnlineBookingVisibilityErrorViewModel.ExitDataObject -> {
                // Without an OK result, both targets are skipped and the navigator finishes. With
                // OK, goToServices is checked before goToStaffers, so a result with both set opens
                // services.
                if (data.isResultOk()) {
                    when {
                        data.goToServices -> {
                            // The feature flag chooses between the combined services-and-add-ons
                            // screen and the services activity. Both are opened through
                            // navigateWithDelayTo.
                            val servicesEntryDataObject = if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
                                ServicesAndAddOnsViewModel.EntryDataObject()
                            } else {
                                ServicesActivity.EntryDataObject()
                            }
                            navigateWithDelayTo(servicesEntryDataObject)
                        }
                        data.goToStaffers -> navigateWithDelayTo(
                            StaffersViewModel.EntryDataObject(mode = StaffersViewModel.Mode.BUSINESS)
                        )
                        else -> finish()
                    }
                } else {
                    finish()
                }
            }
            is OnlineBookingViewModel.ExitDataObject -> {
                // Leaving the online booking screen always requests a refresh, whatever its
                // result.
                finish(refreshBusinessDetails = true)
            }
            is ConsentViewModel.ExitDataObject -> navigateToConsent { finish() }
            is WebViewConsentViewModel.ExitDataObject -> navigateToConsent { finish() }
            is WalkthroughIntroViewModel.ExitDataObject -> {
                // Keeps the walkthrough returned by the intro screen so that finish() passes it to
                // the caller.
                walkthrough = data.walkthrough
                finish()
            }
            is EcommerceHintViewModel.ExitDataObject -> {
                // Only an OK result leads anywhere. With the tabs flag, the stored config must
                // exist and report all URLs available before the store tab opens. Without the
                // flag, a front-desk link is built from ecommerceUrl and a freshly requested auth
                // token, then opened in a web view.
                if (data.isResultOk()) {
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE_TABS)) {
                        // Copied to a local value so the null check smart-casts, because the
                        // mutable property itself cannot be smart-cast.
                        val ecommerceConfigResponseDefensive = ecommerceConfigResponse
                        if (ecommerceConfigResponseDefensive != null) {
                            if (ecommerceConfigResponseDefensive.areAllUrlsAvailable()) {
                                navigateTo(
                                    EcommerceViewModel.EntryDataObject(
                                        ecommerceConfigResponse = ecommerceConfigResponseDefensive,
                                        startTab = EcommerceViewModel.Tab.STORE
                                    )
                                )
                            } else {
                                finish()
                            }
                        } else {
                            finish()
                        }
                    } else {
                        // Every failure here ends the navigator: a token error runs onTokenError,
                        // and a link expression that yields null falls through the elvis to
                        // finish().
                        UrlHelper.requestAuthTokenAndHandle(
                            viewModel = this,
                            onTokenObtained = { token ->
                                UrlHelper.constructLinkForFrontdesk(ecommerceConfigResponse?.ecommerceUrl, token)?.letNotEmpty {
                                    navigateTo(WebViewActivity.EntryDataObject.createForUrl(it))
                                } ?: finish()
                            },
                            onTokenError = { finish() }
                        )
                    }
                } else {
                    finish()
                }
            }
            is QuameraGiftCardsWalkthroughDialogViewModel.ExitDataObject -> {
                // OK keeps the gift cards appointment id set so finish() passes it out. Any other
                // result opens a confirmation dialog before the id can be dropped.
                if (data.isResultOk()) {
                    finish()
                } else {
                    navigateToQuameraGiftCardsWalkthroughConfirmDialog()
                }
            }
            is PrivacySettingsViewModel.ExitDataObject -> {
                // Same refresh rule as the blocking status screens: an OK result from privacy
                // settings asks the caller to refresh business details.
                finish(refreshBusinessDetails = data.isResultOk())
            }
            is ConfirmDialogViewModel.ExitDataObject -> {
                // Any confirm dialog result, whichever button was pressed, ends the navigator 300
                // milliseconds later. The Int constant is converted with toDuration so delay
                // receives a Duration.
                viewModelScope.launch {
                    delay(CONFIRM_DIALOG_NAVIGATION_DELAY.toDuration(DurationUnit.MILLISECONDS))
                    finish()
                }
            }
            else -> finish()
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Results from legacy screens end the navigator; the request code, result code and payload
        // are not inspected.
        finish()
    }

    /**
     * Back press finishes the navigator only after [FORCE_FINISH_ENABLE_TIMER] has passed since [start]
     */
    private fun onForceFinish() {
        // Example: a back press 3 seconds after start() is dropped, while one pressed after 8
        // seconds finishes with refreshBusinessDetails false.
        if (forceFinishEnabled) {
            finish()
        }
    }

    override fun backPressed() {
        onForceFinish()
    }

    /**
     * Starts the process of initialization of features that are available to user and shows right modals that may block
     * user from further navigation until he takes more actions
     */
    override fun start(data: EntryDataObject) {
        // Missing cached details, details whose id is not more than zero, and a missing config are
        // handled alike. Each ends the navigator with a refresh request and returns before the
        // force-finish timer or any request starts.
        val savedBusinessDetails = cacheResolver.getBusinessDetails()
        // without saved business details and config the navigator cannot continue
        (if (savedBusinessDetails?.id.isMoreThanZero()) savedBusinessDetails else null)
            .safeLet(cacheResolver.getConfig()) { details, savedConfig ->
                businessDetails = details
                config = savedConfig
            } ?: run {
            finish(refreshBusinessDetails = true)
            return
        }

        // Launched in viewModelScope, so the timer is cancelled together with the view model.
        viewModelScope.launch {
            delay(FORCE_FINISH_ENABLE_TIMER)
            forceFinishEnabled = true
        }

        // One-time setup runs only on a first start. Later starts skip it, and they also skip
        // consents, which check the same flag.
        if (data.firstStart) {
            configureFirstStart()
        }

        // User analytics and RUM business attributes are updated on every start, before any
        // request is made.
        analyticsResolver.updateUser()
        externalToolsResolver.datadogSetRumBusinessAndUserIdAttributes()

        // Mandatory data comes first because the checks after it read it: billing settings feed
        // the offline migration decisions, and walkthroughs feed startWalkthroughs().
        requestMandatoryDataForFurtherNavigationOrExitDataObject {
            // The checks are in priority order and short-circuit, because each returns true right
            // after it navigates, so only the first match opens a screen. Example: for a blocked
            // business on its GDPR first run, only the blocking screen opens and the privacy
            // settings check is never evaluated.
            if (!navigateToAccountDeletionWarning()
                && !navigateToBusinessBlockedStatus(data.deepLinkAction)
                && !navigateToBusinessTrialStatus()
                && !navigateToPrivacySettings()
                && !navigateToImportInviteCustomer()
                && !navigateToHardOfflineMigrationPopup()
                && !handleDeepLinks(data.deepLinkAction, data.deepLinkParams)
            ) {
                // Each step below either navigates, which ends the chain because the returning
                // screen is handled in beBackWithData, or calls its lambda so the next step runs.
                // A request error always continues to the next step.
                requestAndHandleInvoiceDetailsUpdate {
                    requestGetAndHandleConsents(data.firstStart) {
                        requestGetAndHandleBoostOverdue {
                            requestNotificationListAndNavigateToContextualPromptIfNeeded {
                                requestGetAndHandleSplash {
                                    requestGetAndShowEcommerceHint {
                                        requestQuameraGiftCardsWalkthrough {
                                            requestJumpstartIfNeeded {
                                                // Reached only when every step continued. A pending
                                                // walkthrough takes precedence, then a pending
                                                // Jumpstart reward. Otherwise in-app notifications
                                                // are resumed after a delay and the navigator
                                                // finishes without a refresh.
                                                if (!startWalkthroughs() && !startJumpstartRewardModal()) {
                                                    resumeIterableInAppNotifications()
                                                    finish()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method should contain one-time code blocks depending on mechanisms such as push or deeplinks
     */
    private fun configureFirstStart() {
        // The Firestore repository needs a remote config fetched first, so that request is made
        // only behind the provider flag.
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PROVIDER_FIRESTORE)) {
            requestFirestoreConfigAndStart()
        }

        // Push registration runs on every first start, independent of feature flags.
        externalToolsResolver.fcmRegister()

        // Certification settings are fetched only when the cached API country equals "fr". The
        // response is written to the cache and not used for navigation.
        if (cacheResolver.getApiCountry() == "fr") {
            requestGetFrenchCertificationSettings()
        }

        // A pending billing switch is kept as a cached flag, which requestPostSwitchToBilling
        // consumes.
        if (cacheResolver.getFlag("switch_to_billing")) {
            requestPostSwitchToBilling()
        }

        // Registration needs the account email, so it is skipped when there is no logged-in
        // account.
        cacheResolver.getLoggedInAccount()?.let {
            externalToolsResolver.iterableRegisterForIterablePushAndEmail(it.email)
        }
        // The active staffers count is sent as text, for example "3", as the salon size attribute.
        externalToolsResolver.datadogAddRumGlobalAttribute(
            rumGlobalAttribute = DatadogUtils.RumGlobalAttribute.SALON_SIZE,
            value = businessDetails.activeStaffersCount.toString()
        )
        // Deep links from in-app messages go through the same handler as the entry data's deep
        // link, without params, and plain URLs open in the app's web view.
        externalToolsResolver.iterableSetUriHandler(object : IterableUtils.UriHandler {
            override fun handleDeepLink(deepLink: String?) {
                DeeplinkUtils.handleDeepLink(
                    this@LoggedInUserNavigatorViewModel,
                    deepLink,
                    null,
                    resourcesResolver,
                    cacheResolver,
                    localizationHelperResolver,
                    utilsResolver,
                    externalToolsResolver,
                )
            }

            override fun openWebView(url: String) {
                navigateTo(WebViewActivity.EntryDataObject.createForUrl(url))
            }
        })

        requestGetHints()
    }

    private fun requestGetHints() {}

    /**
     * Gets remote config data required for firestore and uses it to initialize firestore repository caching mechanism
     */
    private fun requestFirestoreConfigAndStart() {
        // No error handler is passed, so a failed config request leaves the repository unstarted
        // and has no effect on navigation.
        resolve(
            getRequestEndpoint(FirestoreConfigRequest::class.java).generateConfig(),
            onSuccess = { response ->
                firestoreResolver.start(
                    businessId = cacheResolver.getBusinessId(),
                    loggedInUser = cacheResolver.getLoggedInAccount(),
                    currentStaffer = cacheResolver.getCurrentStaffer(),
                    configResponse = response
                )
            }
        )
    }

    /**
     * Requests for french certification settings
     */
    private fun requestGetFrenchCertificationSettings() {
        // The software name and version are written only when certification is enabled. When it is
        // disabled, only the false flag is written.
        resolve(
            getRequestEndpoint(FrenchCertificationRequest::class.java).getSettings(businessDetails.id),
            onSuccess = { response ->
                cacheResolver.setFlag("french_certification_enabled", response.frenchCertificationEnabled)
                if (response.frenchCertificationEnabled) {
                    cacheResolver.setString("french_certification_software_name", response.softwareName)
                    cacheResolver.setString("french_certification_software_version", response.softwareVersion)
                }
            }
        )
    }

    /**
     * Requests for access to billing and clears the cached switch flag and discount code
     */
    private fun requestPostSwitchToBilling() {
        // The response is ignored. The discount code is read from the cache at the moment the
        // request is built.
        resolve(
            getRequestEndpoint(BillingGrantAccessIfPossibleRequest::class.java).post(
                businessDetails.id,
                BooleanUtils.toInt(true),
                SwitchToBilling(
                    discountCode = cacheResolver.getString("discount_code")
                ),
            ),
            onSuccess = { }
        )
        // The flag and discount code are cleared in the same call, regardless of the request's
        // outcome, so the switch is requested once per stored flag.
        cacheResolver.setFlag("switch_to_billing", false)
        cacheResolver.setString("discount_code", "")
    }

    /**
     * In here we request data needed for further navigation (billing settings and walkthroughs)
     */
    private fun requestMandatoryDataForFurtherNavigationOrExitDataObject(callback: () -> Unit) {
        // Walkthroughs are requested only after billing settings settle, whether by success or
        // error. The callback therefore runs once both have finished.
        requestGetBillingSettings {
            requestGetWalkthroughs(callback = callback)
        }
    }

    /**
     * Requests for billing settings if authorized user has access to subscription feature
     */
    private fun requestGetBillingSettings(callback: () -> Unit) {
        // Without subscription access the request is skipped and billingSettingsResponse stays
        // null. An error also just continues.
        if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)) {
            resolve(
                getRequestEndpoint(BillingSettingsRequest::class.java).get(businessDetails.id),
                onSuccess = { response ->
                    billingSettingsResponse = response
                    callback()
                },
                onError = { callback() }
            )
        } else {
            callback()
        }
    }

    /**
     * Requests for walkthroughs if authorized user has access to walkthroughs feature
     */
    private fun requestGetWalkthroughs(callback: () -> Unit) {
        // Same pattern as billing: missing access or an error leaves startWalkthroughsFunction
        // null, and the callback still runs.
        if (AccessLevelUtils.Feature.WALKTHROUGHS_AND_PROFILE_SETUP.isAccessible(cacheResolver)) {
            resolve(
                getRequestEndpoint(WalkthroughRequest::class.java).getAvailableWalkthrough(businessId = businessDetails.id),
                onSuccess = { response ->
                    walkthrough = response.data?.walkthrough
                    if (response.data?.display?.shouldShow == true && walkthrough?.internalName != null) {
                        // The stored lambda reads the walkthrough property when it is invoked, not
                        // when it is stored. A walkthrough replaced in between is the one opened,
                        // and if the property became null nothing opens.
                        startWalkthroughsFunction = {
                            walkthrough?.let { navigateTo(WalkthroughIntroViewModel.EntryDataObject(it)) }
                        }
                    }
                    callback.invoke()
                },
                onError = { callback.invoke() }
            )
        } else {
            callback.invoke()
        }
    }

    /**
     * Displays Account Deletion Warning Splash, if business is deleted - meaning provided logged in user belongs to a Business set for deletion
     */
    private fun navigateToAccountDeletionWarning(): Boolean {
        // All three conditions must hold: the feature flag, a deletion request on the business,
        // and account deletion access.
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ACCOUNT_DELETION_VIEWS)
            && businessDetails.deletionRequested
            && AccessLevelUtils.Feature.ACCOUNT_DELETION.isAccessible(cacheResolver)
        ) {
            navigateTo(AccountDeletionViewModel.EntryDataObject(pathType = AccountDeletionViewModel.PathType.WARNING_LOGGED_IN))
            return true
        }
        return false
    }

    /**
     * Navigates to blocked or warning blocked status if it should be shown according to business status and business details
     */
    private fun navigateToBusinessBlockedStatus(deepLickAction: String?): Boolean {
        // With "support" as the deep link action, the blocking screens open with their support
        // option enabled. Trial-blocked businesses get the trial variant. Every other blocked
        // status gets the general screen, which also receives whether billing settings allow
        // offline migration.
        if (BusinessUtils.isBusinessInBlockedStatus(businessDetails)) {
            val enableFAQButton = deepLickAction == "support"
            if (businessDetails.status == BusinessStatus.TRIAL_BLOCKED) {
                navigateTo(BusinessBlockingStatusTrialViewModel.EntryDataObject(openSupport = enableFAQButton))
            } else {
                navigateTo(
                    BusinessBlockingStatusViewModel.EntryDataObject(
                        offlineMigrationAllowed = isOfflineMigrationAllowed(),
                        openSupport = enableFAQButton
                    )
                )
            }
            return true
        }
        return false
    }

    /**
     * Navigates to trial if it should be shown according to business status
     */
    private fun navigateToBusinessTrialStatus(): Boolean {
        // Remaining days are counted from now to the trial end. Example: a trial ending in 3 days
        // gives 3, which is within TRIAL_END_REMAINING_DAYS_TO_SHOW_BLOCKING_STATUS (4), so the
        // screen can show if the shared blocking timestamp is at least 24 hours old.
        val currentDate = localizationHelperResolver.getCalendarInstance().time
        val remainingDays = localizationHelperResolver.daysBetween(currentDate, businessDetails.trialTillAsDate)

        val shouldShowTrial = remainingDays <= TRIAL_END_REMAINING_DAYS_TO_SHOW_BLOCKING_STATUS &&
                hoursSinceLastBlockingStatusModalWasShownPassed()

        // Only TRIAL status with subscription access qualifies. This check reads the shared
        // blocking timestamp but does not write it.
        if (businessDetails.status == BusinessStatus.TRIAL
            && AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)
            && shouldShowTrial
        ) {
            navigateTo(BusinessBlockingStatusTrialViewModel.EntryDataObject())
            return true
        }
        return false
    }

    /**
     * For owners who are in GDPR for the first time we redirect to Settings > Privacy Modal before doing anything in the app
     */
    private fun navigateToPrivacySettings(): Boolean {
        // Requires both GDPR privacy settings access and the business's first-run flag.
        val canNavigate = BusinessUtils.isPrivacySettingsAccessibleForGDPR(cacheResolver)
                && businessDetails.isGDPRFirstRun
        if (canNavigate) {
            navigateTo(PrivacySettingsViewModel.EntryDataObject())
            return true
        }
        return false
    }

    /**
     * Displays Import and Invite after Onboarding Splash, if user logs in first time
     */
    private fun navigateToImportInviteCustomer(): Boolean {
        // Requires the import-invite access level, marketplace visibility and the cached
        // first-login flag.
        if (AccessLevelUtils.Feature.IMPORT_INVITE_AFTER_FIRST_LOGIN.isAccessible(cacheResolver)
            && businessDetails.isVisibleInMarketplace
            && cacheResolver.getFlag("first_login")
        ) {
            // The flag is cleared before navigating, so the prompt appears once per stored flag.
            cacheResolver.setFlag("first_login", false)
            navigateTo(ImportAndInviteEntryDataObject(false, false, "onboarding_staffer"))
            return true
        }
        return false
    }

    /**
     * The modal is shown again only after [SUBSCRIPTION_HARD_OFFLINE_MIGRATION_DIALOG_HOURS_INTERVAL] hours since it was last shown
     */
    private fun navigateToHardOfflineMigrationPopup(): Boolean {
        // Requires subscription access, offline migration allowed by billing settings, and an
        // OFFLINE payment source.
        val hardSwitchCondition = AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver) &&
                isOfflineMigrationAllowed() &&
                businessDetails.paymentSource == PaymentSource.OFFLINE
        if (hardSwitchCondition
            && hoursSinceLastHardOfflineMigrationModalWasShownPassed()
        ) {
            // The timestamp is stored before navigating. Example: if the modal was shown 3 hours
            // ago, 3 is below the 4-hour interval, so the check fails; after 4 hours it passes.
            saveShownTimestamp("hard_offline_migration_popup_last_shown")
            // Without billing settings, the discount offer is hidden and the percent, period and
            // lockout counter are all null.
            val showPromoCode = billingSettingsResponse?.showOfflineMigrationDiscountOffer ?: false
            navigateTo(
                SubscriptionHardSwitchOfflineMigrationViewModel.EntryDataObject(
                    showDiscountOffer = showPromoCode,
                    discountOfferPercent = billingSettingsResponse?.offlineMigrationDiscountOfferPercent,
                    discountOfferPeriod = billingSettingsResponse?.offlineMigrationDiscountOfferPeriod,
                    lockoutCounter = billingSettingsResponse?.offlineMigrationLockoutCounter
                )
            )
            return true
        }
        return false
    }

    /**
     * The request is skipped once the visited flag is set. Otherwise it fetches NEW notifications
     * and opens the import-and-invite prompt when one of them targets the first-customer-booking
     * prompt. No match, a null list or an error continues the chain.
     */
    internal fun requestNotificationListAndNavigateToContextualPromptIfNeeded(callback: () -> Unit) {
        if (cacheResolver.getFlag("contextual_prompt_after_first_customer_booking_visited")) {
            callback.invoke()
            return
        }
        resolve(
            getRequestEndpoint(NotificationListRequest::class.java).get(
                getBusinessId(),
                NotificationStatus.NEW,
                null,
                1,
                1000
            ),
            onSuccess = { response ->
                response.notifications?.find {
                    it.targetType == TargetType.CONTEXTUAL_PROMPT_AFTER_FIRST_CUSTOMER_BOOKING
                }
                    ?.let {
                        navigateTo(ImportAndInvitePromptViewModel.EntryDataObject())
                    }
                    ?: callback.invoke()
            },
            onError = { callback.invoke() },
        )
    }

    //region Deep Links
    private fun handleDeepLinks(deepLinkAction: String?, deepLinkParams: List<String>?): Boolean {
        // Returns the handler's own result, so a handled link stops the check list in start() the
        // same way any other navigation does.
        return DeeplinkUtils.handleDeepLink(
            this,
            deepLinkAction,
            deepLinkParams,
            resourcesResolver,
            cacheResolver,
            localizationHelperResolver,
            utilsResolver,
            externalToolsResolver,
        )
    }
//endregion

    private fun requestAndHandleInvoiceDetailsUpdate(callback: () -> Unit) {
        // The request is made only for post-paid, non-blocked businesses billed by QUAMERA_BILLING,
        // with the flag on and access granted.
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_FORCE_CONFIRM_BILLING_INVOICE_DATA) &&
            businessDetails.paymentSource == PaymentSource.QUAMERA_BILLING &&
            BusinessUtils.isBusinessInPostPaidAndNotBlockedStatus(businessDetails) &&
            AccessLevelUtils.Feature.SUBSCRIPTIONS_INVOICE_DETAILS_UPDATE.isAccessible(cacheResolver)
        ) {
            // Unconfirmed invoice details open the subscription screen on its invoice details page
            // and stop the chain. Null data or confirmed details continue.
            resolve(
                getRequestEndpoint(InvoiceDetailsRequest::class.java).get(businessDetails.id),
                onSuccess = { invoiceDetailsResponse ->
                    val invoiceDetails = invoiceDetailsResponse.data
                    if (invoiceDetails != null && !invoiceDetails.isConfirmed) {
                        navigateTo(
                            SubscriptionViewModel.EntryDataObject(
                                forwardTo = SubscriptionViewModel.BillingForwardTo.BILLING_INVOICE_DETAILS,
                            )
                        )
                    } else {
                        callback.invoke()
                    }
                },
                onError = { callback.invoke() }
            )
        } else {
            callback.invoke()
        }
    }

    /**
     * Requests for consents, adds them to consents [MutableList] and shows the first one using [navigateToConsent].
     * This method uses [callback] that will work only when consents have been shown or if consents feature is
     * not available or it's not first start
     */
    internal fun requestGetAndHandleConsents(firstStart: Boolean, callback: () -> Unit) {
        // Consents are fetched only on a first start. Regular consents are queued before web view
        // consents, so the regular ones show first.
        if (AccessLevelUtils.Feature.CONSENTS.isAccessible(cacheResolver) && firstStart) {
            resolve(
                getRequestEndpoint(ConsentsRequest::class.java).get(businessDetails.id),
                onSuccess = { response ->
                    response.consents?.let {
                        consents.addAll(it)
                    }
                    response.webViewConsents?.let {
                        consents.addAll(it)
                    }
                    navigateToConsent(onEmptyConsentsOrError = { callback.invoke() })
                },
                onError = { callback.invoke() }
            )
        } else {
            callback.invoke()
        }
    }

    /**
     * Checks if we have consents to be shown, if yes then gets first one from the list and shows it and saves the rest.
     * If we don't have any leftover consents we invoke given [onEmptyConsentsOrError] which
     * should resume and continue any action
     */
    private fun navigateToConsent(onEmptyConsentsOrError: () -> Unit) {
        // Shows one consent per call. The head is removed before it is shown, so calling this
        // again never repeats it.
        if (consents.isNotEmpty()) {
            val leftoverConsent = consents.removeAt(0)
            // A custom consent opens in a web view at its url with the auth token string appended
            // as is. On a token error, the callback runs even if more consents are still queued.
            if (leftoverConsent.isCustom) {
                UrlHelper.requestAuthTokenAndHandle(
                    viewModel = this,
                    onTokenObtained = { authToken ->
                        val consentUrl = leftoverConsent.url + authToken
                        navigateTo(WebViewActivity.EntryDataObject.createForUrl(consentUrl))
                    },
                    onTokenError = {
                        onEmptyConsentsOrError.invoke()
                    }
                )

            } else {
                navigateWithDelayTo(
                    ConsentViewModel.EntryDataObject(leftoverConsent)
                )
            }
        } else {
            onEmptyConsentsOrError.invoke()
        }
    }

    internal fun requestGetAndHandleBoostOverdue(callback: () -> Unit) {
        // Entered with either subscription or boost access. Each handler below checks its own
        // access again.
        if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver) ||
            AccessLevelUtils.Feature.BOOST.isAccessible(cacheResolver)
        ) {
            resolve(
                getRequestEndpoint(BoostOverdueRequest::class.java).get(businessDetails.id),
                onSuccess = { response ->
                    val handled = handlePaymentOverdueBlocking(response) ||
                            handleBoostBlocking(response)

                    if (handled.not()) {
                        callback.invoke()
                    }
                },
                onError = { callback.invoke() }
            )
        } else {
            callback.invoke()
        }
    }

    private fun handlePaymentOverdueBlocking(response: BoostOverdueResponse): Boolean {
        // While the migration flag is set, the blocking screen may repeat after 4 hours instead of
        // 24. Example: a screen last shown 5 hours ago passes with the flag and fails without it.
        val shouldShowBlockingStatus = if (businessDetails.isMigrationFromVersumInProgress) {
            hoursSinceLastBlockingStatusModalWasShownPassed(VERSUM_MIGRATION_HOURS_INTERVAL)
        } else {
            hoursSinceLastBlockingStatusModalWasShownPassed()
        }

        if (businessDetails.status == BusinessStatus.PAYMENT_OVERDUE
            && AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)
            && shouldShowBlockingStatus
        ) {
            // Writes the timestamp shared with handleBoostBlocking and the trial check, so showing
            // this screen also holds those back for their interval.
            saveShownBusinessBlockingStatusTimestamp()

            // A positive totalAmount shows the combined overdue screen with that amount. Zero or
            // less falls back to the general blocking screen.
            if (response.totalAmount.isMoreThanZero()) {
                navigateTo(
                    BoostBillingStatusViewModel.EntryDataObject(
                        status = BoostBillingStatusViewModel.Status.PaymentOverdueSaasAndBoost(response.totalAmount)
                    )
                )
            } else {
                navigateTo(
                    BusinessBlockingStatusViewModel.EntryDataObject(
                        offlineMigrationAllowed = isOfflineMigrationAllowed()
                    )
                )
            }
            return true
        }

        return false
    }

    private fun handleBoostBlocking(response: BoostOverdueResponse): Boolean {
        if (hoursSinceLastBlockingStatusModalWasShownPassed() &&
            AccessLevelUtils.Feature.BOOST.isAccessible(cacheResolver)
        ) {
            // A boost block wins over an outstanding amount. With neither, nothing is shown and
            // false lets the chain continue.
            val status = when {
                response.businessBoostInfo?.boostBlocked == true -> BoostBillingStatusViewModel.Status.BoostBlocked
                response.totalAmount.isMoreThanZero() -> BoostBillingStatusViewModel.Status.PaymentOverdueBoost
                else -> null
            }

            return if (status != null) {
                saveShownBusinessBlockingStatusTimestamp()
                navigateTo(BoostBillingStatusViewModel.EntryDataObject(status = status))
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * True means navigation was triggered and the chain's final finish() is skipped. Walkthrough
     * access is checked again here, not only when the lambda was stored.
     */
    internal fun startWalkthroughs(): Boolean =
        if (AccessLevelUtils.Feature.WALKTHROUGHS_AND_PROFILE_SETUP.isAccessible(cacheResolver) && startWalkthroughsFunction != null) {
            startWalkthroughsFunction?.invoke()
            true
        } else false

    /**
     * True whenever the stored lambda exists and has been invoked, which skips the chain's final
     * finish() in start().
     */
    internal fun startJumpstartRewardModal(): Boolean =
        startJumpstartRewardModalFunction?.let {
            it.invoke()
            true
        } ?: false

    /**
     * Each splash type either opens a screen, which ends the chain, or calls callback when its
     * data or flags are missing. A null splash or a request error continues.
     */
    internal fun requestGetAndHandleSplash(callback: () -> Unit) {
        resolve(
            getRequestEndpoint(CalendarSplashRequest::class.java).get(businessDetails.id),
            onSuccess = { response ->
                when (response.calendarSplash) {
                    CalendarSplash.SPLASH_USE_TAP_TO_PAY -> {
                        // Tap to pay depends on the config read from the cache at this point, not
                        // on the config property.
                        if (cacheResolver.getConfig()?.posTapToPay == true) {
                            navigateTo(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroCalendar)
                        } else {
                            callback.invoke()
                        }
                    }
                    CalendarSplash.SPLASH_NO_SHOWS -> {
                        // Needs both the lost-money value and the no-show visits value; if either
                        // is null, the chain continues.
                        response.additionalData?.averageMonthlyLostMoney.safeLet(response.additionalData?.averageMonthlyNoShowVisits) { averageMonthlyLostMoney, averageMonthlyNoShowVisits ->
                            SplashPromoteAction(this).invoke(averageMonthlyLostMoney, averageMonthlyNoShowVisits)
                        } ?: run {
                            callback.invoke()
                        }
                    }
                    CalendarSplash.SPLASH_HIGHER_PREPAYMENT -> {
                        // Requires the current level, the suggested level and the due date; if any
                        // is null, the chain continues.
                        safeLet(response.additionalData?.currentPrepaymentLevel, response.additionalData?.suggestedPrepaymentLevel, response.additionalData?.dueDateAsDate) { currentPrepaymentLevel, suggestedPrepaymentLevel, dueDate ->
                            SplashNoShowAction(this).invoke(currentPrepaymentLevel, suggestedPrepaymentLevel, dueDate)
                        } ?: run {
                            callback.invoke()
                        }
                    }
                    CalendarSplash.SPLASH_KEEP_PREPAYMENT -> {
                        // Requires both prepayment levels; if either is null, the chain continues.
                        response.additionalData?.currentPrepaymentLevel.safeLet(response.additionalData?.suggestedPrepaymentLevel) { currentPrepaymentLevel, suggestedPrepaymentLevel ->
                            SplashKeepAction(this).invoke(currentPrepaymentLevel, suggestedPrepaymentLevel)
                        } ?: run {
                            callback.invoke()
                        }
                    }
                    // This splash and the two Quamera Pay splashes below open unconditionally and
                    // never continue the chain.
                    CalendarSplash.CANCELLATION_WINDOW_UPDATE -> {
                        navigateTo(CancellationWindowUpdateSplashViewModel.EntryDataObject())
                    }
                    CalendarSplash.SPLASH_PREMIUM_HOURS -> {
                        // With the peak hours flag off, the splash is skipped and the chain
                        // continues.
                        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PEAK_HOURS)) {
                            navigateToPeakHoursDialog()
                        } else {
                            callback.invoke()
                        }
                    }
                    CalendarSplash.SPLASH_PX_BP_ACTIVATION -> {
                        navigateTo(QuameraPayMarketingViewModel.EntryDataObject("calendar"))
                    }
                    CalendarSplash.SPLASH_PX_BP_ONBOARDING -> {
                        navigateTo(QuameraPayAboutViewModel.EntryDataObject("calendar"))
                    }
                    CalendarSplash.SPLASH_QUAMERA_PAY_REFUNDS_ANNOUNCEMENT -> {
                        navigateToQuameraPayRefundAnnouncementDialog()
                    }
                    CalendarSplash.SPLASH_BOOST_PRE_SUSPENSION_WARNING -> {
                        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_DYNAMIC_BOOST_WARNING)) {
                            // All five strings must be non-null and non-empty. The isNullOrEmpty
                            // contract then smart-casts them to String for the call below.
                            val header = response.additionalData?.header
                            val paragraph = response.additionalData?.paragraph
                            val buttonLabel = response.additionalData?.buttonLabel
                            val boostWarningType = response.additionalData?.boostWarningType
                            val boostTerms = response.additionalData?.boostTerms

                            if (header.isNullOrEmpty() || paragraph.isNullOrEmpty() || buttonLabel.isNullOrEmpty() || boostWarningType.isNullOrEmpty() || boostTerms.isNullOrEmpty()) {
                                callback.invoke()
                            } else {
                                BoostWarningUtils.showPreSuspensionWarning(
                                    header = header,
                                    paragraph = paragraph,
                                    buttonLabel = buttonLabel,
                                    boostTerms = boostTerms,
                                    warningType = boostWarningType,
                                    navigator = this,
                                    analyticsResolver = analyticsResolver,
                                    cacheResolver = cacheResolver,
                                    resourcesResolver = resourcesResolver,
                                )
                            }
                        } else {
                            callback.invoke()
                        }
                    }
                    null -> {
                        callback.invoke()
                    }
                }
            },
            onError = { callback.invoke() }
        )
    }

    private fun navigateToQuameraPayRefundAnnouncementDialog() {
        // Reports view_opened when the dialog is built. Each button reports its own action before
        // acting.
        reportPaymentBusinessAction("view_opened")

        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                    CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_info_large),
                        type = CircleModalIconParams.Type.Info
                    )
                ),
                header = getString(R.string.quamera_pay_refund_announcement_title),
                subheader = getString(R.string.quamera_pay_refund_announcement_whats_changed),
                paragraph = getString(R.string.quamera_pay_refund_announcement_dsc),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.learn_more),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                    onClick = {
                        reportPaymentBusinessAction("proceed_clicked")

                        val entryDataObject = if (AccessLevelUtils.Feature.QUAMERA_PAY_ONBOARDING.isAccessible(cacheResolver)) {
                            // With onboarding access the learn-more button opens the Quamera Pay
                            // about screen, otherwise a web page chosen by the API country.
                            QuameraPayAboutViewModel.EntryDataObject("refund_announcement_splash")
                        } else {
                            WebViewActivity.EntryDataObject.createForUrl(
                                UrlHelper.getQuameraPayRefundUrl(cacheResolver.getApiCountry())
                            )
                        }
                        navigateTo(entryDataObject)
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.got_it),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportPaymentBusinessAction("cancel_clicked")
                    }
                ),
            )
        )
    }

    /**
     * Every refund announcement event uses the same screen name; only the action varies.
     */
    private fun reportPaymentBusinessAction(eventAction: String) {
        analyticsResolver.reportBusinessPaymentAction(eventAction, "refund_announcement_splash")
    }

    private fun navigateToPeakHoursDialog() {
        // Follows the refund dialog's pattern: one event when the dialog opens and one per button.
        // The primary button opens the peak hours days screen with the modal as its entry source.
        reportPeakHoursIncentiveModalEvent("view_opened")

        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.misc_magic_stars),
                    type = CircleModalIconParams.Type.GradientPurple
                ),
                header = getString(R.string.peak_hours_splash_title),
                paragraph = getString(R.string.peak_hours_splash_dsc),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.peak_hours_splash_primary_button),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                    onClick = {
                        reportPeakHoursIncentiveModalEvent("proceed_clicked")
                        navigateTo(
                            PeakHoursDaysViewModel.EntryDataObject(
                                incentiveSource = AnalyticsConstants.PeakHoursEntrySource.MODAL
                            )
                        )
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.not_now),
                    type = ActionButtonParams.Type.Tertiary(tertiaryColor = ActionButtonParams.TertiaryColor.Black),
                    onClick = {
                        reportPeakHoursIncentiveModalEvent("cancel_clicked")
                    }
                ),
            )
        )
    }

    private fun reportPeakHoursIncentiveModalEvent(eventAction: String) {
        // Every peak hours modal event is reported under a single modal name, with the action
        // passed in.
        analyticsResolver.reportBusinessPromotionsAction(eventAction, "premium_hours_incentive_modal")
    }

    internal fun requestGetAndShowEcommerceHint(callback: () -> Unit) {
        // The hint is shown once. The flag is written just before navigating, and once it is set
        // the request is skipped. With the tabs flag, all URLs must be available; without it, a
        // non-empty ecommerceUrl is needed.
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE) &&
            !cacheResolver.getFlag("ecommerce_hint_shown")
        ) {
            resolve(
                getRequestEndpoint(EcommerceConfigRequest::class.java).get(businessDetails.id),
                onSuccess = { response ->
                    ecommerceConfigResponse = response

                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ECOMMERCE_TABS)) {
                        if (ecommerceConfigResponse?.areAllUrlsAvailable() == true) {
                            cacheResolver.setFlag("ecommerce_hint_shown", true)
                            navigateTo(EcommerceHintViewModel.EntryDataObject())
                        } else {
                            callback.invoke()
                        }
                    } else {
                        // The elvis continues the chain only when the let yields null, for example
                        // when ecommerceUrl is null.
                        ecommerceConfigResponse?.let { ecommerceConfig ->
                            ecommerceConfig.ecommerceUrl?.letNotEmpty {
                                cacheResolver.setFlag("ecommerce_hint_shown", true)
                                navigateTo(EcommerceHintViewModel.EntryDataObject())
                            }
                        } ?: callback.invoke()
                    }
                },
                onError = { callback.invoke() }
            )
        } else {
            callback.invoke()
        }
    }

    internal fun requestQuameraGiftCardsWalkthrough(callback: () -> Unit) {
        // Needs the gift cards config switch, the walkthrough flag, a logged-in account and an
        // account id above zero. Each missing piece continues the chain.
        if (config.quameraGiftCardsEnabled &&
            externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_WALKTHROUGH_BGC)
        ) {
            cacheResolver.getLoggedInAccount()?.let { account ->
                account.id.letMoreThanZero { accountId ->
                    resolve(
                        getRequestEndpoint(QuameraGiftCardsWalkthroughRequest::class.java).getViewed(businessDetails.id, accountId),
                        onSuccess = { response ->
                            if (response.appointmentId?.also { quameraGiftCardsWalkthroughAppointmentId = it } == null) {
                                callback()
                            } else {
                                navigateTo(QuameraGiftCardsWalkthroughDialogViewModel.EntryDataObject())
                            }
                        },
                        onError = { callback() }
                    )
                } ?: callback()
            } ?: callback()
        } else {
            callback()
        }
    }

    private fun requestQuameraGiftCardsWalkthroughCompleted() {
        // Marks the walkthrough completed for the account using the cached business id, and
        // finishes on success or error.
        cacheResolver.getLoggedInAccount()?.let { account ->
            account.id.letMoreThanZero { accountId ->
                resolve(
                    getRequestEndpoint(QuameraGiftCardsWalkthroughRequest::class.java).postCompleted(
                        cacheResolver.getBusinessId(),
                        QuameraGiftCardsWalkthroughParams(accountId)
                    ),
                    onSuccess = { finish() },
                    onError = { finish() }
                )
            }
        }
    }

    private fun navigateToQuameraGiftCardsWalkthroughConfirmDialog() {
        // Opened when the gift cards dialog returns without OK. "See the guide" finishes with the
        // id kept. "Skip" clears the id first, so the finish() after the completion request passes
        // null.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                    CircleModalIconParams.Type.Info
                ),
                header = getString(R.string.quamera_gift_cards_walkthrough_cancel_title),
                paragraph = getString(R.string.quamera_gift_cards_walkthrough_cancel_description),
                textColor = QuameraColor.ContentWhite,
                backgroundParams = BackgroundSimpleParams.Color(QuameraColor.BackgroundViolet),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.quamera_gift_cards_walkthrough_cancel_see_the_guide),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.White),
                    onClick = { finish() }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.skip),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        quameraGiftCardsWalkthroughAppointmentId = null
                        requestQuameraGiftCardsWalkthroughCompleted()
                    }
                )
            )
        )
    }

    internal fun requestJumpstartIfNeeded(callback: () -> Unit) {
        // Runs only when Jumpstart is applicable and the cached variant is not "control". The
        // callback runs after the status is handled, without waiting for the PATCH started for
        // INIT.
        if (JumpstartUtils.isApplicable(externalToolsResolver, cacheResolver) &&
            ExperimentUtils.getCachedExperimentVariant(Experiments.JUMPSTART_CHALLENGE.experimentName) != "control"
        ) {
            resolve(
                getRequestEndpoint(JumpstartRequest::class.java).get(getBusinessId()),
                onSuccess = { response ->
                    when (response.status) {
                        JumpstartStatus.IN_PROGRESS -> {
                            // IN_PROGRESS marks the customers tab with a negative indicator.
                            cacheResolver.commitObjectAsJson("tab_bar_customers_indicator", IndicatorType.Negative)
                        }
                        JumpstartStatus.COMPLETED_SUCCESSFULLY,
                        JumpstartStatus.COMPLETED_MANUAL_REWARD_REQUIRED -> {
                            // the reward modal is shown only until it has been viewed
                            if (response.viewedFlags.orEmpty().contains(JumpstartViewedFlag.REWARD_MODAL_VIEWED)) {
                                cacheResolver.commitObjectAsJson("tab_bar_customers_indicator", null)
                            } else {
                                // The lambda captures this response's flags, so the later PATCH
                                // adds REWARD_MODAL_VIEWED to them.
                                startJumpstartRewardModalFunction = {
                                    requestJumpstartRewardModalViewed(response.viewedFlags.orEmpty().toSet())
                                }
                            }
                        }
                        JumpstartStatus.INIT -> {
                            // Experiment A moves the status to IN_PROGRESS; anything else moves it
                            // to NOT_QUALIFIED.
                            val isPartOfExperimentA = externalToolsResolver.eppoIsInExperimentA(
                                experiment = Experiments.JUMPSTART_CHALLENGE
                            )
                            requestJumpstartExperimentAssignment(
                                isPartOfExperimentA = isPartOfExperimentA
                            )
                        }
                        JumpstartStatus.NOT_QUALIFIED,
                        JumpstartStatus.ARCHIVED -> {
                            // Clearing the indicator stores null under its key.
                            cacheResolver.commitObjectAsJson("tab_bar_customers_indicator", null)
                        }
                        else -> {}
                    }
                    callback()
                },
                onError = { callback() }
            )
        } else {
            callback()
        }
    }

    private fun requestJumpstartExperimentAssignment(
        isPartOfExperimentA: Boolean,
    ) {
        // On success, only an IN_PROGRESS status sets the indicator. A NOT_QUALIFIED status leaves
        // the cache unchanged.
        resolve(
            getRequestEndpoint(JumpstartRequest::class.java).patch(
                getBusinessId(),
                JumpstartParams(
                    action = JumpstartAction.UPDATE_STATUS,
                    data = JumpstartParams.Data(
                        status = if (isPartOfExperimentA) JumpstartStatus.IN_PROGRESS else JumpstartStatus.NOT_QUALIFIED
                    )
                )
            ),
            onSuccess = { response ->
                if (response.status == JumpstartStatus.IN_PROGRESS) {
                    cacheResolver.commitObjectAsJson("tab_bar_customers_indicator", IndicatorType.Negative)
                }
            }
        )
    }

    internal fun requestJumpstartRewardModalViewed(
        viewedFlags: Set<JumpstartViewedFlag>,
    ) {
        // The set union avoids duplicates: a set with one other flag becomes a list of two, while
        // a set already holding REWARD_MODAL_VIEWED sends it once. The indicator is cleared only
        // when the response confirms both COMPLETED_SUCCESSFULLY and the flag.
        resolve(
            getRequestEndpoint(JumpstartRequest::class.java).patch(
                getBusinessId(),
                JumpstartParams(
                    action = JumpstartAction.UPDATE_VIEWED_FLAGS,
                    data = JumpstartParams.Data(
                        viewedFlags = (viewedFlags + JumpstartViewedFlag.REWARD_MODAL_VIEWED).toList()
                    )
                )
            ),
            onSuccess = { response ->
                if (response.status == JumpstartStatus.COMPLETED_SUCCESSFULLY &&
                    response.viewedFlags.orEmpty().contains(JumpstartViewedFlag.REWARD_MODAL_VIEWED)
                ) {
                    cacheResolver.commitObjectAsJson("tab_bar_customers_indicator", null)
                }
            }
        )
    }

    internal fun resumeIterableInAppNotifications() {
        // Uses its own Main-dispatcher scope rather than viewModelScope, so the delayed resume
        // does not depend on this view model staying active after finish().
        CoroutineScope(Dispatchers.Main).launch {
            delay(RESUME_ITERABLE_NOTIFICATIONS_DELAY)
            externalToolsResolver.iterableSetAutoDisplayPaused(false)
        }
    }

    private fun saveShownBusinessBlockingStatusTimestamp() {
        saveShownTimestamp("business_blocking_status_last_shown")
    }

    private fun hoursSinceLastBlockingStatusModalWasShownPassed(hours: Int = FULL_DAY_HOURS_INTERVAL): Boolean {
        // Uses a 24-hour window by default; the overdue check passes a 4-hour window while a
        // migration is in progress.
        return cacheResolver.getHoursBetweenNowAndCachedDate("business_blocking_status_last_shown") >= hours
    }

    private fun hoursSinceLastHardOfflineMigrationModalWasShownPassed(): Boolean {
        // The Int interval is widened to Long for the comparison with the cached hour count.
        return cacheResolver.getHoursBetweenNowAndCachedDate("hard_offline_migration_popup_last_shown") >=
                SUBSCRIPTION_HARD_OFFLINE_MIGRATION_DIALOG_HOURS_INTERVAL.toLong()
    }

    private fun saveShownTimestamp(key: String) {
        // Stores the current time in milliseconds from the localization helper's calendar; the
        // hour checks read these keys.
        cacheResolver.setLong(
            key = key,
            value = localizationHelperResolver.getCalendarInstance().timeInMillis,
        )
    }

    /**
     * Returns false when billing settings or their flag are null.
     */
    private fun isOfflineMigrationAllowed() = billingSettingsResponse?.isOfflineMigrationAllowed ?: false

    internal fun finish(refreshBusinessDetails: Boolean = false) {
        // Every exit path goes through here, so the result always carries the current walkthrough,
        // gift cards id and billing settings; only the refresh flag varies by caller.
        finishWithResult(
            ExitDataObject(refreshBusinessDetails, walkthrough, quameraGiftCardsWalkthroughAppointmentId, billingSettingsResponse)
        )
    }

    /**
     * Navigator entry data object
     */
    class EntryDataObject(
        val firstStart: Boolean,
        val deepLinkAction: String?,
        val deepLinkParams: List<String>?,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.LOGGED_IN_USER_NAVIGATOR
    )

    /**
     * Navigator exit data object
     */
    class ExitDataObject(
        val refreshBusinessDetails: Boolean = false,
        val walkthrough: Walkthrough? = null,
        var quameraGiftCardsWalkthroughAppointmentId: Int? = null,
        val billingSettingsResponse: BillingSettingsResponse? = null
    ) : BaseExitDataObject()

    /**
     * Timer and delay values are in milliseconds, intervals are in hours, and the trial threshold
     * is in days.
     */
    companion object {
        /**
         * Passed as a Long to delay, so it means 8000 milliseconds.
         */
        private const val FORCE_FINISH_ENABLE_TIMER = 8000L
        /**
         * Converted with toDuration into 300 milliseconds.
         */
        const val CONFIRM_DIALOG_NAVIGATION_DELAY = 300
        /**
         * Hours between blocking screens while the business migration flag is set.
         */
        const val VERSUM_MIGRATION_HOURS_INTERVAL = 4
        const val FULL_DAY_HOURS_INTERVAL = 24
        /**
         * Minimum hours between hard offline migration modals.
         */
        const val SUBSCRIPTION_HARD_OFFLINE_MIGRATION_DIALOG_HOURS_INTERVAL = 4
        /**
         * Days before trial end from which the trial blocking screen may show.
         */
        private const val TRIAL_END_REMAINING_DAYS_TO_SHOW_BLOCKING_STATUS = 4
        /**
         * Milliseconds to wait before resuming in-app notifications.
         */
        const val RESUME_ITERABLE_NOTIFICATIONS_DELAY = 2000L
    }
}
