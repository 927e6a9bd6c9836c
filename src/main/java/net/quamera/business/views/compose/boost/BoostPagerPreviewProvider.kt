/*
 * Supplies Compose preview inputs for the boost pager: one case per BoostPagerParams.Item entry
 * with a landing page url, plus one extra FIRST case without it. Each value is a composable
 * lambda, so BoostPagerParams.create runs inside composition when a preview renders.
 */
package net.quamera.business.views.compose.boost

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class BoostPagerPreviewProvider : PreviewParameterProvider<@Composable () -> BoostPagerParams> {
    override val values: Sequence<@Composable () -> BoostPagerParams> =
        buildList {
            // Each entry uses the default landingPageUrlAvailable of true, so the preview count is
            // the number of entries plus one.
            addAll(BoostPagerParams.Item.entries.map { createParamsSupplier(it) })
            // add page view without landing page url
            add(createParamsSupplier(BoostPagerParams.Item.FIRST, false))
        }.asSequence()

    /**
     * When landingPageUrlAvailable is false, the url is null. Callbacks are no-ops.
     */
    private fun createParamsSupplier(
        currentItem: BoostPagerParams.Item,
        landingPageUrlAvailable: Boolean = true
    ): @Composable () -> BoostPagerParams = {
        BoostPagerParams.create(
            currentItem = currentItem,
            landingPageUrl = if (landingPageUrlAvailable) "https://www.landing.example/landing_page" else null,
            onButtonClicked = { },
            onItemChanged = { },
        )
    }
}
