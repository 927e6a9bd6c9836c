/*
 * Renders an image from a URL or a bundled drawable through a Coil async painter, and lays a
 * placeholder over it until the painter reports success. The source is first turned into a painter
 * model: a URL string, or drawable bytes loaded in the background. The painter's state is then
 * collected, and that state decides whether the placeholder shows, either with enter and exit
 * animations or instantly. In inspection mode a supplied drawable resource takes the placeholder's
 * place.
 */
package net.quamera.kmp.common.ui.images

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.ImageLoader
import coil3.compose.rememberAsyncImagePainter
import coil3.compose.setSingletonImageLoaderFactory
import coil3.compose.AsyncImagePainter
import coil3.request.crossfade
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.jetbrains.compose.resources.painterResource

@OptIn(ExperimentalResourceApi::class)
@Composable
@Suppress("LongParameterList", "unused")
fun ImageFromSource(
    source: ImageSource,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: @Composable () -> Unit = {},
    animatePlaceholder: Boolean = true,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    resource: DrawableResource? = null,
    animations: PlaceholderAnimations = PlaceholderAnimations(),
) {
    // Registers a Coil singleton loader with crossfade enabled before the painter below is
    // created.
    setSingletonImageLoaderFactory { context ->
        ImageLoader.Builder(context)
            .crossfade(true)
            .build()
    }
    // Unwraps the source to the model that is handed to the painter: a bundled drawable goes as
    // its bytes, since the painter cannot load the resource object itself.
    val source = when (source) {
        is ImageSource.Url -> source.url
        is ImageSource.Resource -> produceState<ByteArray?>(null, source.resourceId) {
            // Keyed on resourceId, so a new resource restarts the load; the model stays null until
            // the bytes arrive.
            value = getDrawableResourceBytes(getSystemResourceEnvironment(), source.resourceId)
        }.value
    }
    // The painter reloads whenever the model changes, for example when the null model becomes the
    // resource bytes.
    val painter = rememberAsyncImagePainter(source)
    // Lifecycle-aware collection stops state updates while the lifecycle is below STARTED.
    val loadingState by painter.state.collectAsStateWithLifecycle()

    // Children stack in order, so the placeholder drawn after the image covers it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            alignment = alignment,
            contentScale = scale,
            alpha = alpha,
            colorFilter = colorFilter,
        )

        if (animatePlaceholder) {
            AnimatedVisibility(
                visible = loadingState !is AsyncImagePainter.State.Success,
                enter = animations.enter,
                exit = animations.exit,
            ) {
                resource?.PreviewPlaceholder(scale) ?: placeholder()
            }
        } else {
            // These three states plus Success are the painter's four states, so this matches the
            // animated branch's visibility rule.
            if (loadingState is AsyncImagePainter.State.Empty ||
                loadingState is AsyncImagePainter.State.Loading ||
                loadingState is AsyncImagePainter.State.Error
            ) {
                resource?.PreviewPlaceholder(scale) ?: placeholder()
            }
        }
    }
}

// Draws the resource only in inspection mode; returns null otherwise so the caller can fall back.
@Composable
private fun DrawableResource.PreviewPlaceholder(scale: ContentScale): Unit? =
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(this),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = scale,
        )
    } else {
        null
    }
