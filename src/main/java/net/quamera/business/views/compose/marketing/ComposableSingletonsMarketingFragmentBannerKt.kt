/*
 * Holds a prebuilt composable that draws the Google Business Profile banner from its factory,
 * reading resources through the current context.
 */
package net.quamera.business.views.compose.marketing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * Inside, remember keeps one no-op click lambda across recompositions, while the resolver is
 * rebuilt on each one.
 */
object ComposableSingletonsMarketingFragmentBannerKt {

    // Google Business Profile banner with a no-op click handler
    internal val googleBusinessProfileBanner: @Composable (FocusRequester) -> Unit = {
        MarketingFragmentBanner(
            MarketingFragmentBannerParams.createForGoogleBusinessProfile(
                remember { {} },
                RealResourcesResolver(LocalContext.current),
            ),
        )
    }
}
