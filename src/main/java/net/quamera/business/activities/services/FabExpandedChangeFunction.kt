/*
 * Forwards expand and collapse changes of the FAB to the view model, typed as a (Boolean) -> Unit
 * so it can be passed as a callback.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class FabExpandedChangeFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
): Function1<Boolean, Unit> {
    override fun invoke(expanded: Boolean) {
        viewModel.onFabExpandedChange(expanded = expanded)
    }
}
