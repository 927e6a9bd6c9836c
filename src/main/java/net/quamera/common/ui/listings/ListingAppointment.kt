/*
 * Draws one appointment row for a list from a single ListingAppointmentParams, where every
 * optional piece (drag handle, checkbox, time texts, colour stripe, main texts, badge, two labels,
 * avatar, chevron, action button) appears only when its parameter is set or its flag is true. The
 * pieces sit left to right in a fixed order, 16 dp apart, and only the main texts stretch to fill
 * the spare width. A tap on the row goes to the row's own onClick if there is one, or otherwise to
 * an enabled checkbox's handler. The preview functions build sample parameter sets so that common
 * combinations can be seen in the IDE preview.
 */
package net.quamera.common.ui.listings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.Checkbox
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.Drag
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.drawBottomLine

/**
 * Builds the row in three steps: pick the click behaviour, chain the row-level modifiers, then
 * emit each child whose parameter is present. Nothing is kept in state, so what is shown follows
 * params on every recomposition.
 */
@Composable
fun ListingAppointment(
    params: ListingAppointmentParams,
    modifier: Modifier = Modifier
) {
    // Without its own click handler, the whole row toggles an enabled checkbox
    val clickModifier = if (params.onClick != null) {
        // The handler is read again when the tap happens, not when the modifier is built, and the
        // safe call keeps the lambda from failing if it reads null.
        Modifier.clickable { params.onClick?.invoke() }
    } else if (params.checkboxParams?.enabled == true) {
        Modifier.clickable { params.checkboxParams?.onClick?.invoke() }
    } else {
        // A plain Modifier adds no click semantics, so the row is not announced as a button.
        Modifier
    }
    // Order matters here. The click modifier comes before the caller's modifier and before the
    // padding, so the whole padded area takes taps. The bottom line is applied outside the
    // padding. height(IntrinsicSize.Min) caps the row at its tallest child's minimum intrinsic
    // height, which is what gives the stripe's fillMaxHeight a finite height to fill.
    Row(
        modifier = clickModifier.then(modifier)
            .drawBottomLine(
                color = QuameraTheme.colors.borderPrimary,
                visible = params.bottomLineVisible
            )
            .padding(vertical = params.verticalPadding.value)
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The drag handle comes first so it always sits at the leading edge.
        if (params.dragVisible) {
            Drag()
        }
        // The checkbox is shown whenever its params exist, whether or not it is enabled; being
        // enabled only decides whether the whole row also toggles it.
        params.checkboxParams?.run { Checkbox(this) }
        // Without timeTextsWidth the time column wraps its content, so rows with different times
        // would place their stripes at different x positions. A fixed width, such as 60.dp in the
        // agenda preview, keeps them lined up from row to row.
        params.timeTextsParams?.let {
            ListingTexts(
                params = it,
                modifier = params.timeTextsWidth?.run { Modifier.width(this) } ?: Modifier
            )
        }
        // The stripe colour is a packed ARGB Int turned into a Color. The 3 dp bar has no content
        // of its own, so its height comes entirely from fillMaxHeight inside the intrinsic-height
        // row.
        params.stripeColor?.let {
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .fillMaxHeight()
                    .background(Color(it), RoundedCornerShape(2.dp))
            )
        }
        // weight(1f) gives the main texts all the width left after the fixed-size children are
        // measured. This pushes the badge, labels, avatar, chevron and button to the trailing
        // edge, and a long first line wraps, as in the long-text preview. Without main texts,
        // nothing stretches and the trailing items follow right after the stripe.
        params.mainTextsParams?.let {
            ListingTexts(
                params = it,
                modifier = Modifier.weight(1f)
            )
        }
        // Badge, the two labels and the avatar come in this fixed order, each separated by the
        // row's 16 dp spacing only when present.
        params.badgeParams?.run { Badge(this) }
        params.label1?.run { TextFromParams(this) }
        params.label2?.run { TextFromParams(this) }
        params.avatarParams?.run { Avatar(this) }
        // The chevron is decorative, so its null contentDescription keeps screen readers from
        // announcing it.
        if (params.arrowVisible) {
            Icon(
                painter = painterResource(id = R.drawable.control_chevron_right_small),
                contentDescription = null,
                tint = QuameraTheme.colors.contentPrimary
            )
        }
        // The button slot animates in and out as buttonParams switches between null and non-null.
        // The inner safe call is needed because the content lambda reads the property again
        // instead of receiving the checked value.
        AnimatedVisibility(visible = params.buttonParams != null) {
            params.buttonParams?.run {
                ActionButton(this)
            }
        }
    }
}

/**
 * Fills every slot at once to check spacing and order in the most crowded case. Because onClick is
 * set, a tap on the row goes to that empty lambda and not to the checkbox.
 */
@Preview
@Composable
fun ListingAppointmentPreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            dragVisible = true,
            checkboxParams = CheckboxParams(true) {},
            timeTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Any Hour",
                    style = QuameraTextStyle.LabelL
                ),
                line2 = TextParams.Basic(
                    text = "this day",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                )
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL
                ),
                line2 = TextParams.Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                )
            ),
            badgeParams = BadgeParams(
                text = "Badge",
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Large(),
                startIcon = R.drawable.misc_discount,
            ),
            label1 = TextParams.Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL
            ),
            label2 = TextParams.Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL
            ),
            avatarParams = AvatarParams.Medium(
                AvatarParams.AvatarContent.Icon(
                    iconId = R.drawable.users_group_users_group
                ),
                AvatarParams.Style.BASIC,
            ) {},
            arrowVisible = true,
            buttonParams = ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text("Assign"),
                color = ActionButtonParams.SecondaryColor.White,
                size = ActionButtonParams.Size.Medium,
            ) {},
            bottomLineVisible = true,
            onClick = {}
        )
    )
}

