/*
 * Holds one add-on item and its click action as a composable lambda. When invoked, it renders them
 * through the activity's AddOnListItem.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

class AddOnItemContent(
    private val activity: ServicesAndAddOnsActivity,
    private val item: ServicesAndAddOnsViewModel.ScreenState.AddOns.AddOnItemData,
    private val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        activity.AddOnListItem(item = item, onClick = onClick)
    }
}
