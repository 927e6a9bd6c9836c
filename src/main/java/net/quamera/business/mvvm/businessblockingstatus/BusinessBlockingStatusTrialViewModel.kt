/*
 * Drives the screen shown while a business is in trial or trial-blocked status. Each return to the
 * activity refetches business details. Only a status that differs from the one held is stored,
 * together with its payment source. The screen then either restarts the main view, when the
 * business no longer blocks, or looks up the cheapest subscription price from Quamera Billing or
 * Google and builds an immutable State that the UI reads. Button handlers navigate, log out or
 * open support, and each reports an analytics action tagged with a label taken from the current
 * status.
 */
package net.quamera.business.mvvm.businessblockingstatus

import androidx.compose.runtime.mutableStateOf
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.AvailableSubscriptionsRequest
import net.quamera.business.lib.connection.request.business.billing.BillingSubscriptionOfferRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.billing.BillingSubscriptionOfferResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.TelephoneUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.extensions.toInt
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isNotZero
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.utils.QuameraColor

class BusinessBlockingStatusTrialViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<BusinessBlockingStatusTrialViewModel.EntryDataObject>(resolvers) {

    /**
     * Backed by Compose state, so UI that reads `state` recomposes whenever a new State replaces
     * it. It is null until the first build, and is set back to null when the status is neither
     * TRIAL nor TRIAL_BLOCKED.
     */
    private val currentState = mutableStateOf<State?>(null)
    val state: State?
        get() = currentState.value

    /**
     * Set only by a details response whose status differs from the held one. Until then it stays
     * null, and backPressed treats null as permission to leave.
     */
    private var businessDetails: BusinessDetails? = null
    /**
     * Cheapest monthly price found by the billing or Google request. It stays at its previous
     * value, or null, when neither source is available or a request yields nothing.
     */
    private var lowestCostSub: Double? = null
    private var paymentSource: PaymentSource? = null

    init {
        // Support is opened once, at construction, before any details have been fetched.
        if (data.openSupport) {
            utilsResolver.openSupport()
        }
    }

    private fun setState(state: State?) {
        currentState.value = state
    }

    data class State(
        val isBackButtonVisible: Boolean,
        val isLogoutButtonVisible: Boolean,
        val color: QuameraColor,
        val status: String,
        val description: String,
        val pricing: String,
        val isTrialExtensionVisible: Boolean = false,
    )

    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen? {
        /**
         * Reads the cached business details rather than the fetched field, so a screen name exists
         * even before the first request completes.
         */
        with (cacheResolver.getBusinessDetails()) {
            return when (this?.status) {
                BusinessStatus.TRIAL -> SegmentScreen.SUBSCRIPTION_TRIAL_WILL_EXPIRE
                BusinessStatus.TRIAL_BLOCKED -> SegmentScreen.SUBSCRIPTION_TRIAL_EXPIRED
                else -> null
            }
        }
    }

    override fun backPressed() {
        // Back is honoured only before details load or while in TRIAL. In TRIAL_BLOCKED it is
        // ignored, so the user cannot leave the blocked screen this way. The status label for the
        // report is still available after the finish call.
        if (businessDetails == null || businessDetails?.status == BusinessStatus.TRIAL) {
            finishWithResult(ExitDataObject())
            reportSubscriptionTrialAction("cancel_clicked")
        }
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        requestBusinessDetails()
    }

    fun onLogOutButtonClicked() {
        analyticsResolver.reportSBKeepTheRhythmAction("logout_clicked")
        reportSubscriptionTrialAction("logout_clicked")
        logout(LogoutUtils.Type.BadData("business_blocked"))
    }

