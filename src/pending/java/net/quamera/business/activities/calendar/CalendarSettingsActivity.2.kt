package net.quamera.business.activities.calendar

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * One settings row. textId must name a string resource, which is shown in LabelL, and a right
 * chevron sits at the end.
 */
@Composable
private fun CalendarSettingsListing(
    @StringRes textId: Int,
    onClick: () -> Unit
) {
    // onClick is passed as onParentClick, not to the chevron icon, which gets no click handler of
    // its own here.
    ListingBasic(
        params = ListingBasicParams(
            texts = TextsParams(
                primaryText = TextParams.Basic(
                    text = stringResource(textId),
                    style = QuameraTextStyle.LabelL
                )
            ),
            endElement = ListingBasicParams.EndElement.Icon(
                icon = ClickableContent(
                    IconParams(
                        drawableResId = R.drawable.control_chevron_right_small,
                        color = QuameraColor.ContentPrimary
                    )
                )
            ),
            onParentClick = onClick,
        ),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
