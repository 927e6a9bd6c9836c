/*
 * Draws one option row inside a card's Box. The row shows a localized label in paragraph style, an
 * optional badge and a trailing right-chevron icon tinted with the primary content color, all
 * centered in the box.
 */
package net.quamera.business.activities.booksypay

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The function is declared on BoxScope because align is only available there, so it must be called
 * from inside a Box content lambda.
 */
@Composable
internal fun BoxScope.OptionInCardContent(
    textResId: Int,
    additionalBadgeParams: BadgeParams?,
) {
    // The label is resolved from a string resource, so textResId must be a valid string id. The
    // badge parameter is passed through unchanged, and this includes null.
    ListingBasic(
        ListingBasicParams(
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = stringResource(textResId),
                    style = QuameraTextStyle.ParagraphM,
                ),
            ),
            additionalBadgeParams = additionalBadgeParams,
            endIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                    iconTint = QuameraColor.ContentPrimary,
                    24,
                ),
            ),
        ),
        modifier = Modifier
            .align(Alignment.Center)
            .padding(start = 16.dp, end = 8.dp),
    )
}
