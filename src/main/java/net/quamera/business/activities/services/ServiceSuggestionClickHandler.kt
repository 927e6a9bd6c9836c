/*
 * Zero-argument callback that hands its stored list item to the view model as a service suggestion
 * click.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceSuggestionClickHandler(
    private val viewModel: ServicesAndAddOnsViewModel,
    private val item: ServicesAndAddOnsViewModel.ScreenState.Services.ListItem,
) : () -> Unit {

    override fun invoke() {
        // Any item other than a ServiceSuggestionItemData makes this cast throw.
        viewModel.onServiceSuggestionClick(item as ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceSuggestionItemData)
    }
}
