/*
 * Shows an image loaded from a URL through Coil's async painter and lays a placeholder over it in
 * a Box until the painter reports success. A flag picks whether that placeholder fades in and out
 * through AnimatedVisibility or appears and disappears at once. If a preview resource id is given,
 * PreviewPlaceholder draws that resource only in inspection mode. Otherwise it yields null, and
 * the elvis operator falls back to the placeholder lambda.
 */
package net.quamera.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

@Composable
fun ImageFromUrl(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: @Composable () -> Unit = {
        SharedImagePlaceholder(modifier = Modifier.fillMaxSize())
    },
    animatedPlaceholderVisibility: Boolean = true,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    previewPlaceholder: Int? = null
) {
    // The painter is remembered across recompositions; reading painter.state below makes each
    // state change recompose this function and update the placeholder.
    val painter = rememberAsyncImagePainter(url)

    // The Image is emitted first so any placeholder emitted after it draws on top.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Image(
            painter,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
        )
        if (animatedPlaceholderVisibility)
            // Empty, Loading and Error all keep the placeholder visible, so a failed load leaves
            // it on screen rather than showing a blank area.
            AnimatedVisibility(
                visible = when (painter.state) {
                    is AsyncImagePainter.State.Success -> false
                    is AsyncImagePainter.State.Empty,
                    is AsyncImagePainter.State.Loading,
                    is AsyncImagePainter.State.Error -> true
                }
            ) {
                previewPlaceholder
                    ?.let { PreviewPlaceholder(it, contentScale) }
                    ?: placeholder()
            }
        else if (painter.state.run {
                this is AsyncImagePainter.State.Empty
                    || this is AsyncImagePainter.State.Loading
                    || this is AsyncImagePainter.State.Error
            }
        ) {
            previewPlaceholder
                ?.let { PreviewPlaceholder(it, contentScale) }
                ?: placeholder()
        }
    }
}

// Draws the resource image only in inspection mode; returns null otherwise so the caller falls back.
@Composable
private fun PreviewPlaceholder(
    previewPlaceholder: Int,
    contentScale: ContentScale,
): Unit? =
    if (LocalInspectionMode.current) {
        Image(
            painterResource(previewPlaceholder),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale,
        )
    } else {
        null
    }
