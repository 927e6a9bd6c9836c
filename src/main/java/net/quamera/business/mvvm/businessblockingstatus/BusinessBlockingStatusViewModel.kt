/*
 * Drives a screen shown while the business is in a blocking billing state, turning the business
 * status and its payment source into one display State posted on a LiveData. start reads the
 * cached details and currency, and each return to the activity refetches the business details. If
 * the status no longer counts as blocking, a main-view restart event is posted instead of a State.
 * For the billing payment source in the two overdue statuses, a second request first fills the
 * balance, lock-in days or lock date, and then setState builds the State from fields that
 * whichever request ran last has written. Button handlers send analytics that depend on the
 * status, then navigate to subscription screens or log out.
 */
package net.quamera.business.mvvm.businessblockingstatus

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.billing.BillingOverdueDetailsRequest
import net.quamera.business.lib.connection.request.business.billing.BillingTotalOverdueDetailsRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event

/**
 * The generic type ties start to this class's EntryDataObject, so the screen always opens with the
 * offline-migration and open-support flags.
 */
class BusinessBlockingStatusViewModel : BaseViewModel<BusinessBlockingStatusViewModel.EntryDataObject>() {

    /**
     * Holds the cached copy from start and is replaced on each successful refresh; every when on
     * its status below falls to its else branch while it is null.
     */
    private var businessDetails: BusinessDetails? = null
    private var currency: Currency? = null
    private var offlineMigrationAllowed: Boolean = false

    /**
     * Only set from refreshed details and never from the cache, so setState posts nothing until
     * the first refresh succeeds.
     */
    private var paymentSource: PaymentSource? = null

    /**
     * These four are written only by the two billing requests and are never reset, so a value from
     * an earlier refresh stays until the same request runs again; lock-in days default to 0, which
     * the overdue titles treat as the last-day case.
     */
    private var billingOverdueBalance: Double = 0.0
    private var billingSaasOverdueBalance: Double = 0.0
    private var billingAccountLockInDays: Int = 0
    private var billingAccountLockInDate: String = ""

    /**
     * Values are posted rather than set, so they may come from a background thread and only the
     * latest value before delivery reaches the observer.
     */
    var state: MutableLiveData<State> = MutableLiveData()

