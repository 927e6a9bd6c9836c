/*
 * Defines two internal composable rows for the booking settings screen, both built on ListingBasic
 * with vertically centered content and 16dp horizontal padding. ToggleListing shows text with a
 * switch, and BookingRule shows a secondary label above a primary value with a right chevron.
 * Neither keeps state: the caller supplies the checked value or the text and receives changes
 * through callbacks. JvmName fixes the generated class name to BookingSettingsActivityKt.
 */
@file:JvmName("BookingSettingsActivityKt")

package net.quamera.business.activities.bookingsettings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Row with a large text and a toggle; the switch shows isChecked and reports each change to
 * onCheckedChange, so the caller must update isChecked for the switch to move.
 */
@Composable
internal fun ToggleListing(
    text: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The two padding calls add 16dp on both sides plus 16dp on top only, separating stacked
    // toggles.
    ListingBasic(
        ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            verticalPadding = ListingVerticalPadding.Dp8,
            mainTextsParams = TextsParams(line1 = TextParams.Basic(text = text, style = QuameraTextStyle.ParagraphL)),
            toggleParams = ToggleParams(checked = isChecked, onCheckedChange = onCheckedChange)
        ),
        Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
    )
}

/**
 * Row showing a small secondary label over a larger primary value, with a chevron that marks it as
 * navigable.
 */
@Composable
internal fun BookingRule(
    label: String,
    text: String,
    onClick: () -> Unit
) {
    // The onClick handler is attached to the whole row, and the chevron has no handler of its own.
    ListingBasic(
        ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            verticalPadding = ListingVerticalPadding.Dp12,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = label,
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                ),
                line2 = TextParams.Basic(
                    text = text,
                    style = QuameraTextStyle.ParagraphL,
                    color = QuameraColor.ContentPrimary
                )
            ),
            endIcon = ClickableContent(
                content = IconParams(iconId = R.drawable.control_chevron_right_small)
            ),
            onClick = onClick
        ),
        Modifier
            .padding(horizontal = 16.dp)
    )
}
