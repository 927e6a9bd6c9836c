/*
 * Lists the commodities of one category and returns the one the user taps. start loads page 1 of
 * that category and shows its name as the header. Searches reload page 1 with the query. A click
 * finishes with the commodity and its stock level's warehouse, marked ok.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.data.business.warehouse.Commodity
import net.quamera.business.lib.data.business.warehouse.CommodityCategory
import net.quamera.business.lib.data.business.warehouse.CommodityWithStockLevel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

open class PosCheckoutCommoditiesViewModel : BasePosCheckoutCommoditiesViewModel<PosCheckoutCommoditiesViewModel.EntryDataObject>() {

    class EntryDataObject(
        val commodityCategory: CommodityCategory,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_COMMODITIES)

    class ExitDataObject(
        val commodity: Commodity? = null,
        val warehouseSelected: Int? = null,
    ) : BaseExitDataObject()

    val header = MutableLiveData<String>()

    /**
     * Back sends an empty result without applyResultOk.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun getExitDataObject() = ExitDataObject()

    override fun start(data: EntryDataObject) {
        // The first load passes no query, so the whole category is requested from page 1.
        requestCommodities(data.commodityCategory.id, null, 1)
        header.postValue(data.commodityCategory.name)
    }

    fun onCommoditiesSearched(query: String?) {
        // Searches stay within selectedCommodityCategory, kept by the base class, and always start
        // again from page 1; a null query is passed on unchanged.
        requestCommodities(selectedCommodityCategory, query, 1)
    }

    fun onCommodityClicked(commodityWithStockLevel: CommodityWithStockLevel) {
        // warehouseSelected is null when the commodity has no stock level.
        finishWithResult(
            ExitDataObject(
                commodity = commodityWithStockLevel.commodity,
                warehouseSelected = commodityWithStockLevel.stockLevel?.warehouse
            ).applyResultOk()
        )
    }

}
