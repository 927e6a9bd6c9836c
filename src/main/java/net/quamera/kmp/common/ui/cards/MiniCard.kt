/*
 * Draws a square card of a fixed size with rounded corners, a shadow and the primary background,
 * and fills it with the thumbnail chosen by the MiniCardThumbnail variant. The MiniCard object
 * holds the thumbnail types and the sizes, so each new thumbnail variant needs its own branch in
 * the when.
 */
package net.quamera.kmp.common.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.kmp.common.ui.images.ImageFromSource
import net.quamera.kmp.common.ui.images.ImageSource
import net.quamera.kmp.common.ui.theme.QuameraTheme

/**
 * A small raised square card showing one thumbnail.
 */
@Composable
fun MiniCard(
    thumbnail: MiniCard.MiniCardThumbnail,
    size: MiniCard.Size,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(16.dp)
    // Shadow comes before clip, so clipping to the rounded shape does not cut the shadow away, and
    // the background is then painted inside that shape.
    Box(
        modifier = modifier
            .size(size.dimension)
            .shadow(elevation = 8.dp, shape = shape)
            .clip(shape)
            .background(QuameraTheme.colors.backgroundPrimary)
            .testTag("mini_card"),
    ) {
        // The image is inset by a sixth of the card on each side: at size M, 96 dp / 6 = 16 dp,
        // leaving a 64 dp square for the image.
        when (thumbnail) {
            is MiniCard.MiniCardThumbnail.Image -> ImageFromSource(
                source = ImageSource.Url(thumbnail.url),
                modifier = Modifier.fillMaxSize().padding(size.dimension / 6),
            )
        }
    }
}

object MiniCard {
    sealed interface MiniCardThumbnail {
        data class Image(val url: String) : MiniCardThumbnail
    }

    /**
     * M is the only size, a 96 dp square.
     */
    enum class Size(val dimension: Dp) {
        M(96.dp),
    }
}
