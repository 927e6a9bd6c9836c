/*
 * Selects the banner foreground: a drawable id, or a raw-resource id holding a Lottie animation.
 */
package net.quamera.business.views.compose.payments

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

sealed interface PaymentFeatureBannerParams {
    class Image(@param:DrawableRes val imageRes: Int) : PaymentFeatureBannerParams
    class LottieAnimation(@param:RawRes val lottieAnimation: Int) : PaymentFeatureBannerParams
}
