/*
 * Lays out a gift card from GiftCardParams: a box with a fixed 1.6 width-to-height ratio and a
 * graphite fill, an optional cropped picture from a URL, and two groups of content pushed to the
 * top and bottom. The top group stacks the card type's label, the subtitle, title, description and
 * optional items. The bottom row shows an optional round logo, the front's left text and, when it
 * is a Value, the right text. All text is white, so it relies on the dark fill or the picture
 * behind it.
 */
package net.quamera.common.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme

/**
 * A gift card: its kind, price and name over an optional background picture, with the business's
 * logo and name at the bottom.
 */
data class GiftCardParams(
    val cardType: CardType,
    val subtitle: String,
    val title: String,
    val description: String,
    val items: String? = null,
    val front: CardSide.Front,
    val backgroundUrl: String? = null,
) {
    /**
     * Sealed, so the card kinds are fixed in this file; every kind supplies the label drawn first
     * on the card.
     */
    sealed interface CardType {
        val label: String

        data class Standard(override val label: String) : CardType
    }

    sealed interface CardSide {
        data class Front(
            val bottomLeftText: String,
            val bottomRightText: BottomRightText? = null,
            val logoUrl: String? = null,
        ) : CardSide {
            /**
             * GiftCard draws this through a safe cast to Value, and a null value leaves the right
             * side empty.
             */
            sealed interface BottomRightText {
                data class Value(val text: String) : BottomRightText
            }
        }
    }
}

@Composable
fun GiftCard(params: GiftCardParams, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(16.dp)
    Box(
        modifier = modifier
            .testTag("gift_card")
            .fillMaxWidth()
            .aspectRatio(1.6f)
            .clip(shape)
            .background(QuameraTheme.colors.backgroundGraphite, shape),
    ) {
        // Drawn before the Column so it lies under the text, and the outer clip rounds its corners
        // too.
        params.backgroundUrl?.let {
            ImageFromSource(source = ImageSource.Url(it), modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        // SpaceBetween pins the first inner Column to the top and the Row to the bottom, whatever
        // the text heights.
        Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.SpaceBetween) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(params.cardType.label, color = QuameraTheme.colors.contentWhite, style = QuameraTheme.typography.labelS)
                Text(params.subtitle, color = QuameraTheme.colors.contentWhite, style = QuameraTheme.typography.paragraphS)
                Text(params.title, color = QuameraTheme.colors.contentWhite, style = QuameraTheme.typography.headingL)
                Text(params.description, color = QuameraTheme.colors.contentWhite, style = QuameraTheme.typography.labelM)
                params.items?.let { Text(it, color = QuameraTheme.colors.contentWhite, style = QuameraTheme.typography.paragraphS) }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                params.front.logoUrl?.let {
                    ImageFromSource(source = ImageSource.Url(it), modifier = Modifier.size(32.dp).clip(CircleShape), contentScale = ContentScale.Crop)
                }
                // weight(1f) gives the left text all the width the logo and right text leave free,
                // which pushes the right text to the end edge.
                Text(params.front.bottomLeftText, modifier = Modifier.weight(1f), color = QuameraTheme.colors.contentWhite, style = QuameraTheme.typography.labelM)
                (params.front.bottomRightText as? GiftCardParams.CardSide.Front.BottomRightText.Value)?.let {
                    Text(it.text, color = QuameraTheme.colors.contentWhite, style = QuameraTheme.typography.labelM)
                }
            }
        }
    }
}
