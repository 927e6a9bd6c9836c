/*
 * Function object that forwards a new combo service click to the view model, usable as a () ->
 * Unit.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class NewComboServiceClickFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
): Function0<Unit> {
    override fun invoke() {
        viewModel.onNewComboServiceClick()
    }
}
