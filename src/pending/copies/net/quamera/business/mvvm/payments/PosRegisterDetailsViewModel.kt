/*
 * Loads one point-of-sale register by id for the current business and publishes it through two
 * LiveData streams: header params in register and adapter rows in items. start must run first,
 * because it stores the currency and register id that the request and row building read later. A
 * successful response becomes a cash summary row, one row per summary entry and an optional bold
 * total row. A failed request closes the screen through backPressed. The companion constants tag
 * each row so the adapter can pick its view.
 */
package net.quamera.business.mvvm.payments

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosRegisterRequest
import net.quamera.business.lib.connection.response.business.pos.PosRegisterResponse
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.pos.PosRegisterCashSummaryView
import net.quamera.business.views.pos.PosRegisterItemView
import net.quamera.business.views.pos.PosRegisterSummaryItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PosRegisterDetailsViewModel : BaseViewModel<PosRegisterDetailsViewModel.EntryDataObject>() {

    // region exit

    class ExitDataObject : BaseExitDataObject()

    // endregion

    // region entry

    class EntryDataObject(
            val registerId: Int
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_REGISTER_DETAILS)

    // endregion

    // region LiveData

    val register = MutableLiveData<PosRegisterItemView.Params>()
    /**
     * Row order is fixed: the cash summary first, then one row per summary, then the total row
     * when the response has one.
     */
    val items = MutableLiveData<List<AdapterItemViewParams>>()

    // endregion

    // region properties

    private var currency: Currency? = null
    /**
     * Stays 0 until start copies the id from the entry data, so requestRegister must not run
     * before start.
     */
    private var registerId: Int = 0

    // endregion

    // region base functions

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The currency is read before requestRegister runs, so the success callback formats values
     * with the cached currency.
     */
    override fun start(data: EntryDataObject) {
        currency = cacheResolver.getCurrency()
        registerId = data.registerId

        requestRegister()
    }

    // endregion

    // region logic

    private fun requestRegister() {
        // The rows are posted before the header, and both come from the same response; on error
        // the screen closes with an empty ExitDataObject.
        resolve(
                request = getRequestEndpoint(PosRegisterRequest::class.java).get(cacheResolver.getBusinessId(), registerId),
                onSuccess = { posRegisterResponse: PosRegisterResponse ->
                    items.postValue(getItems(posRegisterResponse))

                    register.postValue(PosRegisterItemView.Params.createParams(posRegisterResponse.register, currency, localizationHelperResolver))
                },
                onError = { backPressed() }
        )
    }

    /**
     * Example: an open register with two summaries and a total gives four rows, one cash summary,
     * two summaries and one total, and each summary row gets isClosed false.
     */
    private fun getItems(response: PosRegisterResponse): ArrayList<AdapterItemViewParams> {
        val items = ArrayList<AdapterItemViewParams>()

        // Added even when summaries and totalSummary are null, so the list always has at least
        // this row.
        items.add(PosRegisterCashSummaryView.Params.createParamsFromCashSummary(VIEW_TYPE_CASH_SUMMARY, response.register.cashSummary, response.register.isOpen, currency))

        // A null summaries list adds no rows and causes no error; an empty list does the same.
        response.register.summaries?.let {
            for(summary in it) {
                items.add(PosRegisterSummaryItemView.Params.createParams(
                        type = VIEW_TYPE_SUMMARY,
                        label = summary.label,
                        expected = summary.expected,
                        actual = summary.counted,
                        difference = summary.diff,
                        isClosed = !response.register.isOpen,
                        currency = currency
                ))
            }
        }

        // The total row differs from the summary rows only in its resource label, darker label
        // colour and bold text; it is skipped when totalSummary is null.
        response.register.totalSummary?.let {
            items.add(PosRegisterSummaryItemView.Params.createParams(
                    type = VIEW_TYPE_SUMMARY,
                    label = resourcesResolver.getString(R.string.total),
                    labelColor = R.color.gray_very_dark,
                    expected = it.expected,
                    actual = it.counted,
                    difference = it.diff,
                    isClosed = !response.register.isOpen,
                    shouldLabelBeBold = true,
                    areValuesBold = true,
                    currency = currency
            ))
        }

        return items
    }

    // endregion

    companion object {
        /**
         * These two values must stay distinct, because the adapter tells the row kinds apart only
         * by this type.
         */
        const val VIEW_TYPE_CASH_SUMMARY: Int = 0
        const val VIEW_TYPE_SUMMARY: Int = 1
    }
}
