/*
 * Decides whether the business's subscription is handled on the billing web pages or shown in the
 * app. start asks for the subscription history, and the paymentSource and billing links in the
 * reply choose the path. The web path gets an auth token and opens a web view, leaving this screen
 * hidden. The in-app path posts the plan box at once, then reposts it once the Jumpstart check
 * answers, and loads text message usage on its own. Screens that return here set
 * subscriptionChanged, which backPressed hands to the caller, and they trigger reloads.
 */
package net.quamera.business.mvvm.subscription

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import java.io.Serializable

import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.GetSmsManagementRequest
import net.quamera.business.lib.connection.request.business.GetSubscriptionsHistoryRequest
import net.quamera.business.lib.connection.request.business.jumpstart.JumpstartRequest
import net.quamera.business.lib.connection.response.business.GetSmsManagementResponse
import net.quamera.business.lib.connection.response.business.GetSubscriptionsHistoryResponse
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.lib.data.business.billing.BillingSubscriptionUrls
import net.quamera.business.lib.data.business.jumpstart.JumpstartStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.SubscriptionBoxValues
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.views.ActiveView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * The business's subscription. One billed by Quamera is managed on the billing web pages, which
 * open at once (at the page forwardTo names, else the main one); any other shows here: the
 * current plan, the text message usage and what to do about an overdue payment.
 */
class SubscriptionViewModel : BaseViewModel<SubscriptionViewModel.EntryDataObject>() {

    /**
     * Posted false in start and true only at the end of showSubscription, so the screen stays
     * hidden while the billing web page is opened instead.
     */
    val viewVisibility = MutableLiveData<Boolean>()
    val headerHintVisibility = MutableLiveData<Boolean>()
    val iTunesDescriptionVisibility = MutableLiveData<Boolean>()
    val currentPlanBoxValues = MutableLiveData<SubscriptionBoxValues>()
    /**
     * Posted null when the text message request fails, so the observer gets null rather than
     * keeping old data.
     */
    val textMessagesData = MutableLiveData<TextMessagesData?>()
    val paymentOverdueBlockedLayoutVisibility = MutableLiveData<Boolean>()
    val updatePaymentMethodButtonVisibility = MutableLiveData<Boolean>()

    /**
     * Set in start and read only by openBillingPage, so a forward target has no effect when the
     * subscription is shown in the app.
     */
    private var forwardTo: BillingForwardTo? = null
    /**
     * Refreshed by each subscription history reply; the pay button and showSubscription both
     * branch on it.
     */
    private var paymentSource: PaymentSource? = null
    /**
     * Null until the first text message reply arrives; until then the add-more and settings clicks
     * do nothing.
     */
    private var smsManagement: GetSmsManagementResponse? = null

    /**
     * Set once a plan was bought or the billing pages were visited, so the caller reloads the
     * business.
     */
    private var subscriptionChanged = false

    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen =
        SegmentScreen.SUBSCRIPTION_YOUR_SUBSCRIPTION

    override fun start(data: EntryDataObject) {
        // An explicit forwardTo wins over the flag. EntryDataObject(true) gives NEW_SUBSCRIPTION,
        // EntryDataObject(true, PAYMENT_METHOD) gives PAYMENT_METHOD and EntryDataObject() gives
        // null, which later means the main billing page.
        forwardTo = data.forwardTo ?: if (data.shouldScrollToSubscriptionsPacketsPricesList) {
            BillingForwardTo.NEW_SUBSCRIPTION
        } else {
            null
        }
        viewVisibility.postValue(false)
        requestSubscriptions()
    }

    override fun backPressed() {
        // The exit result carries subscriptionChanged; ExitDataObject has no other payload.
        finishWithResult(ExitDataObject().applyResult(subscriptionChanged))
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Returns from screens not listed here are ignored.
        when (data) {
            is WebViewActivity.ExitDataObject -> {
                // Coming back from the web view counts as a change and closes this screen too, so
                // the caller reloads and the subscription box is never shown on this path.
                subscriptionChanged = true
                backPressed()
            }
            is SubscriptionSelectionViewModel.ExitDataObject -> if (data.isResultOk()) {
                subscriptionChanged = true
                // The whole history is reloaded; if the new reply names Quamera billing with
                // links, this now opens the billing page instead of redrawing the box.
                requestSubscriptions()
            }
            is TextMessagesPlansViewModel.ExitDataObject -> if (data.isResultOk()) {
                // Only the text message section is reloaded; the plan box stays as it is.
                requestTextMessages()
            }
        }
    }

