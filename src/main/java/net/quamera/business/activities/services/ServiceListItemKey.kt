package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

// Supplies each list item's own key as its lazy list key.
internal object ServiceListItemKey :
    (Int, ServicesAndAddOnsViewModel.ScreenState.Services.ListItem) -> Any {

    override fun invoke(
        index: Int,
        item: ServicesAndAddOnsViewModel.ScreenState.Services.ListItem
    ): Any {
        // Index is ignored, so an item keeps its key when positions shift.
        return item.key
    }
}
