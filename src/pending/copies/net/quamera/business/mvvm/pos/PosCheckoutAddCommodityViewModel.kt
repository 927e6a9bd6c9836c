/*
 * Lets the user pick a stock item for a checkout, either straight from search results or through a
 * category screen. start loads the business's commodity categories: if there are none it posts
 * null, if there is exactly one it loads that category's commodities at once, and if there are
 * several it posts them for the user to choose. Choosing a category opens
 * PosCheckoutCommoditiesViewModel, whose result comes back through beBackWithData and is rewrapped
 * as this screen's OK result. Commodity loading and the selected category come from the base
 * class.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.warehouse.GetCommodityCategoriesRequest
import net.quamera.business.lib.data.business.warehouse.Commodity
import net.quamera.business.lib.data.business.warehouse.CommodityCategory
import net.quamera.business.lib.data.business.warehouse.CommodityWithStockLevel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutAddCommodityViewModel :
    BasePosCheckoutCommoditiesViewModel<PosCheckoutAddCommodityViewModel.EntryDataObject>() {

    val commodityCategories = MutableLiveData<ArrayList<CommodityCategory>>()

    /**
     * Results of any other type are ignored, leaving this screen open.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        if (data is PosCheckoutCommoditiesViewModel.ExitDataObject) {
            finishWithResult(
                ExitDataObject(
                    commoditySelected = data.commodity,
                    warehouseSelected = data.warehouseSelected
                ).applyResultOk()
            )
        }
    }

    /**
     * Empty result with neither a commodity nor a warehouse set.
     */
    override fun getExitDataObject(): ExitDataObject = ExitDataObject()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        requestCommodityCategories()
    }

    fun onCommoditiesSearched(query: String?) {
        // Clearing the search reloads the category list rather than keeping the last results.
        if (query.isNullOrEmpty()) {
            requestCommodityCategories()
        } else {
            requestCommodities(
                commodityCategoryId = getSelectedCommodityCategory(),
                query = query,
                page = 1
            )
        }
    }

    fun onCommodityCategoryClicked(commodityCategory: CommodityCategory) {
        navigateTo(
            PosCheckoutCommoditiesViewModel.EntryDataObject(
                commodityCategory = commodityCategory
            )
        )
    }

    /**
     * The warehouse comes from the item's stock level and is null when that level is absent.
     */
    fun onCommodityClicked(commodityWithStockLevel: CommodityWithStockLevel) {
        finishWithResult(
            ExitDataObject(
                commoditySelected = commodityWithStockLevel.commodity,
                warehouseSelected = commodityWithStockLevel.stockLevel?.warehouse
            ).applyResultOk()
        )
    }

    private fun requestCommodityCategories() {
        resolve(
            call = getRequestEndpoint(GetCommodityCategoriesRequest::class.java).get(
                businessId = getCacheResolver().getBusinessId()
            ),
            success = {
                if (it.categories.isNullOrEmpty()) {
                    commodityCategories.postValue(null)
                } else if (it.categories!!.size == 1) {
                    // A single category is skipped: its commodities are requested with no query,
                    // and commodityCategories gets no post on this path.
                    requestCommodities(
                        commodityCategoryId = it.categories!![0].id,
                        query = null,
                        page = 1
                    )
                } else {
                    commodityCategories.postValue(it.categories)
                }
            }
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_COMMODITY)

    class ExitDataObject(
        val commoditySelected: Commodity? = null,
        val warehouseSelected: Int? = null
    ) : BaseExitDataObject()
}