    fun headerHintClicked() {
        showHint(R.string.subscription_your_current_plan_hint)
    }

    fun changeCurrentPlanClicked() {
        navigateTo(SubscriptionSelectionViewModel.EntryDataObject())
    }

    fun jumpstartSupportTextClicked() {
        utilsResolver.openSupport()
    }

    fun textMessagesHintClicked() {
        showHint(R.string.text_messages_enable_hint_desc)
    }

    fun textMessagesFirstCounterRowAddMoreClicked() {
        val response = smsManagement ?: return
        if (response.isSmsLimitExtendBlocked) {
            showHint(R.string.text_messages_sms_limit_extend_blocked_hint)
        } else {
            // The plan whose paidLimit equals currentLimitPaid is preselected. With no plans, or
            // none matching, the preselection is null.
            val plans = response.smsPlans.orEmpty()
            navigateTo(
                TextMessagesPlansViewModel.EntryDataObject(
                    plans,
                    plans.firstOrNull { it.paidLimit == response.currentLimitPaid },
                )
            )
        }
    }

    fun textMessagesSettingsClicked() {
        smsManagement?.let { goToTextMessagesEvent.postEvent(it) }
    }

    fun paymentOverdueBlockedPayClicked() {
        analyticsResolver.reportSubscriptionRetryPaymentClicked()
        // Google Play purchases can only be paid in the Play Store, so they go there; every other
        // source goes to plan selection.
        if (paymentSource == PaymentSource.GOOGLE_PLAY) {
            updatePaymentMethodClicked()
        } else {
            changeCurrentPlanClicked()
        }
    }

    fun contactUsClicked() {
        navigateTo(ContactUsViewModel.EntryDataObject())
    }

    /**
     * A plan bought on Google Play is paid for in the Play Store's subscriptions.
     */
    fun updatePaymentMethodClicked() {
        navigateTo(WebViewActivity.EntryDataObject.createForUrl(GOOGLE_PLAY_SUBSCRIPTIONS_URL))
    }

    private fun requestSubscriptions() {
        resolve(
            getRequestEndpoint(GetSubscriptionsHistoryRequest::class.java).get(getBusinessId(), 1),
            { response: GetSubscriptionsHistoryResponse ->
                paymentSource = response.paymentSource
                val billingUrls = response.billingSubscriptionUrls
                // Both checks are needed: a Quamera billing reply without links falls back to the
                // in-app box.
                if (response.paymentSource == PaymentSource.QUAMERA_BILLING && billingUrls != null) {
                    openBillingPage(billingUrls)
                } else {
                    showSubscription(response)
                }
            }
        )
    }

    private fun openBillingPage(billingUrls: BillingSubscriptionUrls) {
        // A forward target whose link is null falls back to mainUrl. For example, NEW_SUBSCRIPTION
        // with newSubscription null opens mainUrl.
        val url = forwardTo?.getUrl(billingUrls) ?: billingUrls.mainUrl
        UrlHelper.requestAuthTokenAndHandle(
            this,
            onTokenObtained = { token ->
                UrlHelper.constructLinkForFrontdesk(url, token)?.let {
                    // If the link can't be built, or the token request fails, the screen closes
                    // with the current result instead of staying hidden.
                    navigateTo(WebViewActivity.EntryDataObject.createForUrl(it, addFirebaseInstanceId = false))
                } ?: backPressed()
            },
            onTokenError = { backPressed() },
        )
    }

