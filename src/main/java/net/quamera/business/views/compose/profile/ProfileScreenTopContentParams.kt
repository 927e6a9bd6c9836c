/*
 * Bundles what the profile screen's top section shows (business name, optional subdomain, preview
 * settings) with its click handlers.
 */
package net.quamera.business.views.compose.profile

import net.quamera.common.ui.utils.ClickableItem

data class ProfileScreenTopContentParams(
    val businessName: String,
    val businessSelection: ClickableItem,
    val subdomain: String?,
    val editProfileButton: ClickableItem,
    val profilePreviewParams: ProfilePreviewParams,
    val onSubdomainClicked: () -> Unit,
    val onPreviewClicked: () -> Unit,
    val onShareClicked: () -> Unit
)
