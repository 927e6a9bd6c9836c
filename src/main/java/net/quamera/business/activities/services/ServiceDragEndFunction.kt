/*
 * Wraps the view model's drag-end handler as a no-argument function value, so the list can report
 * a finished drag.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceDragEndFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onServiceDragEnd()
    }
}
