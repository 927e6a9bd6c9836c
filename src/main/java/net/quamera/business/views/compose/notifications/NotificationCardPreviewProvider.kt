/*
 * Supplies sample notification cards to Compose previews. The values sequence builds each card
 * through a private helper that fills in a fixed icon and text, so the cards differ only by status
 * and avatar.
 */
package net.quamera.business.views.compose.notifications

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import net.quamera.business.R
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.common.ui.AvatarParams.AvatarContent

internal class NotificationCardPreviewProvider : PreviewParameterProvider<NotificationCardParams> {

    /**
     * There is one card for each of NEW, ACTIVE and ARCHIVED. Only the NEW card gets an initials
     * avatar, so the previews show cards both with and without one.
     */
    override val values: Sequence<NotificationCardParams> = sequenceOf(
        createNotificationCardParams(
            status = NotificationStatus.NEW,
            avatarContent = AvatarContent.Initials('A' to 'B')
        ),
        createNotificationCardParams(status = NotificationStatus.ACTIVE),
        createNotificationCardParams(status = NotificationStatus.ARCHIVED),
    )

    /**
     * Every sample shares the same appointment text and icon, so the previews differ only in the
     * arguments passed here.
     */
    private fun createNotificationCardParams(
        status: NotificationStatus,
        avatarContent: AvatarContent? = null,
    ) = NotificationCardParams(
        status = status,
        iconId = R.drawable.notification_appointment,
        line1 = "You have a new appointment!",
        line2 = "May 20, 2024 • 10:00 AM",
        line3 = "Sam Taylor • Hair Coloring",
        avatarContent = avatarContent
    )
}
