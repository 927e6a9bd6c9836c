/*
 * Forwards a drag start to the view model, passing the item's list index as the lazy index so it
 * can be used as a plain (Int) -> Unit.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class AddOnDragStartFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
): Function1<Int, Unit> {
    override fun invoke(index: Int) {
        viewModel.onAddOnDragStart(lazyIndex = index)
    }
}
