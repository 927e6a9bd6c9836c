/*
 * Click handler that reports rejection of one service suggestion by passing that item's id to the
 * supplied callback.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceSuggestionDeclineClick(
    private val onServiceSuggestionDeclined: (Int) -> Unit,
    private val item: ServicesAndAddOnsViewModel.ScreenState.Services.ListItem.ServiceSuggestionItemData,
) : () -> Unit {

    override fun invoke() {
        onServiceSuggestionDeclined(item.id)
    }
}
