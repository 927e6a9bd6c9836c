/*
 * Click handler for the main button: toggles the menu when the service option is shown, otherwise
 * starts a new service directly.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class NewServiceFabMainClick(
    private val fabState: ServicesAndAddOnsViewModel.ScreenState.Services.FabState,
    private val onExpandedChange: (Boolean) -> Unit,
    private val onNewServiceClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (fabState.showServiceOption) {
            // Flips the current state, so false opens the menu.
            onExpandedChange(!fabState.isExpanded)
        } else {
            onNewServiceClick()
        }
    }
}
