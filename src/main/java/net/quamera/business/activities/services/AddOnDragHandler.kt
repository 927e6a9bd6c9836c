/*
 * Turns the view model's add-on drag callback into a two-index function that passes the source and
 * target positions on unchanged.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class AddOnDragHandler(
    private val viewModel: ServicesAndAddOnsViewModel,
) : (Int, Int) -> Unit {
    override fun invoke(fromIndex: Int, toIndex: Int) {
        viewModel.onAddOnDrag(fromIndex, toIndex)
    }
}