    fun onSelectPlanButtonClicked() {
        reportSubscriptionTrialAction("proceed_clicked")
        analyticsResolver.reportSubscriptionTrialSelectPlanClicked()
        // The payment-method event applies only to Quamera Billing businesses; navigation is the
        // same for every source.
        if (PaymentSource.QUAMERA_BILLING == paymentSource) {
            analyticsResolver.reportSBUpdatePaymentMethodClicked()
        }
        navigateTo(SubscriptionViewModel.EntryDataObject(forwardTo = SubscriptionViewModel.BillingForwardTo.PAYMENT_METHOD))
    }

    fun onExtendTrialButtonClicked() {
        navigateTo(TrialExtensionSurveyViewModel.EntryDataObject())
        reportSubscriptionTrialAction("extend_trial_clicked")
    }

    fun onContactUsButtonClicked() {
        utilsResolver.openSupport()
        reportSubscriptionTrialAction("contact_clicked")
    }

    fun onCallUsButtonClicked() {
        // Dialling happens only when the config carries a phone number, but the call_clicked event
        // is reported either way.
        cacheResolver.getConfig()?.customerServicePhone?.call?.let { phoneNumber ->
            utilsResolver.contactBy(TelephoneUtils.Type.Phone(phoneNumber))
        }
        reportSubscriptionTrialAction("call_clicked")
    }

