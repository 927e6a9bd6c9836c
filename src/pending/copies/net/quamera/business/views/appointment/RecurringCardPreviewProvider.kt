/*
 * Provides sample cards for Compose previews of the recurring card. It builds one fully populated
 * RecurringCardParams with literal text, colors and styles, and uses no resolvers. A second
 * variant is derived from it by copying, so the two cards share every field except the ones
 * changed.
 */
package net.quamera.business.views.appointment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.QuameraAvatar
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

class RecurringCardPreviewProvider : PreviewParameterProvider<RecurringCardParams> {

    /**
     * Uses the full constructor instead of the create factories, so the preview needs no Booking
     * or resolvers.
     */
    private val baseParams = RecurringCardParams(
        listingAppointmentParams = ListingAppointmentParams(
            -11233913,
            textsParams = TextsParams(
                primaryText = TextParams(
                    text = "Manicure",
                    style = QuameraTextStyle.LabelL,
                    color = QuameraColor.ContentPrimary,
                ),
                secondaryText = TextParams(
                    text = "1:00 PM - 1:30 PM ( 30min )",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentPrimary,
                ),
            ),
            isSelected = false,
            showArrow = false,
        ),
        avatarParams = AvatarParams.Small(
            content = AvatarParams.AvatarContent.Image(
                url = "",
                placeholder = {
                    QuameraAvatar(
                        size = AvatarParams.Size.Small,
                        content = AvatarParams.AvatarContent.Icon(
                            name = "m_person",
                            tint = QuameraColor.ContentSecondary
                        ),
                        style = AvatarParams.Style.Basic
                    )
                }
            ),
            style = AvatarParams.Style.Basic,
        ),
        resourceLabel = "Staff Member",
        resourceName = "Jamie Doe",
        badgeParams = BadgeParams(
            label = "Confirmed",
            style = BadgeParams.Style.Positive,
            size = BadgeParams.Size.Small,
        ),
        onClick = {},
    )
    /**
     * The second sample copies the base and clears the badge and the arrow. This is similar to
     * what the subbooking factory produces, except that onClick stays set.
     */
    override val values: Sequence<RecurringCardParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            badgeParams = null,
            arrowVisible = false
        ),
    )
}
