/*
 * Exposes the view model's per-index drag permission check as an Int-to-Boolean function and
 * returns its answer directly.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class CanDragAddOnItem(
    private val viewModel: ServicesAndAddOnsViewModel,
) : (Int) -> Boolean {
    override fun invoke(index: Int) = viewModel.canDragAddOnItem(index)
}
