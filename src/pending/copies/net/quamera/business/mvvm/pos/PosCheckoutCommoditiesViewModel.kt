/*
 * Shows the commodities of one category and lets the user search them. start requests commodities
 * for the entry category's id and shows the category name as the header. Each search requests
 * again for the category the base class reports as selected. Clicking an item finishes with that
 * commodity and the warehouse of its stock level, marked OK.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.data.business.warehouse.Commodity
import net.quamera.business.lib.data.business.warehouse.CommodityCategory
import net.quamera.business.lib.data.business.warehouse.CommodityWithStockLevel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

open class PosCheckoutCommoditiesViewModel : BasePosCheckoutCommoditiesViewModel<PosCheckoutCommoditiesViewModel.EntryDataObject>() {
    val header = MutableLiveData<String>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun getExitDataObject(): ExitDataObject = ExitDataObject()

    override fun start(data: EntryDataObject) {
        // The null query means no search filter here. Searches pass 1 in the same position, so
        // every new query starts over the same way.
        requestCommodities(data.commodityCategory.id, null, 1)
        header.postValue(data.commodityCategory.name)
    }

    fun onCommoditiesSearched(query: String?) {
        requestCommodities(getSelectedCommodityCategory(), query, 1)
    }

    fun onCommodityClicked(commodityWithStockLevel: CommodityWithStockLevel) {
        // warehouseSelected is null when the item has no stock level. The add-item screen passes
        // this null warehouse on unchanged.
        finishWithResult(ExitDataObject(
            commodity = commodityWithStockLevel.commodity,
            warehouseSelected = commodityWithStockLevel.stockLevel?.warehouse
        ).applyResultOk())
    }

    class EntryDataObject(val commodityCategory: CommodityCategory) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_COMMODITIES)

    class ExitDataObject(
        val commodity: Commodity? = null,
        val warehouseSelected: Int? = null
    ) : BaseExitDataObject()
}
