/*
 * Shows either a finished payout with its cash flows or the upcoming payout, depending on what the
 * entry data carries. start picks the path: if a payout is given, its details are fetched and
 * turned into adapter rows in items; otherwise, if nextPayout is given, header params are posted
 * to nextPayoutInfo without any request. When both are null, nothing is posted and items keeps its
 * empty list. The rows are a payout header, a section separator, and then rows built from each
 * cash flow. A failed fetch finishes the screen.
 */
package net.quamera.business.mvvm.payments

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.paymentsdashboard.PayoutDetailsRequest
import net.quamera.business.lib.connection.response.business.paymentsdashboard.NextPayoutResponse
import net.quamera.business.lib.connection.response.business.paymentsdashboard.PayoutDetailsResponse
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.data.payouts.Payout
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.PaymentsDashboardView
import net.quamera.business.views.PosTransactionInfoView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PayoutDetailsViewModel : BaseViewModel<PayoutDetailsViewModel.EntryDataObject>() {

    // region exit

    class ExitDataObject : BaseExitDataObject()

    // endregion

    // region entry

    class EntryDataObject(
        val payoutId: Payout?,
        val nextPayout: NextPayoutResponse? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYOUT_DETAILS)

    // endregion

    // region LiveData

    val nextPayoutInfo = MutableLiveData<PaymentsDashboardView.Params>()
    /**
     * Starts as an empty list, so observers get a non-null value on the nextPayout path and before
     * the fetch completes.
     */
    val items = MutableLiveData<List<AdapterItemViewParams>>(ArrayList())

    // endregion

    // region properties

    private var payout: Payout? = null
    private var nextPayout: NextPayoutResponse? = null
    private var currency: Currency? = null

    // endregion

    // region base functions

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * If both payout and nextPayout are given, payout wins and nextPayout is stored but never
     * shown.
     */
    override fun start(data: EntryDataObject) {
        payout = data.payoutId
        nextPayout = data.nextPayout

        currency = cacheResolver.getCurrency()

        if(payout != null) {
            requestPayout()
        } else if(nextPayout != null) {
            // This path builds the header straight from the entry data, and its amount is the
            // nextPayout field of the response object.
            nextPayoutInfo.postValue(
                PaymentsDashboardView.Params.create(
                    nextPayout = nextPayout,
                    currency = currency,
                    resourcesResolver = resourcesResolver,
                    0,
                    nextPayoutAmount = nextPayout?.nextPayout,
                    shouldDisplayAmount = true
                )
            )
        }
    }

    // endregion

    // region logic

    private fun requestPayout() {
        // If the payout has no id, no request is sent and the screen keeps its empty list.
        payout?.id?.let { payoutId ->
            resolve(
                request = getRequestEndpoint(PayoutDetailsRequest::class.java).get(cacheResolver.getBusinessId(), payoutId),
                onSuccess = { response ->
                    items.postValue(getItems(response))
                },
                onError = { finishWithResult(ExitDataObject()) }
            )
        }
    }

    /**
     * Example: a payout with two cash flows, one holding both a fund transfer and a payment row
     * and the other only a payment row, gives five rows: header, section, then three payment-type
     * rows.
     */
    private fun getItems(response: PayoutDetailsResponse): ArrayList<AdapterItemViewParams> {
        val items = ArrayList<AdapterItemViewParams>()

        // The header is added only when payout is non-null, which is always the case when the call
        // comes from start through requestPayout.
        payout?.let {
            items.add(
                PaymentsDashboardView.Params.create(
                    payout = it,
                    payments = response.payments,
                    resourcesResolver = resourcesResolver,
                    localizationHelperResolver = localizationHelperResolver,
                    currency = currency
                )
            )
        }

        // The separator is a bare params object carrying only its view type, and it is added even
        // when there are no cash flows.
        items.add(AdapterItemViewParams(VIEW_TYPE_SECTION))

        response.cashFlows?.let { cashFlows ->
            for(cashFlow in cashFlows) {
                // One cash flow can add zero, one or two rows, and the fund transfer row always
                // comes before the payment row.
                cashFlow.fundTransfer?.let { fundTransfer ->
                    items.add(
                        PosTransactionInfoView.Params.createParamsFromFundTransfer(
                            type = VIEW_TYPE_PAYMENT_ROW,
                            fundTransfer = fundTransfer,
                            showHour = false,
                            showDate = true,
                            localizationHelperResolver = localizationHelperResolver,
                            resourcesResolver = resourcesResolver,
                            currency = currency
                        )
                    )
                }

                cashFlow.paymentRow?.let { paymentRow ->
                    items.add(
                        PosTransactionInfoView.Params.createParamsFromPaymentRowCompacted(
                            viewType = VIEW_TYPE_PAYMENT_ROW,
                            paymentRowCompacted = paymentRow,
                            hideBottomDivider = false,
                            showDate = true,
                            resourcesResolver = resourcesResolver,
                            localizationHelperResolver = localizationHelperResolver,
                            currency = currency
                        )
                    )
                }
            }
        }

        return items
    }

    // endregion

    companion object {

        const val VIEW_TYPE_PAYOUT = 0
        /**
         * Fund transfer rows and payment rows share VIEW_TYPE_PAYMENT_ROW, so the adapter shows
         * both with the same view, while the separator uses its own type.
         */
        const val VIEW_TYPE_SECTION = 1
        const val VIEW_TYPE_PAYMENT_ROW = 2
    }
}
