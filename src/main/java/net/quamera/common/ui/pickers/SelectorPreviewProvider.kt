/*
 * Gives Compose tooling previews four SelectorParams over the same labels, varying row count and
 * starting index, each with a callback that does nothing.
 */
package net.quamera.common.ui.pickers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SelectorPreviewProvider : PreviewParameterProvider<SelectorParams> {
    /**
     * Eight labels are more than the largest window of seven rows, so every preview has items out
     * of view.
     */
    private val previewItems = listOf(
        "Option 1",
        "Option 2",
        "Option 3",
        "Option 4",
        "Option 5",
        "Option 6",
        "Option 7",
        "Option 8",
    )
    /**
     * Row counts 5, 4 and 3 all lie within 3..7, so the clamp leaves them as given; where no index
     * is set it is 0.
     */
    override val values: Sequence<SelectorParams> = sequenceOf(
        // 5 items
        SelectorParams(
            items = previewItems,
            visibleItemCount = 5,
            onValueUpdate = {}
        ),

        // 4 items
        SelectorParams(
            items = previewItems,
            visibleItemCount = 4,
            onValueUpdate = {}
        ),

        // 3 items
        SelectorParams(
            items = previewItems,
            selectedItemIndex = 1,
            visibleItemCount = 3,
            onValueUpdate = {}
        ),

        // 5 items from the middle
        SelectorParams(
            items = previewItems,
            selectedItemIndex = 3,
            visibleItemCount = 5,
            onValueUpdate = {}
        )
    )
}