    private fun showSubscription(response: GetSubscriptionsHistoryResponse) {
        val status = response.businessStatus
        // Only the first subscription in the history is taken as the current plan.
        val currentPlan = response.subscriptions?.firstOrNull()?.subscriptionModel
        val trialInfo = response.trialInfo
        val googlePlay = paymentSource == PaymentSource.GOOGLE_PLAY
        // CHURNED counts as overdue here, so it gets the same plan name and Google Play payment
        // prompts.
        val overdue = status == BusinessStatus.PAYMENT_OVERDUE ||
            status == BusinessStatus.BLOCKED_PAYMENT_OVERDUE ||
            status == BusinessStatus.CHURNED

        // The plan name is used only when the status is PAID or overdue and the name is not null;
        // otherwise the trial texts apply. TRIAL with no trialInfo gives the unlimited trial,
        // TRIAL with left = -1 gives trial end, and PAID with no plan also gives trial end.
        val title = currentPlan?.name?.takeIf { status == BusinessStatus.PAID || overdue } ?: when {
            status == BusinessStatus.TRIAL && trialInfo == null ->
                resourcesResolver.getString(R.string.subscription_trial_unlimited)
            status == BusinessStatus.TRIAL && trialInfo != null && trialInfo.left >= 0 ->
                StringUtils.formatSafe(resourcesResolver.getString(R.string.subscription_trial), trialInfo.total)
            else -> resourcesResolver.getString(R.string.subscription_trial_end)
        }
        // Statuses not listed give null, so the box shows no state label.
        val activeState = when (status) {
            BusinessStatus.PAID -> resourcesResolver.getString(R.string.active) to ActiveView.Color.GREEN
            BusinessStatus.TRIAL -> resourcesResolver.getString(R.string.subscription_trial_header) to ActiveView.Color.YELLOW
            BusinessStatus.PAYMENT_OVERDUE -> resourcesResolver.getString(R.string.subscription_payment_overdue) to ActiveView.Color.RED
            BusinessStatus.BLOCKED_PAYMENT_OVERDUE,
            BusinessStatus.CHURNED,
            BusinessStatus.BLOCKED,
            BusinessStatus.TRIAL_BLOCKED -> resourcesResolver.getString(R.string.subscription_blocked) to ActiveView.Color.RED
            else -> null
        }
        val tillDate = trialInfo?.tillAsDate
        // The first matching case wins. TRIAL with trialInfo null skips the first case and reaches
        // the select-plan hint, while PAID paid outside Google Play ends with null.
        val description = when {
            status == BusinessStatus.TRIAL && trialInfo != null && trialInfo.left >= 0 && tillDate != null ->
                "${resourcesResolver.getString(R.string.subscription_trial_expires)} ${localizationHelperResolver.formatMediumDate(tillDate)}"
            status == BusinessStatus.PAID && googlePlay -> StringUtils.formatSafe(
                resourcesResolver.getString(R.string.subscription_cancel_description),
                currentPlan?.displayPrice.orEmpty(),
            )
            overdue && googlePlay -> resourcesResolver.getString(R.string.subscription_update_payment_form_hint_google)
            status != BusinessStatus.PAID -> resourcesResolver.getString(R.string.subscription_select_plan_hint)
            else -> null
        }
        // A plan bought in the App Store or paid offline can't be changed here.
        val rightButtonTextId = if (paymentSource?.isOfflineOrApple() == true) null else R.string.subscription_select

        iTunesDescriptionVisibility.postValue(paymentSource == PaymentSource.APPLE_ITUNES)
        // Plain PAYMENT_OVERDUE keeps this layout hidden; only the blocked overdue and churned
        // statuses show it.
        paymentOverdueBlockedLayoutVisibility.postValue(
            status == BusinessStatus.BLOCKED_PAYMENT_OVERDUE || status == BusinessStatus.CHURNED
        )
        updatePaymentMethodButtonVisibility.postValue(overdue && googlePlay)
        headerHintVisibility.postValue(true)
        currentPlanBoxValues.postValue(SubscriptionBoxValues(title, activeState, rightButtonTextId, description))
        // Shown only after the first box values are posted, so the screen never appears empty.
        viewVisibility.postValue(true)

        // The box is posted again with the banner flag once Jumpstart answers. If that request
        // fails, the first box, posted without the flag, stays.
        requestJumpstart { jumpstartBannerVisible ->
            currentPlanBoxValues.postValue(
                SubscriptionBoxValues(title, activeState, rightButtonTextId, description, jumpstartBannerVisible)
            )
        }
        // Started without waiting for Jumpstart; the two replies may arrive in either order
        // because they post to different fields.
        requestTextMessages()
    }

