package net.quamera.business.views.compose.appointment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Supplies fixed sample cards to Compose previews. They are built with constructors, so no Booking
 * or resolvers are needed.
 */
class RecurringCardPreviewProvider: PreviewParameterProvider<RecurringCardParams> {

    private val baseParams = RecurringCardParams(
        listingAppointmentParams = ListingAppointmentParams(
            // ARGB 0xFF549587
            color = -11233913,
            textsParams = TextsParams(
                overline = TextParams.Basic(
                    text = "Manicure",
                    textStyle = QuameraTextStyle.LabelL,
                    color = QuameraColor.ContentPrimary
                ),
                title = TextParams.Basic(
                    text = "1:00 PM - 1:30 PM ( 30min )",
                    textStyle = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentPrimary
                ),
            ),
            showBadge = false,
            arrowVisible = false
        ),
        avatarParams = AvatarParams.Small(
            avatarContent = AvatarParams.AvatarContent.Image(
                url = "",
                placeholder = {}
            ),
            style = AvatarParams.Style.Basic
        ),
        resourceLabel = "Staff Member",
        resourceName = "Linh Nguyen",
        badgeParams = BadgeParams(
            text = "Confirmed",
            style = BadgeParams.Style.Positive,
            size = BadgeParams.Size.Small,
        ),
        onClick = {}
    )

    /**
     * Two previews: the full card, then the same card with no badge and no arrow. onClick stays
     * set in both.
     */
    override val values: Sequence<RecurringCardParams> = sequenceOf(
        baseParams,
        baseParams.copy(badgeParams = null, arrowVisible = false)
    )
}
