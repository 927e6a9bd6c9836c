/*
 * Function object that forwards the walkthrough's skip click to the view model, usable as a () ->
 * Unit.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class WalkthroughSkipClickFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
): Function0<Unit> {
    override fun invoke() {
        viewModel.onWalkthroughSkipClick()
    }
}
