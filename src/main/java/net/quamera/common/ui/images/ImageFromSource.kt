/*
 * Draws an ImageSource with a Coil painter that fills a box, and overlays a placeholder until that
 * painter reports success. One remembered painter feeds both the image and the placeholder check.
 * The placeholder is the preview drawable in inspection mode, and otherwise the caller's lambda.
 */
package net.quamera.common.ui.images

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun ImageFromSource(
    source: ImageSource,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: @Composable () -> Unit = {},
    animatedPlaceholderVisibility: Boolean = true,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    @DrawableRes previewPlaceholder: Int? = null
) {
    // Coil receives the URL string, the drawable id or the bytes as its model; an authenticated
    // URL goes as a request carrying its headers.
    val context = LocalContext.current
    // A when used as a value over a sealed type must cover every variant, so a new ImageSource
    // subtype needs a branch here before this compiles.
    val model: Any = when (source) {
        is ImageSource.Url -> source.url
        is ImageSource.Resource -> source.resourceId
        is ImageSource.Bytes -> source.bytes
        is ImageSource.AuthenticatedUrl -> ImageRequest.Builder(context)
            .data(source.url)
            .apply { source.headers.forEach { (name, value) -> addHeader(name, value) } }
            .build()
    }
    // Coil moves the painter's state through Empty, Loading, Success and Error, and reading that
    // state below makes the placeholder recompose as loading advances.
    val painter = rememberAsyncImagePainter(model = model)

    // The image fills the box, and the placeholder, declared after it, is drawn on top.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painter,
            contentDescription = contentDescription,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        )

        if (animatedPlaceholderVisibility) {
            // The placeholder animates in and out with AnimatedVisibility's default transitions
            // whenever the state is anything but Success.
            AnimatedVisibility(visible = painter.state !is AsyncImagePainter.State.Success) {
                // With a drawable id in a preview, PreviewPlaceholder draws it and returns Unit,
                // so placeholder() is skipped; at runtime, or with a null id, the left side is
                // null and placeholder() runs.
                previewPlaceholder?.PreviewPlaceholder(contentScale) ?: placeholder()
            }
        } else {
            // These three states are every Coil state except Success, so this branch shows the
            // placeholder in the same cases, without animation.
            if (
                painter.state is AsyncImagePainter.State.Empty
                || painter.state is AsyncImagePainter.State.Loading
                || painter.state is AsyncImagePainter.State.Error
            ) {
                previewPlaceholder?.PreviewPlaceholder(contentScale) ?: placeholder()
            }
        }
    }
}

// Draws the drawable only in inspection mode; returns null otherwise so the caller falls back to its placeholder.
@Composable
private fun Int.PreviewPlaceholder(
    contentScale: ContentScale
): Unit? {
    return if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(id = this),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale
        )
    } else {
        null
    }
}
