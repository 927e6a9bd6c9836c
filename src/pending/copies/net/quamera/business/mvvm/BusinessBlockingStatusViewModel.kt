/*
 * Loads the business's current details, works out which blocking status applies, fetches the extra
 * billing or pricing data that status needs, and posts one State that holds every text, image and
 * visibility flag for the screen. start() only reads cached values and entry data, and
 * beBackToActivity() fetches the details. The details callback either restarts the main view, or
 * chains through an experiment lookup, a price request or an overdue-details request, and each
 * chain ends in setState(). The private fields are shared between these callbacks, so a request
 * that fills a field must finish before setState() reads it. Click handlers report analytics for
 * the current status, then navigate to the subscription screen, log out or request a trial
 * extension.
 */
package net.quamera.business.mvvm

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.GetAvailableSubscriptionsRequest
import net.quamera.business.lib.connection.request.business.TrialExtensionRequest
import net.quamera.business.lib.connection.request.business.billing.BillingOverdueDetailsRequest
import net.quamera.business.lib.connection.request.business.billing.BillingTotalOverdueDetailsRequest
import net.quamera.business.lib.connection.request.business.billing.SubscriptionOfflineOfferRequest
import net.quamera.business.lib.connection.response.BaseResponse
import net.quamera.business.lib.connection.response.business.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.GetAvailableSubscriptionsResponse
import net.quamera.business.lib.connection.response.business.billing.BillingOverdueDetailsResponse
import net.quamera.business.lib.connection.response.business.billing.BillingTotalOverdueDetailsResponse
import net.quamera.business.lib.connection.response.business.billing.SubscriptionOfflineOfferResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.lib.data.business.TrialExtensionParams
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.data.utils.ExperimentVariant
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.GooglePlayUtils
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.BooleanUtils
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.ActiveView
import net.quamera.business.views.subscription.SubscriptionTrialView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isNotZero
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.mvvm.Event

/**
 * Shows why the business is blocked (payment overdue, trial, trial end, churned or blocked)
 * together with the actions available for the current status.
 */
class BusinessBlockingStatusViewModel : BaseViewModel<BusinessBlockingStatusViewModel.EntryDataObject>() {

    /**
     * Trial extension lengths in days for the two experiment variants. requestBusinessDetails maps
     * variant A to 3 and variant B to 5, and the chosen number is used as the request's day count
     * and as the plural quantity in the extend button and success toast.
     */
    companion object {
        const val TRIAL_EXTENSION_DAYS_VARIANT_A = 3
        const val TRIAL_EXTENSION_DAYS_VARIANT_B = 5
    }

    /**
     * Seeded from the cache in start and replaced by every details response. When its status is
     * null, every when over the status in this class takes its else branch, so setState would post
     * BlockedStatus.
     */
    private var businessDetails: BusinessDetails? = null
    /**
     * Set only from a details response, never from the cache. setState posts nothing while it is
     * null, so the cached details read in start never produce a State on their own.
     */
    private var paymentSource: PaymentSource? = null
    /**
     * Filled only by requestBillingOverdueDetails. When that request is not made it keeps 0, which
     * PaymentOverdueStatus treats as the lock-in-is-tomorrow case for QUAMERA_BILLING.
     */
    private var billingAccountLockInDays = 0
    /**
     * Due date already formatted as a short date string. It stays empty until
     * requestBillingBlockedOverdueDetails succeeds.
     */
    private var billingAccountLockInDate = ""
    /**
     * Total overdue amount, which is shown only in the manager description of
     * BlockedPaymentOverdueStatus.
     */
    private var billingOverdueBalance = 0.0
    private var billingSaasOverdueBalance = 0.0
    /**
     * Read once in start. When null, the price and balance arguments given to the formatted
     * strings are null as well.
     */
    private var currency: Currency? = null
    /**
     * Lowest monthly price shown in the trial states. It stays null when no offer is requested or
     * none is found, and null disables the subscribe action through isSubscribeEnabled.
     */
    private var lowestCostSub : Double? = null
    /**
     * Copied from the entry data and passed to BlockedPaymentOverdueStatus as
     * isHardSwitchOfflineMigration.
     */
    private var offlineMigrationAllowed = false
    /**
     * Feature flag read once in start. It gates both the total-overdue request and the manager
     * description that shows the balance.
     */
    private var boostBillingEnabled: Boolean = false
    /**
     * One flag shared by the TRIAL and TRIAL_BLOCKED events, so only the first of the two is
     * reported per view model instance. For example, a business that moves from TRIAL to
     * TRIAL_BLOCKED while this instance lives never reports the expired event.
     */
    private var subscriptionTrialEventReported = false
    /**
     * Non-null only after the experiment callback returned VARIANT_A or VARIANT_B. While it is
     * set, experiment action events are reported and TrialBlockedStatus shows an extend button.
     * While it is null, requestTrialExtension does nothing.
     */
    internal var trialExtensionAllowedDays: Int? = null

