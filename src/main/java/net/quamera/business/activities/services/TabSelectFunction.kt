/*
 * Passes the selected tab straight to the view model, typed as a (Tab) -> Unit so it can be handed
 * to tab UI as its selection callback.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class TabSelectFunction(
    private val viewModel: ServicesAndAddOnsViewModel,
): Function1<ServicesAndAddOnsViewModel.Tab, Unit> {
    override fun invoke(tab: ServicesAndAddOnsViewModel.Tab) {
        viewModel.onTabSelect(tab = tab)
    }
}