    /**
     * A reward won in the Jumpstart challenge that must be granted by hand is claimed through
     * support, which the box's banner points to.
     */
    private fun requestJumpstart(callback: (Boolean) -> Unit) {
        // A failure is silent: no progress, no toast and no onError, so the callback never runs.
        resolve(
            getRequestEndpoint(JumpstartRequest::class.java).get(getBusinessId()),
            { response -> callback(response.status == JumpstartStatus.COMPLETED_MANUAL_REWARD_REQUIRED) },
            showProgress = false,
            showErrorToast = false,
        )
    }

    private fun requestTextMessages() {
        resolve(
            getRequestEndpoint(GetSmsManagementRequest::class.java).get(getBusinessId()),
            { response: GetSmsManagementResponse ->
                smsManagement = response
                // Only the first summary item is read; a missing item or count shows as 0.
                val usage = response.smsSummaryItemsList?.firstOrNull()
                textMessagesData.postValue(
                    TextMessagesData(
                        notificationRowVisibility = !response.isBusinessSmsEnabled,
                        firstCounterRowData = CounterRowData(
                            titleId = R.string.text_messages_current_desc,
                            showAddMoreMessagesButton = !response.isSmsLimitExtendBlocked &&
                                !response.smsPlans.isNullOrEmpty(),
                            counter = StringUtils.formatSafe(
                                resourcesResolver.getString(R.string.text_messages_current_usage_template),
                                usage?.countFree ?: 0,
                                usage?.countPaid ?: 0,
                            ),
                        ),
                    )
                )
            },
            showProgress = false,
            onError = { textMessagesData.postValue(null) },
            showErrorToast = false,
        )
    }

    /**
     * Every hint opens a hint dialog screen under the same current-plan hint title; only the body
     * changes with hintId.
     */
    private fun showHint(@StringRes hintId: Int) {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.subscription_your_current_plan_hint),
                hint = resourcesResolver.getString(hintId),
            )
        )
    }

    /**
     * Java callers pass the leading arguments positionally.
     */
    class EntryDataObject @JvmOverloads constructor(
        val shouldScrollToSubscriptionsPacketsPricesList: Boolean = false,
        val forwardTo: BillingForwardTo? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SUBSCRIPTION)

    /**
     * Its result is set in backPressed through applyResult(subscriptionChanged).
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * The billing page to open, one per link of BillingSubscriptionUrls.
     */
    enum class BillingForwardTo : Serializable {
        /**
         * Serializable because it travels inside EntryDataObject.
         */
        PAYMENT_METHOD,
        YOUR_SUBSCRIPTION,
        BILLING_INVOICE_DETAILS,
        GO_ONLINE,
        NEW_SUBSCRIPTION,
        OVERDUE_PAYMENTS;

        /**
         * Each constant reads exactly one field of the links. A null field makes openBillingPage
         * use mainUrl.
         */
        fun getUrl(urls: BillingSubscriptionUrls): String? = when (this) {
            PAYMENT_METHOD -> urls.paymentMethodUrl
            YOUR_SUBSCRIPTION -> urls.yourSubscriptionUrl
            BILLING_INVOICE_DETAILS -> urls.billingInvoiceDetails
            GO_ONLINE -> urls.goOnline
            NEW_SUBSCRIPTION -> urls.newSubscription
            OVERDUE_PAYMENTS -> urls.overduePayments
        }
    }

    /**
     * Rebuilt from each text message reply and posted as a whole to textMessagesData.
     */
    data class TextMessagesData(
        val notificationRowVisibility: Boolean,
        val firstCounterRowData: CounterRowData,
    )

    data class CounterRowData(
        @StringRes val titleId: Int,
        val showAddMoreMessagesButton: Boolean,
        val counter: String,
    )

    private companion object {
        const val GOOGLE_PLAY_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
    }
}
