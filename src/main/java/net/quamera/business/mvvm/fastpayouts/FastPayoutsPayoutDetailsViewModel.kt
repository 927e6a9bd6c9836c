/*
 * Shows the details of a single payout. The entry data gives its id and method, and start picks
 * the fast or standard endpoint, sets the header title and decides whether the standard-only
 * layout is shown. Each success handler turns the response into dashboard view params. Only the
 * standard handler also builds a transaction list. The currency is read in start before either
 * request is made, because both callbacks use it to build their params.
 */
package net.quamera.business.mvvm.fastpayouts

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.fastpayouts.FastPayoutsRequests
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsFastPayoutDetailsResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsStandardPayoutDetailsResponse
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutMethod
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.PaymentsDashboardView
import net.quamera.business.views.PosTransactionInfoView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class FastPayoutsPayoutDetailsViewModel : BaseViewModel<FastPayoutsPayoutDetailsViewModel.EntryDataObject>() {

    /**
     * Nullable, and passed unchanged to the param factories by both success callbacks.
     */
    private var currency: Currency? = null

    val paymentDashBoardParams = MutableLiveData<PaymentsDashboardView.Params>()

    /**
     * Holds a string resource id, not resolved text.
     */
    val headerTitle = MutableLiveData<Int>()

    val standardPayoutLayoutVisibility = MutableLiveData<Boolean>()

    val transactions = MutableLiveData<List<PosTransactionInfoView.Params>>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        currency = cacheResolver.getCurrency()
        // Only FAST selects the fast endpoint. Any other method, and null, take the standard
        // branch.
        if (data.payoutMethod == FastPayoutsPayoutMethod.FAST) {
            headerTitle.postValue(R.string.fast_payout_details)
            standardPayoutLayoutVisibility.postValue(false)
            requestFastPayoutDetails(data.payoutId)
        } else {
            headerTitle.postValue(R.string.payout_details)
            standardPayoutLayoutVisibility.postValue(true)
            requestStandardPayoutDetails(data.payoutId)
        }
    }

    private fun requestStandardPayoutDetails(payoutId: Int) = resolve(
        request = getRequestEndpoint(FastPayoutsRequests::class.java).getStandardPayoutDetails(
            businessId = cacheResolver.getBusinessId(),
            payoutId = payoutId
        ),
        onSuccess = { response: FastPayoutsStandardPayoutDetailsResponse ->
            paymentDashBoardParams.postValue(
                PaymentsDashboardView.Params.create(
                    response,
                    resourcesResolver,
                    localizationHelperResolver,
                    currency
                )
            )
            transactions.postValue(response.transactions?.map {
                PosTransactionInfoView.Params.create(
                    it,currency,localizationHelperResolver, resourcesResolver
                )
            } ?: emptyList())
        }
    )

    private fun requestFastPayoutDetails(payoutId: Int) = resolve(
        request = getRequestEndpoint(FastPayoutsRequests::class.java).getFastPayoutDetails(
            businessId = cacheResolver.getBusinessId(),
            payoutId = payoutId
        ),
        onSuccess = { response: FastPayoutsFastPayoutDetailsResponse ->
            paymentDashBoardParams.postValue(
                PaymentsDashboardView.Params.create(
                    response,
                    resourcesResolver,
                    localizationHelperResolver,
                    currency
                )
            )
        }
    )

    class EntryDataObject(
        val payoutId: Int,
        val payoutMethod: FastPayoutsPayoutMethod?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAST_PAYOUTS_PAYOUT_DETAILS)

    class ExitDataObject : BaseExitDataObject()
}
