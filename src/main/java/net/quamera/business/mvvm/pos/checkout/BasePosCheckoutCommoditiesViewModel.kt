/*
 * Pages commodities from the server 20 at a time and flattens each one into a row per stock level,
 * publishing the accumulated rows through LiveData. Subclasses start a load with
 * requestCommodities on page 1, and the list calls endOfCommoditiesListReached when scrolled to
 * the bottom to fetch the next page. A flag allows only one follow-up page request at a time. The
 * last callback given to resolve closes the screen with the subclass's exit data.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.lifecycle.MutableLiveData

import net.quamera.business.lib.connection.request.business.warehouse.GetCommoditiesRequest
import net.quamera.business.lib.data.business.warehouse.Commodity
import net.quamera.business.lib.data.business.warehouse.CommodityWithStockLevel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

abstract class BasePosCheckoutCommoditiesViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    var selectedCommodityCategory: Int? = null
    val commoditiesWithStockLevelToDisplay = MutableLiveData<Commodities>()

    private var commoditiesWithStockLevel = ArrayList<CommodityWithStockLevel>()
    private var commodities = ArrayList<Commodity>()
    private var commoditiesCount = 0
    private var commoditiesLoaded = 0
    private var commodityWithMoreThanOneStockLevelCount = 0

    private var requestNextCommoditiesTriggered = false

    fun endOfCommoditiesListReached() {
        // Skips the call while a page is in flight or once every commodity the server reported has
        // been counted.
        if (!requestNextCommoditiesTriggered && commoditiesLoaded < commoditiesCount) {
            requestNextCommoditiesTriggered = true
            // The page comes from commodities, not rows: with 40 loaded, 40 / 20 + 1 asks for page
            // 3.
            requestCommodities(selectedCommodityCategory, null, commoditiesLoaded / 20 + 1)
        }
    }

    protected fun requestCommodities(idCategory: Int?, query: String?, page: Int) {
        selectedCommodityCategory = idCategory
        resolve(getRequestEndpoint(GetCommoditiesRequest::class.java).get(cacheResolver.getBusinessId(), idCategory, query, page, 20), { commoditiesResponse ->
            commoditiesCount = commoditiesResponse.counter
            // The flag is cleared only here, in the success callback.
            requestNextCommoditiesTriggered = false
            // Page 1 starts a fresh list, so a new category or query replaces the rows instead of
            // appending to them.
            if (page == 1) {
                commoditiesWithStockLevel.clear()
                commoditiesLoaded = 0
                commodityWithMoreThanOneStockLevelCount = 0
            }
            commoditiesResponse.commodities?.let { commodities ->
                commodities.forEach { commodity ->
                    commoditiesLoaded++
                    if (commodity.stockLevels.isNullOrEmpty()) {
                        // A commodity without stock levels still shows as one row, with a null
                        // stock level.
                        commoditiesWithStockLevel.add(CommodityWithStockLevel(commodity, null))
                    } else {
                        commodity.stockLevels.forEach { stockLevel ->
                            commoditiesWithStockLevel.add(CommodityWithStockLevel(commodity, stockLevel))
                        }
                        // every stock level beyond the first adds an extra row to the displayed count
                        commodityWithMoreThanOneStockLevelCount += (commodity.stockLevels.size - 1)
                    }
                }
            }
            // For example, a counter of 50 with one commodity holding 3 stock levels gives a count
            // of 52. The same list instance is posted on every page.
            commoditiesWithStockLevelToDisplay.postValue(Commodities(commoditiesWithStockLevel, commoditiesCount + commodityWithMoreThanOneStockLevelCount))
        }, page == 1, {
            finishWithResult(getExitDataObject())
        })
    }

    abstract fun getExitDataObject(): BaseExitDataObject

    data class Commodities(var commoditiesWithStockLevel: ArrayList<CommodityWithStockLevel>, var count: Int = 0)
}
