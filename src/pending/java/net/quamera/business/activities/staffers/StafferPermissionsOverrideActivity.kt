package net.quamera.business.activities.staffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * One permission block: an icon and header on a row, with a listing below that holds the
 * subheader, paragraph and toggle. The caller owns the toggle state through toggleParams. The icon
 * must be a drawable resource id, because it goes straight to painterResource.
 */
@Composable
private fun PermissionOverrideListing(
    icon: Int,
    header: String,
    subheader: String,
    paragraph: String,
    toggleParams: ToggleParams,
    modifier: Modifier = Modifier
) {
    // 4dp separates the header row from the listing, and both start-align.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so it has no content description; the header text beside it
            // carries the meaning.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = QuameraTheme.colors.contentPrimary,
            )
            Text(
                text = header,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
            )
        }
        // The toggle belongs to the listing, so it lines up with the subheader and paragraph
        // rather than with the header row.
        ListingBasic(
            ListingBasicParams(
                verticalPadding = ListingVerticalPadding.Dp16,
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                textParams = TextsParams(
                    title = TextParams.Basic(
                        text = subheader,
                        textStyle = QuameraTextStyle.LabelL,
                        contentColor = QuameraColor.ContentPrimary,
                    ),
                    description = TextParams.Basic(
                        text = paragraph,
                        textStyle = QuameraTextStyle.ParagraphM,
                        contentColor = QuameraColor.ContentSecondary,
                    ),
                ),
                toggleParams = toggleParams,
            ),
        )
    }
}
