/*
 * Draws a fixed-height banner with a purple gradient pill anchored to the right edge. The
 * foreground is drawn on top of the pill and depends on the params variant: a static drawable or a
 * Lottie animation from a raw resource, each pinned to the bottom center. The preview runs each
 * drawable from the preview provider through the Image variant.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.utils.QuameraGradient

@Composable
fun PaymentFeatureBanner(
    params: PaymentFeatureBannerParams,
    modifier: Modifier = Modifier
) {
    // Both children are laid out inside this 260dp box, and the foreground is drawn after the
    // pill, so it sits on top of it.
    Box(modifier = modifier.fillMaxWidth().height(260.dp)) {
        // Padding comes before fillMaxHeight, so the pill is 260 - 2 × 22 = 216dp tall and 80%
        // wide, anchored right. The 50% start corners round only its left side into a half-circle.
        Box(
            modifier = Modifier
                .padding(vertical = 22.dp)
                .fillMaxHeight()
                .fillMaxWidth(0.8f)
                .align(Alignment.CenterEnd)
                .background(
                    QuameraGradient.GradientPurple(),
                    shape = RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50)
                )
        )
        // The image is drawn at its intrinsic size from the bottom center, so a drawable taller
        // than 238dp rises above the pill into the top inset.
        when (params) {
            is PaymentFeatureBannerParams.Image -> {
                Image(
                    painter = painterResource(id = params.imageRes),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }

            is PaymentFeatureBannerParams.LottieAnimation -> {
                // Only the animation gets 16dp side padding, which keeps it off the banner's
                // edges.
                AnimationFromSource(
                    params = AnimationFromSourceParams(params.lottieAnimation),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 16.dp)
                )
            }
        }
    }
}

/**
 * Renders one preview per drawable id from the provider, always through the Image variant.
 */
@Preview
@Composable
private fun PaymentFeatureBannerPreview(
    @PreviewParameter(PaymentFeatureBannerParamsPreviewProvider::class) imageRes: Int
) {
    PaymentFeatureBanner(params = PaymentFeatureBannerParams.Image(imageRes))
}
