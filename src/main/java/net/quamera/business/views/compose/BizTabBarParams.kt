/*
 * Bundles tab bar settings with optional offline content; a null offlineParams carries no offline
 * title, description or button.
 */
package net.quamera.business.views.compose

import net.quamera.common.ui.TabBarParams
import net.quamera.common.ui.utils.ClickableItem

data class BizTabBarParams(
    val offlineParams: OfflineParams? = null,
    val tabBarParams: TabBarParams
) {

    data class OfflineParams(
        val title: String,
        val description: String,
        val buttonParams: ClickableItem,
        val testTag: String? = null
    )
}
