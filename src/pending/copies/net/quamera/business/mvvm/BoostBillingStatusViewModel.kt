/*
 * Shows a billing-status screen whose title, description and icon depend on the Status passed in
 * at start. The three Compose state fields are set together through setData. For the combined
 * SaaS-and-boost overdue case, the description is filled in later from a network response. Both
 * buttons open the subscription screen, differing only in which billing section it is told to
 * forward to.
 */
package net.quamera.business.mvvm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.billing.BillingOverdueDetailsRequest
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class BoostBillingStatusViewModel : BaseViewModel<BoostBillingStatusViewModel.EntryDataObject>() {

    /**
     * Compose state the UI observes; every Status branch of start writes it through setData, so
     * title and icon are replaced on every start.
     */
    var title: String by mutableStateOf("")
    var description: String by mutableStateOf("")
    var iconType: IconType by mutableStateOf(IconType.NEGATIVE)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The when over the sealed Status has one branch per subclass, so each status sets all three
     * UI values.
     */
    override fun start(data: EntryDataObject) {
        when (data.status) {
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
                // The description is omitted here, so setData clears it to an empty string. It
                // stays empty until the overdue-details request succeeds.
                setData(
                    title = resourcesResolver.getString(R.string.subscription_billing_payment_overdue_boost_and_saas_title),
                    iconType = IconType.WARNING
                )

                // Fetches the overdue balance for the cached business id. On success it fills the
                // description template with the parsed balance and this status's boostAmount. If
                // the cached currency is null, both format arguments become null.
                resolve(
                    request = (getRequestEndpoint(BillingOverdueDetailsRequest::class.java))
                        .get(businessId = cacheResolver.getBusinessId()),
                    onSuccess = {
                        val curr = cacheResolver.getCurrency()
                        description = StringUtils.formatSafe(
                            getString(R.string.subscription_billing_payment_overdue_boost_and_saas_description),
                            curr?.parseDouble(it.balance),
                            curr?.parseDouble((data.status as Status.PaymentOverdueSaasAndBoost).boostAmount)
                        )
                    }
                )
            }
        }
    }

    /**
     * Assigns all three fields in one place so no field keeps a value from an earlier status;
     * description defaults to empty for the branch that loads it asynchronously.
     */
    private fun setData(
        title: String,
        description: String = "",
        iconType: IconType
    ) {
        this.title = title
        this.description = description
        this.iconType = iconType
    }

    fun onPayNowClicked() {
        navigateToSubscriptionViewModel(
            billingForwardTo = SubscriptionViewModel.BillingForwardTo.OVERDUE_PAYMENTS
        )
    }

    fun onUpdatePaymentMethodClicked() {
        navigateToSubscriptionViewModel(
            billingForwardTo = SubscriptionViewModel.BillingForwardTo.PAYMENT_METHOD
        )
    }

    /**
     * Both button handlers pass only the forwardTo value, so the subscription screen decides which
     * billing page to show.
     */
    private fun navigateToSubscriptionViewModel(billingForwardTo: SubscriptionViewModel.BillingForwardTo) {
        navigateTo(
            SubscriptionViewModel.EntryDataObject(
                forwardTo = billingForwardTo
            )
        )
    }

    class EntryDataObject(val status: Status) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.BUSINESS_BILLING_BLOCKING_STATUS
    )

    class ExitDataObject : BaseExitDataObject()

    /**
     * Status implements Serializable, so EntryDataObject can carry the chosen status as entry
     * data; only PaymentOverdueSaasAndBoost holds a value, the boost amount used in the formatted
     * description.
     */
    sealed class Status : Serializable {
        object BoostBlocked : Status()

        object PaymentOverdueBoost : Status()

        class PaymentOverdueSaasAndBoost(val boostAmount: Double) : Status()
    }

    enum class IconType {
        NEGATIVE,
        WARNING
    }
}
