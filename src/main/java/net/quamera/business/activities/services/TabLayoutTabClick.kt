/*
 * Wraps a tab and a click callback into a no-argument function that calls the callback with that
 * tab.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

private class TabLayoutTabClick(
    private val onClick: (ServicesAndAddOnsViewModel.Tab) -> Unit,
    private val tab: ServicesAndAddOnsViewModel.Tab
) : () -> Unit {
    override operator fun invoke() {
        onClick(tab)
    }
}