/**
 * Shows the smallest common form, which is just the stripe and the main texts with the bottom
 * line.
 */
@Preview
@Composable
fun ListingAppointmentBasicPreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL
                ),
                line2 = TextParams.Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                )
            ),
            bottomLineVisible = true,
            onClick = {}
        )
    )
}

/**
 * Shows that leaving out stripeColor removes the bar entirely, so the drag handle sits right next
 * to the main texts.
 */
@Preview
@Composable
fun ListingAppointmentDragNoStripePreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            verticalPadding = ListingVerticalPadding.Dp16,
            dragVisible = true,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL
                ),
                line2 = TextParams.Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                )
            ),
            bottomLineVisible = true,
            onClick = {}
        )
    )
}

/**
 * Adds the time column and the trailing items without a checkbox or button, and leaves
 * timeTextsWidth unset so the time texts wrap their content.
 */
@Preview
@Composable
fun ListingAppointmentHourPreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            timeTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Any Hour",
                    style = QuameraTextStyle.LabelL
                ),
                line2 = TextParams.Basic(
                    text = "this day",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                )
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL
                ),
                line2 = TextParams.Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                )
            ),
            badgeParams = BadgeParams(
                text = "Badge",
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Large(),
                startIcon = R.drawable.misc_discount,
            ),
            label1 = TextParams.Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL
            ),
            label2 = TextParams.Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL
            ),
            avatarParams = AvatarParams.Medium(
                AvatarParams.AvatarContent.Icon(
                    iconId = R.drawable.users_group_users_group
                ),
                AvatarParams.Style.BASIC,
            ) {},
            arrowVisible = true,
            bottomLineVisible = true,
            onClick = {}
        )
    )
}

/**
 * The agenda layout fixes the time column at 60 dp and pairs a long second line with an initials
 * avatar that carries a note indicator, which shows how the weighted main texts shrink to make
 * room.
 */
@Preview
@Composable
fun ListingAppointmentAgendaPreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            timeTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "9:30 AM",
                    style = QuameraTextStyle.ParagraphM
                ),
                line2 = TextParams.Basic(
                    text = "10m",
                    style = QuameraTextStyle.ParagraphXS,
                    color = QuameraColor.ContentSecondary
                )
            ),
            timeTextsWidth = 60.dp,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL
                ),
                line2 = TextParams.Basic(
                    text = "Beard shaping cancellation (+Add-ons) • Staffer",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                )
            ),
            avatarParams = AvatarParams.Medium(
                AvatarParams.AvatarContent.Initials(
                    value = Pair('M', 'T')
                ),
                AvatarParams.Style.BASIC,
                indicatorType = AvatarParams.IndicatorType.Icon(
                    AvatarParams.IconType.NOTE
                )
            ) {},
            bottomLineVisible = true,
            onClick = {}
        )
    )
}

/**
 * Same layout as the full preview minus the time texts. Since onClick is non-null, tapping the row
 * does not reach the checkbox's handler even though the checkbox is enabled.
 */
@Preview
@Composable
fun ListingAppointmentWithCheckboxPreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            dragVisible = true,
            checkboxParams = CheckboxParams(true) {},
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelL
                ),
                line2 = TextParams.Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                )
            ),
            badgeParams = BadgeParams(
                text = "Badge",
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Large(),
                startIcon = R.drawable.misc_discount,
            ),
            label1 = TextParams.Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL
            ),
            label2 = TextParams.Basic(
                text = "Label",
                style = QuameraTextStyle.LabelL
            ),
            avatarParams = AvatarParams.Medium(
                AvatarParams.AvatarContent.Icon(
                    iconId = R.drawable.users_group_users_group
                ),
                AvatarParams.Style.BASIC,
            ) {},
            arrowVisible = true,
            buttonParams = ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text("Assign"),
                color = ActionButtonParams.SecondaryColor.White,
                size = ActionButtonParams.Size.Medium,
            ) {},
            bottomLineVisible = true,
            onClick = {}
        )
    )
}

/**
 * Combines a main line long enough to wrap with a badge limited by maxWidth to 132 dp, which
 * checks that the weighted texts and the capped badge share the row width without overlapping.
 */
@Preview
@Composable
fun ListingAppointmentWithCheckboxAndLongTextPreview() {
    ListingAppointment(
        params = ListingAppointmentParams(
            stripeColor = 0xFF549587.toInt(),
            verticalPadding = ListingVerticalPadding.Dp16,
            checkboxParams = CheckboxParams(false) {},
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Haircut & Beard Long service name should be wrapped",
                    style = QuameraTextStyle.LabelL
                ),
                line2 = TextParams.Basic(
                    text = "1h",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                )
            ),
            badgeParams = BadgeParams(
                text = "Hybrid Manicure And Pedicure",
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Large({}, R.drawable.control_edit),
                maxWidth = 132.dp
            ),
            bottomLineVisible = true,
            onClick = {}
        )
    )
}
