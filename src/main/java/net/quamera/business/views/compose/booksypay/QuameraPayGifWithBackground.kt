/*
 * Draws a square panel with a fixed background image stretched across it and the caller's
 * raw-resource animation layered on top.
 */
package net.quamera.business.views.compose.booksypay

import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import net.quamera.business.R
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams

@Composable
fun QuameraPayGifWithBackground(
    @RawRes animationResId: Int,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth then aspectRatio(1f) makes height equal width, so 300dp wide gives 300dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the background to the square, ignoring its own proportions; the
        // null description marks it as decorative.
        Image(
            painterResource(R.drawable.quamera_pay_gif_background),
            null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Drawn after the Image, so it appears above it, anchored top-start.
        AnimationFromSource(
            AnimationFromSourceParams(source = animationResId)
        )
    }
}