    private fun requestBusinessDetails() {
        // On failure this falls back to backPressed, which finishes only under the same conditions
        // as a user's back press. A blocked business therefore stays on the screen after an error.
        resolve(
            request = getRequestEndpoint(BusinessDetailsRequest::class.java).get(id = cacheResolver.getBusinessId()),
            onSuccess = { response: BusinessDetailsResponse ->
                val business = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)
                if (businessStatusChanged(business.status)) {
                    businessDetails = business
                    paymentSource = business.paymentSource

                    // A business that is no longer blocking makes the main view restart; otherwise
                    // pricing is fetched before the State is built.
                    if (!BusinessUtils.isBusinessInBlockingStatus(business)) {
                        restartMainViewEvent.postEvent(Unit)
                    } else {
                        updateSubscriptionOffers()
                    }
                }
            },
            onError = {
                backPressed()
            },
        )
    }

    private fun businessStatusChanged(businessStatus: BusinessStatus?): Boolean {
        // Example: held TRIAL and response TRIAL_BLOCKED gives true. Held TRIAL and response TRIAL
        // gives false. On first load the held status is null, so a null response status gives
        // false and nothing is stored.
        return businessStatus != businessDetails?.status
    }

    private fun requestBillingSubscriptionOffer() {
        // No error callback is passed, so a failed request leaves the current State as it is.
        resolve(
            request = getRequestEndpoint(BillingSubscriptionOfferRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response: BillingSubscriptionOfferResponse ->
                lowestCostSub = response.simplePlanProduct?.totalFinalPrice
                setState()
            },
        )
    }

    private fun requestGoogleSubscriptionOffer() {
        resolve(
            request = getRequestEndpoint(AvailableSubscriptionsRequest::class.java).get(
                businessId = cacheResolver.getBusinessId(),
                appropriateForStaffCount = false.toInt(),
            ),
            onSuccess = { response ->
                lowestCostSub = response.subscriptions
                    .filter { !it.googleId.isNullOrEmpty() && it.price.isNotZero() }
                    .mapNotNull { it.price }
                    .minByOrNull { it }

                setState()
            },
        )
    }

    private fun updateSubscriptionOffers() {
        // Quamera Billing is checked first, so Google offers are requested only when that path is
        // unavailable. With neither available, the state is built with lowestCostSub left as it
        // was.
        when {
            isBBSubscriptionAvailable() -> {
                requestBillingSubscriptionOffer()
            }
            isGoogleSubscriptionAvailable() -> {
                requestGoogleSubscriptionOffer()
            }
            else -> {
                setState()
            }
        }
    }

    private fun isBBSubscriptionAvailable() =
        PaymentSource.QUAMERA_BILLING == paymentSource && AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(
            cacheResolver
        )

    private fun isGoogleSubscriptionAvailable() =
        AccessLevelUtils.Feature.GOOGLE_SUBSCRIPTIONS.isAccessible(cacheResolver)

    private fun setState() {
        // Nothing is built while paymentSource is null, so any earlier State stays shown. The
        // view_opened analytics fire on every build, not only on the first one.
        paymentSource?.let {
            setState(
                when (businessDetails?.status) {
                    BusinessStatus.TRIAL -> {
                        reportTrialEvents()
                        State(
                            isBackButtonVisible = true,
                            isLogoutButtonVisible = false,
                            color = QuameraColor.ContentPositive,
                            status = businessDetails?.trialTillAsDate?.let {
                                StringUtils.formatSafe(
                                    getString(R.string.subscription_free_trial_expire_in),
                                    BusinessUtils.formatTrialTillText(it, resourcesResolver, localizationHelperResolver)
                                )
                            } ?: "",
                            description = getString(R.string.subscription_trial_description),
                            pricing =  StringUtils.formatSafe(
                                getString(R.string.subscription_starts_at_per_month),
                                cacheResolver.getCurrency()?.parseDouble(lowestCostSub)
                            )
                        )
                    }
                    BusinessStatus.TRIAL_BLOCKED -> {
                        reportTrialBlockedEvents()
                        State(
                            isBackButtonVisible = false,
                            isLogoutButtonVisible = true,
                            color = QuameraColor.ContentNegative,
                            status = getString(R.string.subscription_free_trail_has_ended),
                            description = getString(R.string.subscription_get_quamera_subscription),
                            pricing = StringUtils.formatSafe(
                                getString(R.string.subscription_starts_at_per_month),
                                cacheResolver.getCurrency()?.parseDouble(lowestCostSub)
                            ),
                            isTrialExtensionVisible = businessDetails != null &&
                                businessDetails?.canExtendTrial == true &&
                                AccessLevelUtils.Feature.TRIAL_EXTENSION.isAccessible(cacheResolver)
                        ).also {
                            // The extension view event is reported only when the button will
                            // actually be shown.
                            if (it.isTrialExtensionVisible) {
                                reportSubscriptionTrialAction("extend_trial_view_opened")
                            }
                        }
                    }
                    else -> {
                        null
                    }
                }
            )
        }
    }

    private fun getTrialRemainingDays(): Int {
        val currentCalendar = localizationHelperResolver.getCalendarInstance()
        val endCalendar = businessDetails?.trialTillAsDate
        // Day count from now until the trial end, rounded by DateUtils. The end date may be null
        // when the business has none.
        return DateUtils.daysBetweenRounded(currentCalendar.time, endCalendar)
    }

    private fun reportTrialBlockedEvents() {
        with(analyticsResolver) {
            reportSubscriptionsTrialHasExpiredShown()
            reportSBKeepTheRhythmAction("view_opened")
        }
        reportSubscriptionTrialAction("view_opened")
    }

    private fun reportTrialEvents() {
        analyticsResolver.reportSubscriptionsTrialWillExpireShown(getTrialRemainingDays())
        reportSubscriptionTrialAction("view_opened")
    }

    private fun reportSubscriptionTrialAction(eventAction: String) {
        // Maps TRIAL to "trial_will_expire" and TRIAL_BLOCKED to "trial_has_expired". Before
        // details load, or for any other status, the label is empty.
        analyticsResolver.reportSubscriptionTrialAction(eventAction, when (businessDetails?.status) {
            BusinessStatus.TRIAL -> "trial_will_expire"
            BusinessStatus.TRIAL_BLOCKED -> "trial_has_expired"
            else -> ""
        })
    }

    /**
     * openSupport defaults to false; when true, the support channel opens as soon as the view
     * model is created.
     */
    class EntryDataObject(val openSupport: Boolean = false) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_BLOCKING_STATUS_TRIAL)

    class ExitDataObject : BaseExitDataObject()
}
