/*
 * Function object that forwards a new add-on click to the view model, usable as a () -> Unit.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class NewAddOnClickFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
): Function0<Unit> {
    override fun invoke() {
        viewModel.onNewAddOnClick()
    }
}