    /**
     * Written with postValue, so a value posted from a response callback reaches observers on the
     * main thread.
     */
    var state = MutableLiveData<State>()


    /**
     * Does nothing while BusinessUtils.isBusinessInBlockedStatus returns true. The details request
     * also uses this method as its error callback, so a failed load closes the screen only when
     * the business is not in that status.
     */
    override fun backPressed() {
        if (!BusinessUtils.isBusinessInBlockedStatus(businessDetails)) {
            sendSubscriptionEventIfNeeded("cancel_clicked")
            finishWithResult(ExitDataObject())
        }
    }


    /**
     * Makes no request. Details are fetched in beBackToActivity, and paymentSource stays null
     * until they arrive.
     */
    override fun start(data: EntryDataObject) {
        businessDetails = cachedValuesResolver.getBusinessDetails()
        currency = cachedValuesResolver.currency
        boostBillingEnabled = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_BOOST_BILLING)
        offlineMigrationAllowed = data.offlineMigrationAllowed
    }


    /**
     * Fetches details again on every return, so a status that changed on the subscription screen
     * is picked up. That can restart the main view or post a new State.
     */
    override fun beBackToActivity() {
        super.beBackToActivity()
        requestBusinessDetails()
    }


    /**
     * Both events are reported before logout is called, while businessDetails still holds the
     * status the events are keyed on.
     */
    fun onHeaderRightButtonClicked() {
        sendAnalyticsIfNeeded("logout_clicked")
        sendSubscriptionEventIfNeeded("logout_clicked")
        logout(LogoutUtils.Type.BadData("business_blocked"))
    }


    /**
     * Reports four events, each guarded separately: the experiment action (only when extension
     * days are set), the trial select-plan event, the payment-method event and a status-specific
     * action. Then it opens the subscription flow at the payment method step.
     */
    fun onMainButtonClicked() {
        reportExperimentActionEventIfNeeded("select_your_plan_clicked")
        if (BusinessUtils.isBusinessInTrialStatus(businessDetails)) {
            analyticsResolver.reportSubscriptionTrialSelectPlanClicked()
        }
        // This is reported for any status while the payment source is Quamera Billing, not only for
        // overdue statuses.
        if (paymentSource == PaymentSource.QUAMERA_BILLING) {
            analyticsResolver.reportSBUpdatePaymentMethodClicked()
        }
        sendMainButtonSubscriptionEventIfNeeded()

        navigateTo(
            SubscriptionViewModel.EntryDataObject(
                forwardTo = SubscriptionViewModel.BillingForwardTo.PAYMENT_METHOD
            )
        )
    }


    /**
     * The experiment event is reported even when trialExtensionAllowedDays is null, in which case
     * reportExperimentActionEventIfNeeded skips it and the request is a no-op.
     */
    fun onExtendTrialClicked() {
        reportExperimentActionEventIfNeeded("extend_trial_clicked")
        requestTrialExtension()
    }


    /**
     * Maps the status to an action name: PAYMENT_OVERDUE gives pay_clicked,
     * BLOCKED_PAYMENT_OVERDUE gives update_clicked, and any other status reports nothing.
     */
    private fun sendMainButtonSubscriptionEventIfNeeded() {
        when (businessDetails?.status) {
            BusinessStatus.PAYMENT_OVERDUE -> sendSubscriptionEventIfNeeded("pay_clicked")
            BusinessStatus.BLOCKED_PAYMENT_OVERDUE -> sendSubscriptionEventIfNeeded("update_clicked")
            else -> {}
        }
    }


    /**
     * BlockedPaymentOverdueStatus shows the retry button only for QUAMERA_BILLING. Tapping it
     * opens the subscription overview rather than the payment method step.
     */
    fun onRetryButtonClicked() {
        navigateTo(
            SubscriptionViewModel.EntryDataObject(
                forwardTo = SubscriptionViewModel.BillingForwardTo.YOUR_SUBSCRIPTION
            )
        )
        analyticsResolver.reportSubscriptionRetryPaymentClicked()
        sendSubscriptionEventIfNeeded("retry_clicked")
    }


    /**
     * Spans are ignored without subscription access. Only the tag subscription_google acts,
     * opening the Google Play subscription deep link, and any other tag is dropped.
     */
    fun onDescriptionSpanClicked(spanTag: String) {
        if (!isAccessible(AccessLevelUtils.Feature.SUBSCRIPTION)) return
        if (spanTag == "subscription_google") utilsResolver.linkUtilsOpenLink(GooglePlayUtils.getSubscriptionDeepLink())
    }


    /**
     * Reports analytics only. This view model takes no other action for the button.
     */
    fun onContactSupportClicked() {
        reportExperimentActionEventIfNeeded("help_chat_clicked")
        sendSubscriptionEventIfNeeded("contact_clicked")
    }


    /**
     * Reports analytics only, like onContactSupportClicked.
     */
    fun onContactCallClicked() {
        reportExperimentActionEventIfNeeded("contact_us_clicked")
        sendSubscriptionEventIfNeeded("call_clicked")
    }


    /**
     * The branches are checked in order, and each ends in setState or in a request whose callback
     * calls it. Example: a TRIAL_BLOCKED business with canExtendTrial, a MANAGER user and
     * QUAMERA_BILLING gets variant B, so the days become 5. handleTrialStatuses then requests the
     * offline offer, the status is not PAYMENT_OVERDUE, and TrialBlockedStatus is posted with a
     * 5-day extend button.
     */
    private fun requestBusinessDetails() {
        resolve(
            getRequestEndpoint(BusinessDetailsRequest::class.java).get(cachedValuesResolver.getBusinessId()),
            {response: BusinessDetailsResponse ->
                businessDetails = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)
                // If the processed response gives null, nothing is posted and the previous State
                // stays.
                businessDetails?.let {
                    // Updated before the branches so that handleTrialStatuses, the offer callbacks
                    // and setState all see the new source.
                    paymentSource = it.paymentSource
                    if (!BusinessUtils.isBusinessInBlockingStatus(it)) {
                        // The business is no longer blocked, so the main view is restarted and no
                        // State is posted here.
                        restartMainViewEvent.postValue(Event(Unit))
                    } else if (it.canExtendTrial && cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER)) {
                        ExperimentUtils.requestBusinessExperimentVariant(this, "trial_extension", false, cachedValuesResolver) { variant: ExperimentVariant? ->
                            trialExtensionAllowedDays = when (variant) {
                                ExperimentVariant.VARIANT_A -> TRIAL_EXTENSION_DAYS_VARIANT_A
                                ExperimentVariant.VARIANT_B -> TRIAL_EXTENSION_DAYS_VARIANT_B
                                else -> null
                            }
                            handleTrialStatuses()
                        }
                    } else if (BusinessUtils.isBusinessInTrialStatus(it)) {
                        handleTrialStatuses()
                    } else if (PaymentSource.QUAMERA_BILLING == it.paymentSource && it.status == BusinessStatus.PAYMENT_OVERDUE) {
                        requestBillingOverdueDetails()
                    } else if (PaymentSource.QUAMERA_BILLING == it.paymentSource && it.status == BusinessStatus.BLOCKED_PAYMENT_OVERDUE && boostBillingEnabled) {
                        requestBillingBlockedOverdueDetails()
                    } else {
                        setState()
                    }
                }
            },
            errorCallback = { _: BaseResponse -> backPressed() }
        )
    }


    /**
     * Quamera Billing managers get the offline offer price. Otherwise only OWNER or higher gets
     * store prices. Anyone else keeps lowestCostSub null, which disables the subscribe button in
     * the trial states.
     */
    internal fun handleTrialStatuses() {
        // The first branch depends only on the payment source and MANAGER level, so an OWNER on
        // QUAMERA_BILLING also gets the offline offer and never the store prices.
        if (PaymentSource.QUAMERA_BILLING == paymentSource && cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER)) {
            requestOfflineSubscriptionOffer()
        } else if (cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.OWNER)) {
            requestSubscriptionOffer()
        } else {
            setState()
        }
    }


    /**
     * The price is the simple plan's total final price, or null when the product is missing. A
     * PAYMENT_OVERDUE business also needs its lock-in days, so the call chains to the overdue
     * request, which then calls setState.
     */
    private fun requestOfflineSubscriptionOffer() {
        resolve(
            getRequestEndpoint(SubscriptionOfflineOfferRequest::class.java).get(cachedValuesResolver.getBusinessId()),
            { response: SubscriptionOfflineOfferResponse ->
                lowestCostSub = response.simplePlanProduct?.totalFinalPrice
                if (businessDetails?.status == BusinessStatus.PAYMENT_OVERDUE) {
                    requestBillingOverdueDetails()
                } else {
                    setState()
                }
            }
        )
    }


    /**
     * Keeps subscriptions that have a googleId, drops null and zero prices and takes the minimum.
     * Example: prices 0.0, 49.99 and 29.99 give 29.99. All-zero or no matching prices give null,
     * which disables subscribe.
     */
    private fun requestSubscriptionOffer() {
        resolve(
            getRequestEndpoint(GetAvailableSubscriptionsRequest::class.java).get(cachedValuesResolver.getBusinessId(), BooleanUtils.toInt(false)),
            { response: GetAvailableSubscriptionsResponse ->/* take the lowest subscription price to display */
                val prices = response.subscriptions.filter {
                    it.googleId != null
                }.mapNotNull {
                    it.priceAmount
                }
                lowestCostSub = prices.filter { it.isNotZero() }.minByOrNull { it }
                setState()
            }
        )
    }


    /**
     * Both values come from one response. billingAccountLockInDays then decides the
     * PaymentOverdueStatus title and description, with 1 or less taking the tomorrow texts.
     */
    private fun requestBillingOverdueDetails() {
        resolve(
            getRequestEndpoint(BillingOverdueDetailsRequest::class.java).get(cachedValuesResolver.getBusinessId()),
            { response: BillingOverdueDetailsResponse ->
                billingAccountLockInDays = response.accountLockInDays
                billingSaasOverdueBalance = response.balance
                setState()
            }
        )
    }


    /**
     * Used only for BLOCKED_PAYMENT_OVERDUE with the flag on. The amount is formatted later with
     * the currency, while the due date is formatted here.
     */
    private fun requestBillingBlockedOverdueDetails() {
        resolve(
            getRequestEndpoint(BillingTotalOverdueDetailsRequest::class.java).get(cachedValuesResolver.getBusinessId()),
            { response: BillingTotalOverdueDetailsResponse ->
                billingOverdueBalance = response.totalOverdueAmount
                // The date is formatted with localizationHelperResolver's short date format, and
                // the resulting string is passed unchanged into the manager description.
                billingAccountLockInDate = localizationHelperResolver.formatShortDate(response.subscriptionOverdueDetails?.dueDateAsDate)
                setState()
            }
        )
    }


    /**
     * Runs only when days were assigned by the experiment. On success it shows a toast with the
     * plural day count (3 days for variant A), stores the current time in milliseconds under the
     * cache key, and restarts the main view without posting a State.
     */
    private fun requestTrialExtension() {
        trialExtensionAllowedDays?.toInt()?.let { daysCount ->
            resolve(
                getRequestEndpoint(TrialExtensionRequest::class.java).post(cachedValuesResolver.getBusinessId(), TrialExtensionParams(daysCount)),
                { _: EmptyResponse ->
                    showSuccessToast(
                        StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.subscription_trial_extended),
                            resourcesResolver.getQuantityString(R.plurals.plural_day, daysCount),
                        )
                    )
                    cachedValuesResolver.setLong("business_blocking_status_last_shown", localizationHelperResolver.calendarInstance.timeInMillis)
                    restartMainViewEvent.postValue(Event(Unit))
                }
            )
        }
    }


    /**
     * Posts nothing while paymentSource is null. Otherwise it maps the status to one State
     * subclass, passing the fields the earlier requests filled, and then reports view events. Each
     * call reports again, so the events that have no flag, such as the CHURNED displayed event,
     * fire on every details refresh.
     */
    private fun setState() {
        paymentSource?.let { paymentSource ->
            state.postValue(
                when (businessDetails?.status) {
                    BusinessStatus.PAYMENT_OVERDUE -> {
                        // Only an explicit true selects the Versum layout. A false or null flag
                        // gives the regular overdue State.
                        if (businessDetails?.isMigrationFromVersumInProgress == true) {
                            State.VersumPaymentOverdueStatus(paymentSource, billingAccountLockInDays, resourcesResolver, cachedValuesResolver)
                        } else {
                            State.PaymentOverdueStatus(paymentSource, billingAccountLockInDays, resourcesResolver, cachedValuesResolver)
                        }
                    }
                    BusinessStatus.BLOCKED_PAYMENT_OVERDUE -> {
                        State.BlockedPaymentOverdueStatus(paymentSource, billingOverdueBalance, currency, billingAccountLockInDate, resourcesResolver, cachedValuesResolver, offlineMigrationAllowed, boostBillingEnabled)
                    }
                    BusinessStatus.TRIAL -> {
                        State.TrialStatus(businessDetails, resourcesResolver, cachedValuesResolver, localizationHelperResolver, currency, lowestCostSub)
                    }
                    // TRIAL_BLOCKED reports here, with the view_opened action, before the State is
                    // built. The sendAnalyticsIfNeeded call after the post then finds the trial
                    // flag set and no action, so it adds no second event.
                    BusinessStatus.TRIAL_BLOCKED -> {
                        sendAnalyticsIfNeeded("view_opened")
                        reportExperimentActionEventIfNeeded("view_opened")
                        State.TrialBlockedStatus(resourcesResolver, currency, lowestCostSub, trialExtensionAllowedDays)
                    }
                    BusinessStatus.CHURNED -> State.ChurnedStatus(paymentSource, resourcesResolver, cachedValuesResolver)
                    else -> State.BlockedStatus(resourcesResolver) // blocked
                }
            )

            // Reports the status-specific analytics event. For TRIAL this sets
            // subscriptionTrialEventReported, so the expiry event is reported only on the first
            // State.
            sendAnalyticsIfNeeded()
            sendSubscriptionEventIfNeeded("view_opened")
        }
    }


    /**
     * eventAction is read only in the TRIAL_BLOCKED branch, and every other status ignores it. The
     * TRIAL event sends the rounded number of days from now to the trial end.
     */
    private fun sendAnalyticsIfNeeded(eventAction: String? = null) {
        when (businessDetails?.status) {
            BusinessStatus.BLOCKED_PAYMENT_OVERDUE -> {
                if (paymentSource == PaymentSource.QUAMERA_BILLING) {
                    analyticsResolver.reportSubscriptionAccountDisabledDisplayed()
                }
            }
            BusinessStatus.TRIAL -> {
                if (!subscriptionTrialEventReported) {
                    subscriptionTrialEventReported = true  // don't report analytics event during every obtaining business details
                    analyticsResolver.reportSubscriptionsTrialWillExpireShown(DateUtils.daysBetweenRounded(localizationHelperResolver.calendarInstance.time, businessDetails?.trialTillAsDate))
                }
            }
            BusinessStatus.TRIAL_BLOCKED -> {
                if (!subscriptionTrialEventReported) {
                    subscriptionTrialEventReported = true  // don't report analytics event during every obtaining business details
                    analyticsResolver.reportSubscriptionsTrialHasExpiredShown()
                }
                // if eventAction is given it is a result of main view events - so we report only if we are on TRIAL_BLOCKED state
                eventAction?.letNotEmpty {
                    analyticsResolver.reportSBKeepTheRhythmAction(it)
                }
            }
            BusinessStatus.CHURNED -> {
                analyticsResolver.reportSubscriptionAccountDisabledDisplayed()
            }
            else -> {}
        }
    }

    /**
     * Reported only while extension days are set, which means the business was eligible and got
     * variant A or B. The experiment and screen names are fixed and only the action varies.
     */
    private fun reportExperimentActionEventIfNeeded(eventAction: String) {
        if (trialExtensionAllowedDays != null) {
            analyticsResolver.reportExperimentAction("trial_extension", "trial_end_blocked", eventAction)
        }
    }


    /*
        Quamera Billing action reporting, only for the payment overdue
        and blocked payment overdue statuses.
     */
    private fun sendSubscriptionEventIfNeeded(eventAction: String) {
        // The code checks only the status and not the payment source, so these actions are
        // reported for any source in the two overdue statuses.
        when (businessDetails?.status) {
            BusinessStatus.PAYMENT_OVERDUE -> {
                analyticsResolver.reportSBPaymentFailedAction(eventAction)
            }
            BusinessStatus.BLOCKED_PAYMENT_OVERDUE -> {
                analyticsResolver.reportSBAccountDisabledAction(eventAction)
            }
            else -> {}
        }
    }


    /**
     * The private constructor limits subclasses to Normal and Spannable. Both hold the same text,
     * and only the type tells the view which kind of description it is.
     */
    abstract class DescriptionText private constructor(val text: String) {
        class Normal(text: String) : DescriptionText(text)
        class Spannable(text: String) : DescriptionText(text)
    }


    /**
     * The private constructor limits States to the nested subclasses. Each subclass computes all
     * its values once from its arguments, so setState builds a fresh State each time. Fields that
     * a subclass does not pass keep these defaults, for example contactUsVisibility true.
     */
    abstract class State private constructor(
        val title: String? = "",
        val description: DescriptionText? = null,
        @DrawableRes val image: Int? = null,
        val headerLeftImageVisibility: Boolean = false,
        val headerRightButtonText: String? = null,
        @ColorRes val headerBackground: Int = 0,
        val headerText: String? = "",
        val mainButtonText: String? = null,
        val helpLayoutVisibility: Boolean = false,
        val retryButtonVisibility: Boolean = false,
        val contactUsSupportButtonSecondActionStyle: Boolean = true,
        val trialStatusVisibility: Boolean = false,
        val trialStatusViewParams: SubscriptionTrialView.Params? = null,
        val contactUsVisibility: Boolean = true,
        val mainButtonBottomMargin: Int? = null,
        val standardSubscriptionLayoutVisibility: Boolean = true,
        val extraTitle: String? = null,
        val extraDayCounter: String? = null,
        val extraAlert: String? = null,
        val remindButtonText: String? = null,
    ) {


        /**
         * The title and description depend on the source. For QUAMERA_BILLING a lock-in of 1 day
         * or less gives the tomorrow title and the update-form hint. Example: the default 0 gives
         * the tomorrow texts, while 5 gives the regular overdue texts.
         */
        class PaymentOverdueStatus(paymentSource: PaymentSource, billingAccountLockInDays: Int, resourcesResolver: ResourcesResolver, cachedValuesResolver: CachedValuesResolver) : State(
            title = when (paymentSource) {
                        PaymentSource.QUAMERA_BILLING -> {
                            if (billingAccountLockInDays <= 1) resourcesResolver.getString(R.string.subscription_billing_payment_overdue_tomorrow_title)
                            else resourcesResolver.getString(R.string.subscription_billing_payment_overdue_title)
                        }
                        PaymentSource.GOOGLE_PLAY -> resourcesResolver.getString(R.string.subscription_overdue)
                        PaymentSource.MINDBUSH -> resourcesResolver.getString(R.string.subscription_overdue)
                        else -> resourcesResolver.getString(R.string.subscription_overdue_offline)
                    },
            description = when (paymentSource) {
                PaymentSource.QUAMERA_BILLING -> {
                    if (billingAccountLockInDays <= 1) DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_update_payment_form_hint))
                    else DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_billing_payment_overdue_description))
                }
                PaymentSource.GOOGLE_PLAY -> DescriptionText.Spannable(resourcesResolver.getString(R.string.subscription_update_payment_form_hint_google))
                PaymentSource.MINDBUSH -> DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_update_payment_form_hint))
                else -> DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_overdue_offline_description))
            },
            image = R.drawable.warning_large,
            headerLeftImageVisibility = true,
            mainButtonText =
                if (cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER) && !paymentSource.isOfflineOrApple) {
                    when (paymentSource) {
                        PaymentSource.QUAMERA_BILLING -> resourcesResolver.getString(R.string.pay_now)
                        else -> resourcesResolver.getString(R.string.subscription_renew)
                    }
                } else null,
            helpLayoutVisibility = true,
            contactUsSupportButtonSecondActionStyle = !paymentSource.isOfflineOrApple && cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER),
        )


        class BlockedPaymentOverdueStatus(
            paymentSource: PaymentSource,
            billingOverdueBalance: Double,
            currency: Currency?,
            billingOverdueLockDate: String,
            resourcesResolver: ResourcesResolver,
            cachedValuesResolver: CachedValuesResolver,
            isHardSwitchOfflineMigration: Boolean,
            showBoostBillingFeatureFlagEnabled: Boolean,
        ) : State(
            title = resourcesResolver.getString(R.string.subscription_overdue_blocked_offline),
            description = when {
                // The manager description is the only text that shows the overdue balance and due
                // date. It needs all four conditions: Quamera Billing, MANAGER or higher, flag on
                // and no hard-switch migration. A null currency passes a null amount to
                // formatSafe.
                paymentSource == PaymentSource.QUAMERA_BILLING && cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER) && showBoostBillingFeatureFlagEnabled && !isHardSwitchOfflineMigration -> {
                    DescriptionText.Spannable(
                        StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.subscription_billing_payment_overdue_blocked_manager_description),
                            currency?.parseDouble(billingOverdueBalance),
                            billingOverdueLockDate
                        ))

                }
                else -> DescriptionText.Normal(
                    resourcesResolver.getString(
                        when {
                            // A hard-switch migration changes the fallback description. The
                            // balance and date appear only in the manager description above.
                            isHardSwitchOfflineMigration -> R.string.subscription_overdue_blocked_offline_hard_switch_description
                            else -> R.string.subscription_overdue_blocked_offline_description
                        }
                    ))
            },
            image =  when {
                // The hard-switch case uses the light red icon instead of the standard red one.
                isHardSwitchOfflineMigration -> R.drawable.blocked_icon_light_red
                else -> R.drawable.blocked_icon_red
            },
            headerRightButtonText = resourcesResolver.getString(R.string.log_out),
            mainButtonText = if (cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER) && paymentSource != PaymentSource.APPLE_ITUNES) {
                    when (paymentSource) {
                        PaymentSource.QUAMERA_BILLING -> {
                            resourcesResolver.getString(R.string.subscription_update_payment_method)
                        }
                        PaymentSource.OFFLINE -> {
                            resourcesResolver.getString(
                                when {
                                    isHardSwitchOfflineMigration -> R.string.subscription_subscribe
                                    else -> R.string.business_settings_subscription_and_billing
                                }
                            )
                        }
                        else -> resourcesResolver.getString(R.string.subscription_renew)
                    }
                } else null,
            helpLayoutVisibility = true,
            retryButtonVisibility = paymentSource == PaymentSource.QUAMERA_BILLING,
            contactUsSupportButtonSecondActionStyle = paymentSource != PaymentSource.APPLE_ITUNES && cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER)
        )


        /**
         * Used for any status that setState does not match, including a null status. It offers log
         * out but has no main button text and no help layout.
         */
        class BlockedStatus(resourcesResolver: ResourcesResolver) : State(
            title = resourcesResolver.getString(R.string.subscription_account_blocked),
            description = DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_contact_customer_service)),
            image = R.drawable.blocked_icon_red,
            headerRightButtonText = resourcesResolver.getString(R.string.log_out),
            contactUsSupportButtonSecondActionStyle = false
        )


        /**
         * The day count is computed twice from now to trialTillAsDate, once as the plural quantity
         * and once as the number. Example: 4 days gives the plural for 4 and the value 4. The
         * price text is built even when lowestCostSub is null, but subscribing is enabled only
         * when it is set.
         */
        class TrialStatus(
            businessDetails: BusinessDetails?,
            resourcesResolver: ResourcesResolver,
            cachedValuesResolver: CachedValuesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            currency: Currency?,
            lowestCostSub: Double?,
        ) : State(
            headerLeftImageVisibility = true,
            headerBackground = R.color.white_dark,
            headerText = resourcesResolver.getString(R.string.subscription_trial_header),
            contactUsSupportButtonSecondActionStyle = businessDetails?.paymentSource?.let {
                // The second-action style needs a non-null payment source on businessDetails. A
                // null source makes the let return null, and null compared with true gives false.
                !it.isOfflineOrApple && cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER)
            } == true,
            trialStatusVisibility = true,
            trialStatusViewParams = SubscriptionTrialView.Params(
                activeStatusParams = ActiveView.Params(
                    text = StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.subscription_free_trial_expire_in),
                        resourcesResolver.getQuantityString(R.plurals.plural_day , DateUtils.daysBetweenRounded(localizationHelperResolver.calendarInstance.time, businessDetails?.trialTillAsDate)),
                        DateUtils.daysBetweenRounded(localizationHelperResolver.calendarInstance.time, businessDetails?.trialTillAsDate),
                    ),
                    textColor = R.color.green_status,
                    image = R.drawable.dot_active_green
                ),
                description = resourcesResolver.getString(R.string.subscription_trial_description),
                subscriptionPriceText = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.subscription_starts_at_per_month),
                    currency?.parseDouble(lowestCostSub)
                ),
                isSubscribeEnabled = lowestCostSub != null
            ),
            contactUsVisibility = false,
            mainButtonBottomMargin = resourcesResolver.getDimensionPixelSize(R.dimen.offset_12dp),
            standardSubscriptionLayoutVisibility = false
        )


        /**
         * There is no header left image, only log out. extendTrialButtonText is null unless
         * trialExtensionAllowedDays is set, so the extend option appears only for experiment
         * variants.
         */
        class TrialBlockedStatus(
            resourcesResolver: ResourcesResolver,
            currency: Currency?,
            lowestCostSub: Double?,
            trialExtensionAllowedDays: Int?
        ) : State(
            headerRightButtonText = resourcesResolver.getString(R.string.log_out),
            headerBackground = R.color.white_dark,
            headerText = resourcesResolver.getString(R.string.subscription_trial_header),
            trialStatusVisibility = true,
            trialStatusViewParams = SubscriptionTrialView.Params(
                activeStatusParams = ActiveView.Params(
                    text = resourcesResolver.getString(R.string.subscription_free_trail_has_ended),
                    textColor = R.color.red_status,
                    image = R.drawable.dot_inactive_red
                ),
                description = resourcesResolver.getString(R.string.subscription_get_quamera_subscription),
                subscriptionPriceText = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.subscription_starts_at_per_month),
                    currency?.parseDouble(lowestCostSub)
                ),
                isSubscribeEnabled = lowestCostSub != null,
                extendTrialButtonText = trialExtensionAllowedDays?.let {
                    // The days are inserted as a plural quantity. Variant B gives the plural for
                    // 5.
                    StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.subscription_extend_trial),
                        resourcesResolver.getQuantityString(R.plurals.plural_day, it)
                    )
                }
            ),
            contactUsVisibility = false,
            mainButtonBottomMargin = resourcesResolver.getDimensionPixelSize(R.dimen.offset_12dp),
            standardSubscriptionLayoutVisibility = false
        )

        /**
         * Only APPLE_ITUNES is excluded from the main button. OFFLINE gets the subscription and
         * billing text, and every other source gets renew.
         */
        class ChurnedStatus(paymentSource: PaymentSource, resourcesResolver: ResourcesResolver, cachedValuesResolver: CachedValuesResolver) : State(
            title = resourcesResolver.getString(R.string.subscription_billing_payment_overdue_blocked_title),
            description = DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_churned_description)),
            image = R.drawable.blocked_icon_red,
            headerRightButtonText = resourcesResolver.getString(R.string.log_out),
            mainButtonText =
                if (cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER) && paymentSource != PaymentSource.APPLE_ITUNES) {
                    when (paymentSource) {
                        PaymentSource.OFFLINE -> {
                            resourcesResolver.getString(R.string.business_settings_subscription_and_billing)
                        }
                        else -> resourcesResolver.getString(R.string.subscription_renew)
                    }
                } else null,
            helpLayoutVisibility = true,
            contactUsSupportButtonSecondActionStyle = paymentSource != PaymentSource.APPLE_ITUNES && cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER),
        )


        /**
         * Hides contact us and adds the extra title, day counter, alert and remind button. Only
         * VersumPaymentOverdueStatus sets these extra fields.
         */
        class VersumPaymentOverdueStatus(paymentSource: PaymentSource, billingAccountLockInDays: Int, resourcesResolver: ResourcesResolver, cachedValuesResolver: CachedValuesResolver) : State(
            title = resourcesResolver.getString(R.string.versum_migration_title),
            description = when (paymentSource) {
                // For Quamera Billing the lock-in days come from the overdue details request. Other
                // sources keep the default 0, which extraDayCounter below still shows.
                PaymentSource.QUAMERA_BILLING -> DescriptionText.Normal(
                    StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.versum_migration_description),
                        resourcesResolver.getQuantityString(R.plurals.plural_day , billingAccountLockInDays)
                ))
                PaymentSource.GOOGLE_PLAY -> DescriptionText.Spannable(resourcesResolver.getString(R.string.subscription_update_payment_form_hint_google))
                PaymentSource.MINDBUSH -> DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_update_payment_form_hint))
                else -> DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_overdue_offline_description))
            },
            mainButtonText =
                if (cachedValuesResolver.accessLevel.isAtLeast(AccessLevel.MANAGER) && !paymentSource.isOfflineOrApple) {
                    when (paymentSource) {
                        PaymentSource.QUAMERA_BILLING -> resourcesResolver.getString(R.string.versum_migration_add_card)
                        else -> resourcesResolver.getString(R.string.subscription_renew)
                    }
                } else null,
            contactUsVisibility = false,
            extraTitle = resourcesResolver.getString(R.string.versum_migration_add_card_title),
            extraDayCounter = resourcesResolver.getQuantityString(R.plurals.plural_day , billingAccountLockInDays),
            extraAlert = resourcesResolver.getString(R.string.versum_migration_alert),
            remindButtonText = resourcesResolver.getString(R.string.versum_migration_remind_later),
        )
    }


    /**
     * Carries the migration flag that start copies into offlineMigrationAllowed, and always starts
     * this screen with the BUSINESS_BLOCKING_STATUS parameters.
     */
    class EntryDataObject(val offlineMigrationAllowed: Boolean) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_BLOCKING_STATUS)


    /**
     * Holds no data. backPressed finishes with it once the business is not in blocked status.
     */
    class ExitDataObject : BaseExitDataObject()

}
