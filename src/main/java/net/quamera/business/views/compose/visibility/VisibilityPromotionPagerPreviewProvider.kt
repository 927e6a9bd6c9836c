/*
 * Feeds Compose previews one pager state for each Item entry, so every page can be previewed on
 * its own.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

internal class VisibilityPromotionPagerPreviewProvider : PreviewParameterProvider<@Composable (() -> VisibilityPromotionPagerParams)> {

    override val values: Sequence<@Composable (() -> VisibilityPromotionPagerParams)> = VisibilityPromotionPagerParams.Item
        .entries
        .map(::createParamsSupplier)
        .asSequence()

    /**
     * Each supplier is composable and fixes the given item with a change callback that does
     * nothing, so a preview stays on that page.
     */
    private fun createParamsSupplier(
        currentItem: VisibilityPromotionPagerParams.Item,
    ): @Composable (() -> VisibilityPromotionPagerParams) = {
        VisibilityPromotionPagerParams(
            currentItem = currentItem,
            onItemChanged = {}
        )
    }
}
