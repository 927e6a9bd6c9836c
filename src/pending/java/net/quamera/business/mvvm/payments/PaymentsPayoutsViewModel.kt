/*
 * Shows the business's payouts as a paged list, with a summary of the next payout when the caller
 * supplies one. start posts that summary, if present, and loads page 1; the view calls
 * endOfPayoutsListReached to fetch more pages of 20 while none is running. Each response extends
 * two parallel lists, the raw payouts used for navigation and their display params, and posts the
 * params together with the server total.
 */
package net.quamera.business.mvvm.payments

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.paymentsdashboard.PayoutsRequest
import net.quamera.business.lib.connection.response.business.paymentsdashboard.NextPayoutResponse
import net.quamera.business.lib.connection.response.business.paymentsdashboard.PayoutsResponse
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.data.payouts.Payout
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.PaymentsDashboardView
import net.quamera.business.views.PayoutItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * Presents list of payouts.
 */
class PaymentsPayoutsViewModel : BaseViewModel<PaymentsPayoutsViewModel.EntryDataObject>() {

    //region VIEW INTERACTIONS/ UI PARAMS
    /**
     * Payout item params together with the total payouts count
     */
    val payoutsWithCount = MutableLiveData<Pair<List<PayoutItemView.Params>, Int>>()

    /**
     * Info about the next payout
     */
    val nextPayoutInfo = MutableLiveData<PaymentsDashboardView.Params>()

    /**
     * Visibility states for payouts list and empty state
     */
    val payoutsVisibility = MutableLiveData<Boolean>()

    /**
     * Posted as the inverse of payoutsVisibility, both derived from the server total.
     */
    val emptyStateVisibility = MutableLiveData<Boolean>()
    //endregion VIEW INTERACTIONS/UI PARAMS

    //region VIEW MODEL VARIABLES
    private var currency: Currency? = null
    private var nextPayout: NextPayoutResponse? = null
    /**
     * Kept in step with payoutsList: both are filled from the same response, so a list position
     * maps to the same payout in each.
     */
    private val payoutsParamsList: MutableList<PayoutItemView.Params> = mutableListOf()
    private val payoutsList: MutableList<Payout> = mutableListOf()
    /**
     * Total payouts reported by the server, replaced on every successful response and used to stop
     * paging.
     */
    private var payoutsCount: Int = 0
    /**
     * Set before each request and cleared on success and error, so page loads cannot overlap.
     */
    private var payoutsRequestInProgress = false

    private var pos: PosSettings? = null
    //endregion VIEW MODEL VARIABLES

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        currency = cacheResolver.getCurrency()
        nextPayout = data.nextPayout
        pos = data.posSettings
        // The summary card is posted only when the caller passed a next payout.
        nextPayout?.let { nextPayout ->
            nextPayoutInfo.postValue(
                PaymentsDashboardView.Params.create(
                    payout = nextPayout,
                    currency = currency,
                    resourcesResolver = resourcesResolver
                )
            )
        }
        // Pages are 1-based; only page 1 shows progress and clears earlier data.
        requestPayouts(1)
    }

    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.payments_dashboard_next_payout),
                hint = resourcesResolver.getString(R.string.payments_dashboard_next_payout_hint)
            )
        )
    }

    /**
     * Opens details for the upcoming payout, passing no id and the next payout object instead.
     */
    fun onPayoutInfoClicked() {
        navigateTo(
            PayoutDetailsViewModel.EntryDataObject(
                payoutId = null,
                nextPayout = nextPayout
            )
        )
    }

    /**
     * position must be a valid index into payoutsList; it is used as it stands, so an out-of-range
     * value throws.
     */
    fun onPayoutItemClicked(position: Int) {
        navigateTo(
            PayoutDetailsViewModel.EntryDataObject(
                payoutId = payoutsList[position]
            )
        )
    }

    fun endOfPayoutsListReached() {
        if (payoutsRequestInProgress.not() &&
                (payoutsParamsList.size < payoutsCount)) {
            // The next page follows from the items loaded, taking pages as full: 20 items loaded
            // gives page 2.
            val currentPage: Int = payoutsParamsList.size / 20 + 1
            requestPayouts(currentPage)
        }
    }

    private fun requestPayouts(page: Int) {
        payoutsRequestInProgress = true
        // Each item's description joins the plural transaction count with the deposited label; the
        // amount is parsed with the current currency and is null when none is cached, and the date
        // is shown as a medium date.
        resolve(
            request = getRequestEndpoint(PayoutsRequest::class.java).get(
                businessId = cacheResolver.getBusinessId(),
                page = page,
                perPage = 20
            ),
            onSuccess = { response: PayoutsResponse ->
                payoutsRequestInProgress = false
                payoutsCount = response.count
                if (page == 1) {
                    // A first-page response resets both lists together so they stay aligned; later
                    // pages add to them.
                    payoutsParamsList.clear()
                    payoutsList.clear()
                }
                payoutsList.addAll(response.payouts.orEmpty())
                payoutsParamsList.addAll(
                    response.payouts?.map { payout ->
                        PayoutItemView.Params(
                            description = StringUtils.format2ValuesWithDot(
                                String.formatSafe(
                                    resourcesResolver.getQuantityString(
                                        R.plurals.plural_transaction,
                                        payout.transactionsCount
                                    ),
                                    payout.transactionsCount
                                ),
                                resourcesResolver.getString(R.string.payout_deposited)
                            ),
                            parsedAmount = currency?.parseDouble(payout.amount),
                            created = localizationHelperResolver.formatMediumDate(
                                DateFormatUtils.getStringAsDate(payout.created)
                            )
                        )
                    }.orEmpty()
                )
                payoutsWithCount.postValue(payoutsParamsList to payoutsCount)
                payoutsVisibility.postValue(payoutsCount > 0)
                emptyStateVisibility.postValue(payoutsCount == 0)
            },
            showProgress = page == 1,
            onError = {
                payoutsRequestInProgress = false
                if (page == 1) {
                    // Only a failed first page closes the screen; a failed later page leaves the
                    // list as it is and lets the next scroll retry.
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    /**
     * Both fields are optional, so the screen can open without a next-payout summary.
     */
    class EntryDataObject(
        val nextPayout: NextPayoutResponse? = null,
        val posSettings: PosSettings? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS_PAYOUTS)

    class ExitDataObject : BaseExitDataObject()

}
