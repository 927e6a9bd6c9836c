/*
 * Hosts a Lottie animation view inside Compose and sets its source, repeat count and playback
 * once, in the factory, when the view is created. Loader plays the loading animation through it.
 */
package net.quamera.common.ui

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * A looping Lottie animation from a raw resource.
 */
data class AnimationFromSourceParams(
    @RawRes val source: Int,
    val loop: Boolean = true,
)

@Composable
fun AnimationFromSource(
    params: AnimationFromSourceParams,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            LottieAnimationView(context).apply {
                setAnimation(params.source)
                // A repeat count of 0 plays the animation once, while INFINITE loops it for as
                // long as the view lives.
                repeatCount = if (params.loop) LottieDrawable.INFINITE else 0
                playAnimation()
            }
        },
    )
}

/**
 * The app's loading animation.
 */
@Composable
fun Loader(modifier: Modifier = Modifier) {
    AnimationFromSource(params = AnimationFromSourceParams(R.raw.loader), modifier = modifier)
}
