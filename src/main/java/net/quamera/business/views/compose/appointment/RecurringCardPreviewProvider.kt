/*
 * Supplies sample RecurringCardParams to Compose previews. One fully populated instance is built
 * from literal texts, styles, colors and a placeholder avatar. values exposes that instance plus a
 * variant derived from it, so each preview using this provider renders two cards.
 */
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

class RecurringCardPreviewProvider: PreviewParameterProvider<RecurringCardParams> {

    /**
     * The listing arrow is off while the card arrow keeps its default true, as the booking factory
     * does. onClick is an empty lambda, so the sample carries a click handler that does nothing.
     */
    private val baseParams = RecurringCardParams(
        listingAppointmentParams = ListingAppointmentParams(
            // ARGB 0xFF549587
            stripeColor = -11233913,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Manicure",
                    style = QuameraTextStyle.LabelL,
                    color = QuameraColor.ContentPrimary
                ),
                line2 = TextParams.Basic(
                    text = "1:00 PM - 1:30 PM ( 30min )",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentPrimary
                ),
            ),
            arrowVisible = false
        ),
        avatarParams = AvatarParams.Small(
            content = AvatarParams.AvatarContent.Image(
                url = "",
                placeholder = reccurringCardAvatar
            ),
            style = AvatarParams.Style.BASIC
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
     * The first value is the full card with badge and arrow. The second copies it with badgeParams
     * null and arrowVisible false, keeping every other field.
     */
    override val values: Sequence<RecurringCardParams> = sequenceOf(
        baseParams,
        baseParams.copy(badgeParams = null, arrowVisible = false)
    )
}
