/*
 * Wraps the view model's check of whether the service row at an index may be dragged as a function
 * value.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class CanDragServiceItemFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
) : (Int) -> Boolean {

    override fun invoke(index: Int): Boolean = viewModel.canDragServiceItem(index)
}
