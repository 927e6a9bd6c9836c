/*
 * Loads the point-of-sale commodity list page by page, 20 items per request, and publishes it as
 * display rows. requestCommodities fetches one page, and endOfCommoditiesListReached asks for the
 * next page when the list is scrolled to its end. The success callback expands each commodity into
 * one row per stock level and posts the accumulated rows. It also posts a total that counts those
 * extra rows. Page 1 resets the shared counters and list, so a new category or query starts from
 * an empty list.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.warehouse.GetCommoditiesRequest
import net.quamera.business.lib.connection.response.business.warehouse.CommoditiesResponse
import net.quamera.business.lib.data.business.warehouse.Commodity
import net.quamera.business.lib.data.business.warehouse.CommodityWithStockLevel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

abstract class BasePosCheckoutCommoditiesViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    /**
     * Holds the flattened rows and the expected total row count, so the list can tell whether more
     * rows are still to come.
     */
    val commoditiesWithStockLevelToDisplay = MutableLiveData<Commodities>()
    abstract val exitDataObject: BaseExitDataObject

    /**
     * Counts commodities received, not rows, and is used to work out the next page number.
     */
    private var commoditiesLoaded = 0
    private var commoditiesCount = 0
    /**
     * Extra rows beyond one per commodity; a commodity with 3 stock levels adds 2 here.
     */
    private var commodityWithMoreThanOneStockLevelCount = 0

    private var commodities = arrayListOf<Commodity>()
    private var commoditiesWithStockLevel = arrayListOf<CommodityWithStockLevel>()

    /**
     * Set while a next-page request is in flight, so repeated end-of-list events do not fetch the
     * same page twice.
     */
    private var requestNextCommoditiesTriggered = false

    var selectedCommodityCategory: Int? = null

    fun endOfCommoditiesListReached() {
        // Stops fetching once every commodity reported by the server has been loaded.
        if (!requestNextCommoditiesTriggered
                && commoditiesLoaded < commoditiesCount) {
            requestNextCommoditiesTriggered = true
            // With 40 commodities loaded, page = 40 / 20 + 1 = 3, the page after the two full
            // pages.
            val page = commoditiesLoaded / 20 + 1
            // Paging reuses the stored category but passes no query.
            requestCommodities(selectedCommodityCategory, null, page)
        }
    }

    protected fun requestCommodities(category: Int?, query: String?, page: Int) {
        selectedCommodityCategory = category

        val call = getRequestEndpoint(GetCommoditiesRequest::class.java).get(
            businessId = cacheResolver.getBusinessId(),
            category = category,
            query = query,
            page = page,
            size = 20,
        )
        call.resolve(
            onSuccess = { response: CommoditiesResponse ->
                commoditiesCount = response.counter
                requestNextCommoditiesTriggered = false

                if (page == 1) {
                    // A first page replaces earlier results instead of appending to them.
                    commoditiesWithStockLevel.clear()
                    commoditiesLoaded = 0
                    commodityWithMoreThanOneStockLevelCount = 0
                }

                response.commodities?.forEach { commodity ->
                    commoditiesLoaded++
                    if (commodity.stockLevels.isNullOrEmpty()) {
                        // A commodity without stock levels still gets one row, with a null stock
                        // level.
                        commoditiesWithStockLevel.add(CommodityWithStockLevel(commodity, null))
                    } else {
                        commodity.stockLevels.forEach { stockLevel ->
                            commoditiesWithStockLevel.add(CommodityWithStockLevel(commodity, stockLevel))
                        }
                        // Each stock level after the first is counted as an extra row.
                        commodityWithMoreThanOneStockLevelCount += (commodity.stockLevels.size - 1)
                    }
                }

                commoditiesWithStockLevelToDisplay.postValue(
                    Commodities(
                        commoditiesWithStockLevel = commoditiesWithStockLevel,
                        count = commoditiesCount + commodityWithMoreThanOneStockLevelCount
                    )
                )
            },
            onError = {
                finishWithResult(exitDataObject = exitDataObject)
            },
            // show loading dialog only for the initial request
            withLoading = page == 1
        )
    }

    /**
     * Carries the rows together with the total shown to the list.
     */
    data class Commodities(var commoditiesWithStockLevel: ArrayList<CommodityWithStockLevel>, var count: Int = 0)
}
