/*
 * Lets the user pick a commodity, and the warehouse it comes from, for a POS checkout. It starts
 * by loading the business's commodity categories, or goes straight to commodities when only one
 * exists. A search query switches between the category list and a search within the selected
 * category. Opening a category navigates to the category screen, and a commodity picked there is
 * passed back as this screen's OK result.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.warehouse.GetCommodityCategoriesRequest
import net.quamera.business.lib.data.business.warehouse.Commodity
import net.quamera.business.lib.data.business.warehouse.CommodityCategory
import net.quamera.business.lib.data.business.warehouse.CommodityWithStockLevel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PosCheckoutAddCommodityViewModel
    : BasePosCheckoutCommoditiesViewModel<PosCheckoutAddCommodityViewModel.EntryDataObject>() {

    val commodityCategories = MutableLiveData<ArrayList<CommodityCategory>?>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    // Data

    override fun start(data: EntryDataObject) {
        requestCommodityCategories()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only results from the category screen are forwarded; any other returned data is ignored
        // and this screen stays open.
        if (data is PosCheckoutCommoditiesViewModel.ExitDataObject) {
            finishWithResult(ExitDataObject(data.commodity, data.warehouseSelected).applyResultOk())
        }
    }

    // Exit data holding no commodity and no warehouse.
    override fun getExitDataObject(): ExitDataObject = ExitDataObject()

    // User Interaction

    fun onCommoditiesSearched(query: String?) {
        // A cleared or null query brings back the category list instead of searching.
        if (query.isNullOrEmpty()) {
            requestCommodityCategories()
        } else {
            // The search covers the category held by the base class and restarts from page 1.
            requestCommodities(selectedCommodityCategory, query, 1)
        }
    }

    fun onCommodityCategoryClicked(commodityCategory: CommodityCategory) {
        navigateTo(PosCheckoutCommoditiesViewModel.EntryDataObject(commodityCategory))
    }

    fun onCommodityClicked(commodityWithStockLevel: CommodityWithStockLevel) {
        // The warehouse comes from the commodity's stock level and is null when it has none.
        finishWithResult(ExitDataObject(commodityWithStockLevel.commodity, commodityWithStockLevel.stockLevel?.warehouse).applyResultOk())
    }

    // Utility

    private fun requestCommodityCategories() {
        val request = getRequestEndpoint(GetCommodityCategoriesRequest::class.java)
        resolve(
            request.get(cacheResolver.getBusinessId()),
            onSuccess = { response ->
                if (response.categories.isNullOrEmpty()) {
                    // Null signals that no categories exist, as distinct from a non-empty list.
                    commodityCategories.postValue(null)
                } else {
                    // If there is only one category, display all commodities in this category.
                    if (response.categories!!.size == 1) {
                        // With a single category, e.g. id 7, commodities of category 7 are
                        // requested from page 1 and commodityCategories is not posted.
                        requestCommodities(response.categories!![0].id, null, 1)
                    } else {
                        commodityCategories.postValue(response.categories)
                    }
                }
            }
        )
    }

    // Operation

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_COMMODITY)

    class ExitDataObject(
        val commoditySelected: Commodity? = null,
        val warehouseSelected: Int? = null
    ) : BaseExitDataObject()
}
