/*
 * Zero-argument callback that hands its stored list item to the view model as a category click.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class CategoryClickHandler(
    private val viewModel: ServicesAndAddOnsViewModel,
    private val item: ServicesAndAddOnsViewModel.ScreenState.Services.ListItem
) : () -> Unit {

    override fun invoke() {
        // The item must be Categorized, or the cast throws ClassCastException.
        viewModel.onCategoryClick(item as ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceCategoryData.Categorized)
    }
}
