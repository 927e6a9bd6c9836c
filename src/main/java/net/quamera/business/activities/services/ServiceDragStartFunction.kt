/*
 * Passes the index where a service drag begins to the view model, exposed as a single-argument
 * function value.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceDragStartFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        viewModel.onServiceDragStart(index)
    }
}
