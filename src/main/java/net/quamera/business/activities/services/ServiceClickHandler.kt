/*
 * Zero-argument callback that passes its stored list item to the view model as a service click.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceClickHandler(
    private val viewModel: ServicesAndAddOnsViewModel,
    private val item: ServicesAndAddOnsViewModel.ScreenState.Services.ListItem,
) : () -> Unit {

    override fun invoke() {
        // Throws ClassCastException unless the item is a ServiceItemData.
        viewModel.onServiceClick(item as ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceItemData)
    }
}