    /**
     * Leaves the screen only when the business is not in blocked status; otherwise the back press
     * is swallowed, and this also applies when a failed refresh routes here through onError.
     */
    override fun backPressed() {
        if (!BusinessUtils.isBusinessInBlockedStatus(businessDetails)) {
            sendSubscriptionEventIfNeeded("cancel_clicked")
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Reads cached data but posts no State; the first State can only come from
     * requestBusinessDetails, which beBackToActivity starts.
     */
    override fun start(data: EntryDataObject) {
        businessDetails = cacheResolver.getBusinessDetails()
        currency = cacheResolver.getCurrency()
        offlineMigrationAllowed = data.offlineMigrationAllowed

        if (data.openSupport) {
            utilsResolver.openSupport()
        }
    }

    /**
     * Refetches on every return, so after a visit to the subscription screen the status is checked
     * again and the screen either updates or hands back to the main view.
     */
    override fun beBackToActivity() {
        super.beBackToActivity()

        requestBusinessDetails()
    }

    /**
     * Sends the display analytics again and the logout action before logging out with a bad-data
     * reason, so both events use the status still held in businessDetails.
     */
    fun onHeaderRightButtonClicked() {
        sendAnalyticsIfNeeded()
        sendSubscriptionEventIfNeeded("logout_clicked")
        logout(LogoutUtils.Type.BadData("business_blocked"))
    }

    fun onMainButtonClicked() {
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
     * PAYMENT_OVERDUE maps to pay_clicked and BLOCKED_PAYMENT_OVERDUE to update_clicked; any other
     * status sends nothing.
     */
    private fun sendMainButtonSubscriptionEventIfNeeded() {
        when(businessDetails?.status) {
            BusinessStatus.PAYMENT_OVERDUE -> {
                sendSubscriptionEventIfNeeded("pay_clicked")
            }

            BusinessStatus.BLOCKED_PAYMENT_OVERDUE -> {
                sendSubscriptionEventIfNeeded("update_clicked")
            }

            else -> Unit
        }
    }

    /**
     * Opens the subscription overview rather than the payment method screen; only
     * BlockedPaymentOverdueStatus makes the retry button visible, and only for the billing source.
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
     * Only a span tagged subscription_google, and only with subscription access, opens the store's
     * subscription page in an external browser; any other tag, or no access, does nothing.
     */
    fun onDescriptionSpanClicked(spanTag: String) {
        if (isAccessible(AccessLevelUtils.Feature.SUBSCRIPTION) && spanTag == "subscription_google") {
            utilsResolver.openUrlInExternalBrowser("https://play.google.com/store/account/subscriptions?package=net.quamera.business")
        }
    }

    /**
     * Only reports the action, and only for the two overdue statuses.
     */
    fun onContactSupportClicked() {
        sendSubscriptionEventIfNeeded("contact_clicked")
    }

    fun onContactCallClicked() {
        sendSubscriptionEventIfNeeded("call_clicked")
    }

    /**
     * Refreshes the business, routes to one of the billing detail requests or straight to
     * setState, and treats any failure as a back press, which leaves only when the business is not
     * in blocked status.
     */
    private fun requestBusinessDetails() {
        resolve(
            request = getRequestEndpoint(BusinessDetailsRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                businessDetails = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)

                businessDetails?.let { details ->
                    paymentSource = details.paymentSource
                    // The business is no longer blocked, so the main view is restarted
                    if (!BusinessUtils.isBusinessInBlockingStatus(details)) {
                        restartMainViewEvent.postValue(Event(Unit))
                        // Returning here skips setState, so no State is posted for a business that
                        // is about to be shown the main view.
                        return@resolve
                    }

                    // Example: the billing source with PAYMENT_OVERDUE fetches the lock-in days
                    // before building the State, while a Google Play source with the same status
                    // skips the request, and its overdue title never reads the days.
                    if (PaymentSource.QUAMERA_BILLING == paymentSource && details.status == BusinessStatus.PAYMENT_OVERDUE) {
                        requestBillingOverdueDetails()
                        return@resolve
                    }

                    if (PaymentSource.QUAMERA_BILLING == paymentSource && details.status == BusinessStatus.BLOCKED_PAYMENT_OVERDUE) {
                        requestBillingBlockedOverdueDetails()
                        return@resolve
                    }

                    // Reached for other sources, for CHURNED and for any other blocking status,
                    // using whatever billing values are already held.
                    setState()
                }
            },
            onError = { backPressed() },
        )
    }

    /**
     * Fills the lock-in day count that PaymentOverdueStatus and the migration variant read, then
     * builds the State.
     */
    private fun requestBillingOverdueDetails() {
        resolve(
            request = getRequestEndpoint(BillingOverdueDetailsRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                billingAccountLockInDays = response.accountLockInDays
                billingSaasOverdueBalance = response.balance

                setState()
            }
        )
    }

    /**
     * Fills the total overdue amount and the due date, formatted as a short localized date, which
     * BlockedPaymentOverdueStatus puts into its description; the due date is optional in the
     * response.
     */
    private fun requestBillingBlockedOverdueDetails() {
        resolve(
            request = getRequestEndpoint(BillingTotalOverdueDetailsRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                billingOverdueBalance = response.totalOverdueAmount
                billingAccountLockInDate = localizationHelperResolver.formatShortDate(
                    response.subscriptionOverdueDetails?.dueDateAsDate
                )

                setState()
            }
        )
    }

    /**
     * Does nothing until paymentSource is known. PAYMENT_OVERDUE uses the migration variant when
     * the migration flag is true and the plain overdue state when it is false or null.
     * BLOCKED_PAYMENT_OVERDUE and CHURNED have their own states, and any other status, including
     * null, shows the generic blocked state. Each post is followed by the display analytics and a
     * view_opened event, so every refresh that reaches this point reports again.
     */
    private fun setState() {
        paymentSource?.let { paymentSource ->
            state.postValue(
                when (businessDetails?.status) {
                    BusinessStatus.PAYMENT_OVERDUE -> {
                        when (businessDetails?.isMigrationFromVersumInProgress){
                            true -> State.VersumPaymentOverdueStatus(paymentSource, billingAccountLockInDays, resourcesResolver, cacheResolver)
                            else -> State.PaymentOverdueStatus(paymentSource, billingAccountLockInDays, resourcesResolver, cacheResolver)
                        }
                    }

                    BusinessStatus.BLOCKED_PAYMENT_OVERDUE -> {
                        State.BlockedPaymentOverdueStatus(
                            paymentSource,
                            billingOverdueBalance,
                            currency,
                            billingAccountLockInDate,
                            resourcesResolver,
                            cacheResolver,
                            offlineMigrationAllowed,
                        )
                    }

                    BusinessStatus.CHURNED -> { State.ChurnedStatus(paymentSource, resourcesResolver, cacheResolver) }

                    else -> { State.BlockedStatus(resourcesResolver) }
                }
            )

            sendAnalyticsIfNeeded()
            sendSubscriptionEventIfNeeded("view_opened")
        }
    }

    /**
     * Reports the account-disabled display for CHURNED with any source, and for
     * BLOCKED_PAYMENT_OVERDUE only with the billing source; other statuses report nothing.
     */
    private fun sendAnalyticsIfNeeded() {
        when (businessDetails?.status) {
            BusinessStatus.BLOCKED_PAYMENT_OVERDUE -> {
                if (paymentSource == PaymentSource.QUAMERA_BILLING) {
                    analyticsResolver.reportSubscriptionAccountDisabledDisplayed()
                }
            }

            BusinessStatus.CHURNED -> {
                analyticsResolver.reportSubscriptionAccountDisabledDisplayed()
            }

            else -> Unit
        }
    }

    /**
     * Routes one action name to the report that matches the current status; statuses other than
     * the two overdue ones drop the event.
     */
    private fun sendSubscriptionEventIfNeeded(eventAction: String) {
        when (businessDetails?.status) {
            BusinessStatus.PAYMENT_OVERDUE -> {
                analyticsResolver.reportSBPaymentFailedAction(eventAction)
            }

            BusinessStatus.BLOCKED_PAYMENT_OVERDUE -> {
                analyticsResolver.reportSBAccountDisabledAction(eventAction)
            }

            else -> Unit
        }
    }

    /**
     * openSupport makes start open support at once; offlineMigrationAllowed is kept and passed
     * into BlockedPaymentOverdueStatus as its hard-switch flag.
     */
    class EntryDataObject(
        val offlineMigrationAllowed: Boolean,
        val openSupport: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_BLOCKING_STATUS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * The private constructor lets only the nested subclasses below extend State, so the view sees
     * a fixed set of layouts. Every property is computed once, at construction, from the
     * arguments. Only the migration variant changes contactUsVisibility and the extra fields from
     * their defaults.
     */
    abstract class State private constructor(
        val title: String = "",
        val description: DescriptionText? = null,
        val image: Int? = null,
        val headerLeftImageVisibility: Boolean = false,
        val headerRightButtonText: String? = null,
        val mainButtonText: String? = null,
        val helpLayoutVisibility: Boolean = false,
        val retryButtonVisibility: Boolean = false,
        val contactUsSupportButtonSecondActionStyle: Boolean = true,
        val contactUsVisibility: Boolean = true,
        val extraTitle: String? = null,
        val extraDayCounter: String? = null,
        val extraAlert: String? = null,
        val remindButtonText: String? = null,
    ) {
        class PaymentOverdueStatus(
            paymentSource: PaymentSource,
            billingAccountLockInDays: Int,
            resourcesResolver: ResourcesResolver,
            cacheResolver: CacheResolver,
        ) : State(
            title = when (paymentSource) {
                PaymentSource.QUAMERA_BILLING -> {
                    // Example: one day or fewer left, including the default 0, picks the
                    // due-tomorrow title, while 5 days picks the general overdue title; the
                    // description below follows the same threshold.
                    if (billingAccountLockInDays <= 1)
                        resourcesResolver.getString(R.string.subscription_billing_payment_overdue_tomorrow_title)
                    else
                        resourcesResolver.getString(R.string.subscription_billing_payment_overdue_title)
                }
                PaymentSource.GOOGLE_PLAY -> {
                    resourcesResolver.getString(R.string.subscription_overdue)
                }
                PaymentSource.MINDBUSH -> {
                    resourcesResolver.getString(R.string.subscription_overdue)
                }
                else -> {
                    // Any source not matched above gets the offline wording.
                    resourcesResolver.getString(R.string.subscription_overdue_offline)
                }
            },
            description = when (paymentSource) {
                PaymentSource.QUAMERA_BILLING -> {
                    if (billingAccountLockInDays <= 1)
                        DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_update_payment_form_hint))
                    else
                        DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_billing_payment_overdue_description))
                }
                PaymentSource.GOOGLE_PLAY -> {
                    // Marked Spannable, unlike the other branches, so the view can treat this text
                    // differently from plain text.
                    DescriptionText.Spannable(resourcesResolver.getString(R.string.subscription_update_payment_form_hint_google))
                }
                PaymentSource.MINDBUSH -> {
                    DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_update_payment_form_hint))
                }
                else -> {
                    DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_overdue_offline_description))
                }
            },
            image = R.drawable.warning_large,
            headerLeftImageVisibility = true,
            headerRightButtonText = null,
            mainButtonText = if (
                AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)
                && !paymentSource.isOfflineOrApple()
            ) {
                // The button appears only with subscription access and a source for which
                // isOfflineOrApple is false; the billing source then gets a pay-now label and
                // other sources a renew label.
                when (paymentSource) {
                    PaymentSource.QUAMERA_BILLING -> resourcesResolver.getString(R.string.pay_now)
                    else -> resourcesResolver.getString(R.string.subscription_renew)
                }
            } else {
                null
            },
            helpLayoutVisibility = true,
            retryButtonVisibility = false,
            contactUsSupportButtonSecondActionStyle = AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)
                    && !paymentSource.isOfflineOrApple(),
        )

        class BlockedPaymentOverdueStatus(
            paymentSource: PaymentSource,
            billingOverdueBalance: Double,
            currency: Currency?,
            billingOverdueLockDate: String,
            resourcesResolver: ResourcesResolver,
            cacheResolver: CacheResolver,
            isHardSwitchOfflineMigration: Boolean,
        ) : State(
            title = resourcesResolver.getString(R.string.subscription_overdue_blocked_offline),
            description = if (
                paymentSource == PaymentSource.QUAMERA_BILLING
                && AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)
                && !isHardSwitchOfflineMigration
            ) {
                // Example: the billing source, with subscription access and no hard switch, puts
                // the parsed balance and then the lock date into the manager description; losing
                // access or turning on the hard switch falls back to plain text.
                DescriptionText.Spannable(
                    StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.subscription_billing_payment_overdue_blocked_manager_description),
                        currency?.parseDouble(billingOverdueBalance),
                        billingOverdueLockDate,
                    )
                )
            } else {
                DescriptionText.Normal(
                    resourcesResolver.getString(
                        if (isHardSwitchOfflineMigration) {
                            R.string.subscription_overdue_blocked_offline_hard_switch_description
                        } else {
                            R.string.subscription_overdue_blocked_offline_description
                        }
                    )
                )
            },
            image = if (isHardSwitchOfflineMigration) {
                R.drawable.blocked_icon_light_red
            } else {
                R.drawable.blocked_icon_red
            },
            headerLeftImageVisibility = false,
            headerRightButtonText = resourcesResolver.getString(R.string.log_out),
            mainButtonText = if (
                AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)
                && paymentSource != PaymentSource.APPLE_ITUNES
            ) {
                // Unlike the overdue state, only APPLE_ITUNES is excluded here, so an offline
                // source gets a button: subscribe under the hard switch, otherwise the
                // subscription-and-billing label.
                when (paymentSource) {
                    PaymentSource.QUAMERA_BILLING -> {
                        resourcesResolver.getString(R.string.subscription_update_payment_method)
                    }

                    PaymentSource.OFFLINE -> {
                        if (isHardSwitchOfflineMigration) {
                            resourcesResolver.getString(R.string.subscription_subscribe)
                        } else {
                            resourcesResolver.getString(R.string.business_settings_subscription_and_billing)
                        }
                    }

                    else -> {
                        resourcesResolver.getString(R.string.subscription_renew)
                    }
                }
            } else {
                null
            },
            helpLayoutVisibility = true,
            retryButtonVisibility = paymentSource == PaymentSource.QUAMERA_BILLING,
            contactUsSupportButtonSecondActionStyle = AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)
                    && paymentSource != PaymentSource.APPLE_ITUNES,
        )

        /**
         * Shares the blocked layout with a logout header, and the main button follows the same
         * access and APPLE_ITUNES rule as the blocked overdue state.
         */
        class ChurnedStatus(
            paymentSource: PaymentSource,
            resourcesResolver: ResourcesResolver,
            cacheResolver: CacheResolver,
        ) : State(
            title = resourcesResolver.getString(R.string.subscription_billing_payment_overdue_blocked_title),
            description = DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_churned_description)),
            image = R.drawable.blocked_icon_red,
            headerLeftImageVisibility = false,
            headerRightButtonText = resourcesResolver.getString(R.string.log_out),
            mainButtonText = if (
                AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)
                && paymentSource != PaymentSource.APPLE_ITUNES
            ) {
                when (paymentSource) {
                    PaymentSource.OFFLINE -> {
                        resourcesResolver.getString(R.string.business_settings_subscription_and_billing)
                    }

                    else -> {
                        resourcesResolver.getString(R.string.subscription_renew)
                    }
                }
            } else {
                null
            },
            helpLayoutVisibility = true,
            retryButtonVisibility = false,
            contactUsSupportButtonSecondActionStyle = AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)
                    && paymentSource != PaymentSource.APPLE_ITUNES,
        )

        /**
         * No main button, no help layout and the primary contact style; this State is used for
         * every status without a mapping of its own.
         */
        class BlockedStatus(
            resourcesResolver: ResourcesResolver,
        ) : State(
            title = resourcesResolver.getString(R.string.subscription_account_blocked),
            description = DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_contact_customer_service)),
            image = R.drawable.blocked_icon_red,
            headerLeftImageVisibility = false,
            headerRightButtonText = resourcesResolver.getString(R.string.log_out),
            mainButtonText = null,
            helpLayoutVisibility = false,
            retryButtonVisibility = false,
            contactUsSupportButtonSecondActionStyle = false,
        )

        /**
         * Chosen for PAYMENT_OVERDUE while the business reports a migration in progress; it hides
         * the image, help and contact areas and adds the extra title, day counter, alert and
         * remind button.
         */
        class VersumPaymentOverdueStatus(
            paymentSource: PaymentSource,
            billingAccountLockInDays: Int,
            resourcesResolver: ResourcesResolver,
            cacheResolver: CacheResolver,
        ) : State(
            title = resourcesResolver.getString(R.string.versum_migration_title),
            description = when (paymentSource) {
                // Both this text and extraDayCounter show billingAccountLockInDays as a plural day
                // count; for sources other than billing, only an earlier billing request has
                // filled that field, or it is still 0.
                PaymentSource.QUAMERA_BILLING -> {
                    DescriptionText.Normal(
                        StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.versum_migration_description),
                            resourcesResolver.getQuantityString(R.plurals.plural_day, billingAccountLockInDays)
                        )
                    )
                }
                PaymentSource.GOOGLE_PLAY -> {
                    DescriptionText.Spannable(resourcesResolver.getString(R.string.subscription_update_payment_form_hint_google))
                }
                PaymentSource.MINDBUSH -> {
                    DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_update_payment_form_hint))
                }
                else -> {
                    DescriptionText.Normal(resourcesResolver.getString(R.string.subscription_overdue_offline_description))
                }
            },
            image = null,
            headerLeftImageVisibility = false,
            headerRightButtonText = null,
            mainButtonText = if (
                AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)
                && !paymentSource.isOfflineOrApple()
            ) {
                when (paymentSource) {
                    PaymentSource.QUAMERA_BILLING -> resourcesResolver.getString(R.string.versum_migration_add_card)
                    else -> resourcesResolver.getString(R.string.subscription_renew)
                }
            } else {
                null
            },
            helpLayoutVisibility = false,
            retryButtonVisibility = false,
            contactUsVisibility = false,
            extraTitle = resourcesResolver.getString(R.string.versum_migration_add_card_title),
            extraDayCounter = resourcesResolver.getQuantityString(R.plurals.plural_day, billingAccountLockInDays),
            extraAlert = resourcesResolver.getString(R.string.versum_migration_alert),
            remindButtonText = resourcesResolver.getString(R.string.versum_migration_remind_later),
        )
    }

    /**
     * Normal and Spannable carry the same string and differ only in type, which tells the view how
     * to render it; the private constructor limits subtypes to these two.
     */
    abstract class DescriptionText private constructor(val text: String) {
        class Normal(text: String) : DescriptionText(text)
        class Spannable(text: String) : DescriptionText(text)
    }
}
