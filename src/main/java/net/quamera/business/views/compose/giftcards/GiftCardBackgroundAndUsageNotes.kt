/*
 * Renders a padded column inside QuameraBizTheme: a tappable row with a small preview of the gift
 * card background, a label and a trailing arrow, then two usage-note texts. The image URL goes
 * through ThumbnailsUtils to get its IMAGE_SMALL thumbnail URL. When that call returns null, a
 * filled rounded box of the same size takes the image's place. The function holds no state and
 * builds everything from its two parameters on each composition.
 */
package net.quamera.business.views.compose.giftcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.common.ui.utils.noRippleClickable

/**
 * Composable that displays the background image preview of the gift card and the usage notes.
 *
 * @param backgroundImageUrl The URL of the background image to display.
 * @param onClick Callback that will be triggered when the user clicks on the background.
 */
@Composable
fun GiftCardBackgroundAndUsageNotes(backgroundImageUrl: String?, onClick: () -> Unit) {
    // All content is composed inside QuameraBizTheme, and the QuameraTheme colors and typography
    // read below are resolved within it.
    QuameraBizTheme {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters here. Because noRippleClickable comes first, the whole row,
            // including its 16dp vertical padding, is the tap target. The bottom line is drawn on
            // those padded bounds, and fillMaxWidth stretches the row across the column's inner
            // width.
            Row(
                modifier = Modifier
                    .noRippleClickable { onClick() }
                    .drawBottomLine(QuameraTheme.colors.borderPrimary)
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 72dp by 48dp size is shared by the image and the fallback box, so the row
                // keeps the same height and layout whether or not a thumbnail is shown.
                val previewDimensions = Pair(72.dp, 48.dp)
                val shape = RoundedCornerShape(4.dp)
                // When the helper yields null, the elvis branch draws a box filled with
                // contentPrimary in the same 4dp rounded shape. Otherwise the loaded image is
                // clipped to that shape, and previewPlaceholder hands ImageFromSource a local
                // drawable.
                net.quamera.common.base.utils.ThumbnailsUtils.getThumbnailImageUrl(
                    backgroundImageUrl,
                    net.quamera.common.base.utils.ThumbnailsUtils.ThumbnailType.IMAGE_SMALL
                )?.let { thumbnailUrl ->
                    ImageFromSource(
                        source = ImageSource.Url(thumbnailUrl),
                        modifier = Modifier
                            .size(previewDimensions.first, previewDimensions.second)
                            .clip(shape),
                        previewPlaceholder = R.drawable.example_gift_card_background
                    )
                } ?: Box(
                    modifier = Modifier
                        .size(previewDimensions.first, previewDimensions.second)
                        .background(
                            color = QuameraTheme.colors.contentPrimary,
                            shape = shape
                        )
                )
                // weight(1f) gives the label all width left after the 72dp preview, the 8dp arrow
                // and the two 12dp gaps, which pushes the arrow to the row's end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.gift_cards_edit_background),
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary
                )
                // A null contentDescription leaves the arrow without a spoken label for
                // accessibility services; the text beside it carries the meaning.
                Icon(
                    painter = painterResource(id = R.drawable.arrow_right_gray),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp, 14.dp),
                    tint = QuameraTheme.colors.borderSecondary
                )
            }
            // The notes sit outside the clickable row, so tapping them does not call onClick; 24dp
            // of top padding separates them from the row's bottom line.
            Text(
                text = stringResource(id = R.string.gift_cards_usage_notes_not_personalized),
                modifier = Modifier.padding(top = 24.dp),
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentPrimary
            )
            // 8dp above keeps this note close to the first one, and 32dp below leaves space at the
            // end of the column.
            Text(
                text = stringResource(id = R.string.gift_cards_usage_notes_not_single_use),
                modifier = Modifier.padding(top = 8.dp, bottom = 32.dp),
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentPrimary
            )
        }
    }
}
