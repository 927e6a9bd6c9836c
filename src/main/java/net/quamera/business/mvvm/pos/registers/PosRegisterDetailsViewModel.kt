/*
 * Loads one POS register by its id and turns the response into a header item plus a list of
 * adapter rows. `start` must run first: it stores the currency and register id that the request
 * and row builders read. On success the rows are posted before the register header. Any request
 * error leaves the screen through `backPressed`, returning an empty exit object. The rows are
 * built in a fixed order: one cash summary row, then one row per register summary, then an
 * optional total row.
 */
package net.quamera.business.mvvm.pos.registers

import androidx.lifecycle.MutableLiveData

import java.util.ArrayList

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

    /**
     * Row type ids the adapter uses to tell the cash summary row from the other summary rows,
     * including the total row.
     */
    companion object {
        const val VIEW_TYPE_CASH_SUMMARY = 0
        const val VIEW_TYPE_SUMMARY = 1
    }

    /**
     * Held nullable and passed unchanged into every params builder, so each view decides how to
     * format amounts when no currency is cached.
     */
    private var currency: Currency? = null
    private var registerId: Int = 0

    class EntryDataObject(
        val registerId: Int
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_REGISTER_DETAILS)

    class ExitDataObject : BaseExitDataObject()

    val register = MutableLiveData<PosRegisterItemView.Params>()
    val items = MutableLiveData<MutableList<AdapterItemViewParams>>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Both fields are assigned before the request is sent, because the request and its success
     * callback read them.
     */
    override fun start(data: EntryDataObject) {
        currency = cacheResolver.getCurrency()
        registerId = data.registerId
        requestRegister()
    }

    private fun requestRegister() {
        // A failed load does not retry; it closes the screen without a result.
        resolve(
            request = getRequestEndpoint(PosRegisterRequest::class.java).get(
                businessId = cacheResolver.getBusinessId(),
                registerId = registerId,
            ),
            onSuccess = { response ->
                items.postValue(getItems(response))
                register.postValue(
                    PosRegisterItemView.Params.createParams(
                        register = response.register,
                        currency = currency,
                        localizationHelperResolver = localizationHelperResolver,
                    )
                )
            },
            onError = { backPressed() }
        )
    }

    /**
     * Builds the detail rows in display order. The cash summary row is always present, so the list
     * is never empty even when the register has no summaries.
     */
    private fun getItems(response: PosRegisterResponse): ArrayList<AdapterItemViewParams> {
        val items = arrayListOf<AdapterItemViewParams>()

        items.add(
            PosRegisterCashSummaryView.Params.createParamsFromCashSummary(
                viewType = VIEW_TYPE_CASH_SUMMARY,
                cashSummary = response.register.cashSummary,
                isOpen = response.register.isOpen,
                currency = currency
            )
        )

        // A null summaries list adds no rows. `showCounted` is false while the register is open,
        // so counted values are shown only for a closed register.
        response.register.summaries?.forEach {
            items.add(
                PosRegisterSummaryItemView.Params.createParams(
                    viewType = VIEW_TYPE_SUMMARY,
                    label = it.label,
                    expected = it.expected,
                    counted = it.counted,
                    diff = it.diff,
                    showCounted = !response.register.isOpen,
                    currency = currency
                )
            )
        }

        // The total row is appended last and only when `totalSummary` is non-null. It reuses the
        // summary row type, with a darker label, total styling and a separator line.
        response.register.totalSummary?.let {
            items.add(
                PosRegisterSummaryItemView.Params.createParams(
                    viewType = VIEW_TYPE_SUMMARY,
                    label = resourcesResolver.getString(R.string.total),
                    labelTextColor = R.color.gray_very_dark,
                    expected = it.expected,
                    counted = it.counted,
                    diff = it.diff,
                    showCounted = !response.register.isOpen,
                    isForTotal = true,
                    showHorizontalLine = true,
                    currency = currency
                )
            )
        }

        return items
    }
}
