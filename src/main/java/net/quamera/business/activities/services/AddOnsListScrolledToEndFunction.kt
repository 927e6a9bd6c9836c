/*
 * Wraps the view model's scrolled-to-end handler as a no-argument function object that can stand
 * in for a () -> Unit callback.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class AddOnsListScrolledToEndFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
): Function0<Unit> {
    override fun invoke() {
        viewModel.onAddOnsListScrolledToEnd()
    }
}
