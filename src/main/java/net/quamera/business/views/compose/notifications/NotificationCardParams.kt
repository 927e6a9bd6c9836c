/*
 * Immutable data for one notification card, with no behavior of its own.
 */
package net.quamera.business.views.compose.notifications

import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.common.ui.AvatarParams.AvatarContent

/**
 * The avatar and click handler default to null, so callers can leave them out; the icon is a
 * resource id.
 */
data class NotificationCardParams(
    val status: NotificationStatus,

    val iconId: Int,
    val line1: String,
    val line2: String,
    val line3: String,

    val avatarContent: AvatarContent? = null,

    val onClick: (() -> Unit)? = null,
)
