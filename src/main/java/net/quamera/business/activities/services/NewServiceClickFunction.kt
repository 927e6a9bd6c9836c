/*
 * Function object that forwards a new service click to the view model, usable as a () -> Unit.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class NewServiceClickFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
): Function0<Unit> {
    override fun invoke() {
        viewModel.onNewServiceClick()
    }
}
