/*
 * Drives the fast payouts dashboard screen: it gets the Stripe account from the entry data or by
 * request, stores its fast payouts status, then asks whether the merchant enabled fast payouts. It
 * publishes the badge, description, allowed text and error icon through LiveData. The status field
 * is shared state. It must be set before the merchant request succeeds, because the badge colour
 * is derived from it. The account and settings screens also receive it on click.
 */
package net.quamera.business.mvvm.fastpayouts

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.fastpayouts.FastPayoutsRequests
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsEnabledByMerchantResponse
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.stripe.bcr.StripeDashboardViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ActiveView
import net.quamera.business.views.BoxWithActiveBadge
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class FastPayoutsDashboardViewModel : BaseViewModel<FastPayoutsDashboardViewModel.EntryDataObject>() {

    /**
     * Status from the latest account response. It is null until one arrives, and then the badge
     * shows blocked and the detail screens get null.
     */
    private var fastPayoutsStatus: FastPayoutsStatus? = null

    private var activeBoxDescription = ""

    val activeBoxParams = MutableLiveData<BoxWithActiveBadge.Params>()

    val allowedByMerchantText = MutableLiveData<String>()

    val accountDetailsErrorIconVisibility = MutableLiveData<Int>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Entry data may already carry an account response, which saves a network call; otherwise
        // the account is fetched here.
        if (data.stripeAccountResponse == null) {
            requestStripeAccount()
        } else {
            handleStripeAccountResponse(data.stripeAccountResponse)
        }
    }

    /**
     * Fetches the account again on each return to this screen, so the badge and error icon are
     * rebuilt from fresh status.
     */
    override fun beBackToActivity() {
        super.beBackToActivity()
        requestStripeAccount()
    }

    fun onAccountDetailsClicked() {
        // Passes the status as last stored, so a click before the first response arrives sends
        // null.
        navigateTo(FastPayoutsAccountDetailsViewModel.EntryDataObject(fastPayoutsStatus))
    }

    fun onPayoutDetailsClicked() {
        navigateTo(FastPayoutsSettingsViewModel.EntryDataObject(fastPayoutsStatus))
    }

    private fun requestFastPayoutsEnabledByMerchant() = resolve(
        request = getRequestEndpoint(FastPayoutsRequests::class.java).getEnabledByMerchant(
            businessId = cacheResolver.getBusinessId()
        ),
        onSuccess = { response: FastPayoutsEnabledByMerchantResponse ->
            activeBoxDescription = if (response.fastPayoutsMerchantEnabled) {
                resourcesResolver.getString(R.string.fast_payouts_setup_completed_and_user_verified)
            } else {
                resourcesResolver.getString(R.string.fast_payouts_setup_completed)
            }
            allowedByMerchantText.postValue(
                resourcesResolver.getString(
                    if (response.fastPayoutsMerchantEnabled) R.string.allowed else R.string.blocked
                )
            )
            activeBoxParams.postValue(
                BoxWithActiveBadge.Params(
                    newBadgeVisibility = false,
                    activeVisibility = true,
                    activeViewParams = if (fastPayoutsStatus != FastPayoutsStatus.AVAILABLE && fastPayoutsStatus != FastPayoutsStatus.AVAILABLE_TOMORROW) {
                        ActiveView.Params(
                            resourcesResolver.getString(R.string.blocked),
                            R.color.red_status,
                            R.drawable.dot_inactive_red
                        )
                    } else {
                        ActiveView.Params(
                            resourcesResolver.getString(R.string.stripe_verified),
                            R.color.green_status,
                            R.drawable.dot_active_green
                        )
                    },
                    description = activeBoxDescription
                )
            )
        }
    )

    private fun requestStripeAccount() = resolve(
        request = getRequestEndpoint(StripeAccountRequest::class.java).get(
            businessId = cacheResolver.getBusinessId()
        ),
        onSuccess = { response: StripeAccountResponse ->
            handleStripeAccountResponse(response)
        },
        onFailure = {
            finishWithResult(StripeDashboardViewModel.ExitDataObject())
        }
    )

    /**
     * Order matters: the status is stored before the merchant request starts, because that
     * request's success handler reads it to choose the badge. Only WRONG_BANK_ACCOUNT and
     * WRONG_DEBIT_CARD show the warning icon.
     */
    private fun handleStripeAccountResponse(response: StripeAccountResponse) {
        fastPayoutsStatus = response.fastPayoutsStatus
        if (fastPayoutsStatus == FastPayoutsStatus.WRONG_BANK_ACCOUNT || fastPayoutsStatus == FastPayoutsStatus.WRONG_DEBIT_CARD) {
            // Posts a drawable resource id, not a View visibility constant. Other statuses clear
            // it with 0, meaning no drawable.
            accountDetailsErrorIconVisibility.postValue(R.drawable.warning_icon_red)
        } else {
            accountDetailsErrorIconVisibility.postValue(0)
        }
        requestFastPayoutsEnabledByMerchant()
    }

    /**
     * A null response makes start fetch the account itself.
     */
    class EntryDataObject(
        val stripeAccountResponse: StripeAccountResponse?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAST_PAYOUTS_DASHBOARD)

    class ExitDataObject : BaseExitDataObject()
}
