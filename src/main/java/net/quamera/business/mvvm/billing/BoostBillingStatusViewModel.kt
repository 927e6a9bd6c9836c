/*
 * Shows a billing screen whose title, description and icon depend on the Status passed in the
 * entry data. In start, two of the statuses set fixed strings right away. The third sets its title
 * and icon at once, then fills in the description after the overdue-details request for the
 * business returns. The three Compose state properties are written by setData and by that
 * request's success callback, so the UI recomposes on each change. Both buttons open the
 * subscription screen with different forward targets, and back finishes with an empty exit object.
 */
package net.quamera.business.mvvm.billing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.billing.BillingOverdueDetailsRequest
import net.quamera.business.lib.connection.response.business.billing.BillingOverdueDetailsResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class BoostBillingStatusViewModel : BaseViewModel<BoostBillingStatusViewModel.EntryDataObject>() {

    enum class IconType {
        NEGATIVE,
        WARNING
    }

    var title: String by mutableStateOf("")
    var description: String by mutableStateOf("")
    var iconType: IconType by mutableStateOf(IconType.NEGATIVE)

    class EntryDataObject(
        val status: Status
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.BUSINESS_BILLING_BLOCKING_STATUS
    )

    /**
     * Status implements Serializable, and only PaymentOverdueSaasAndBoost carries a value: the
     * boost amount shown in the description.
     */
    sealed class Status : Serializable {

        object BoostBlocked : Status()
        object PaymentOverdueBoost : Status()
        class PaymentOverdueSaasAndBoost(val boostAmount: Double) : Status()
    }

    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {

        when (val status = data.status) {
            is Status.BoostBlocked -> {
                setData(
                    title = resourcesResolver.getString(R.string.boost_blocked_title),
                    description = resourcesResolver.getString(R.string.subscription_billing_boost_blocked_description),
                    iconType = IconType.NEGATIVE
                )
            }

            is Status.PaymentOverdueBoost -> {
                setData(
                    title = resourcesResolver.getString(R.string.subscription_billing_payment_overdue_boost_title),
                    description = resourcesResolver.getString(R.string.subscription_billing_payment_overdue_boost_description),
                    iconType = IconType.WARNING
                )
            }

            is Status.PaymentOverdueSaasAndBoost -> {
                // The description is filled in once the overdue balance is loaded
                setData(
                    title = resourcesResolver.getString(R.string.subscription_billing_payment_overdue_boost_and_saas_title),
                    iconType = IconType.WARNING
                )
                // The request is keyed by the cached business id. On success the description's
                // placeholders get the response balance first and the entry's boostAmount second,
                // each passed through the cached currency's parseDouble, and both are null if no
                // currency is cached. Nothing here writes description when the request fails, so
                // it keeps the empty value from setData.
                resolve(
                    request = getRequestEndpoint(BillingOverdueDetailsRequest::class.java).get(
                        id = cacheResolver.getBusinessId()
                    ),
                    onSuccess = { response: BillingOverdueDetailsResponse ->
                        val currency = cacheResolver.getCurrency()
                        description = StringUtils.formatSafe(
                            getString(R.string.subscription_billing_payment_overdue_boost_and_saas_description),
                            currency?.parseDouble(response.balance),
                            currency?.parseDouble(status.boostAmount)
                        )
                    }
                )
            }
        }
    }

    /**
     * Because description defaults to an empty string, the PaymentOverdueSaasAndBoost case clears
     * any earlier text until the balance arrives.
     */
    private fun setData(title: String, description: String = "", iconType: IconType) {
        this.title = title
        this.description = description
        this.iconType = iconType
    }

    fun onPayNowClicked() {
        navigateToSubscriptionViewModel(SubscriptionViewModel.BillingForwardTo.OVERDUE_PAYMENTS)
    }

    fun onUpdatePaymentMethodClicked() {
        navigateToSubscriptionViewModel(SubscriptionViewModel.BillingForwardTo.PAYMENT_METHOD)
    }

    /**
     * Both buttons share this method and differ only in forwardTo; for example, Pay now opens the
     * subscription screen with OVERDUE_PAYMENTS and the other button with PAYMENT_METHOD.
     */
    private fun navigateToSubscriptionViewModel(billingForwardTo: SubscriptionViewModel.BillingForwardTo) {
        navigateTo(
            SubscriptionViewModel.EntryDataObject(
                forwardTo = billingForwardTo
            )
        )
    }
}
