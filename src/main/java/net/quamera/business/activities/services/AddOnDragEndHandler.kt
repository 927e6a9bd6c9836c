/*
 * Exposes the view model's add-on drag-end callback as a no-argument function object.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class AddOnDragEndHandler(
    private val viewModel: ServicesAndAddOnsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onAddOnDragEnd()
    }
}
