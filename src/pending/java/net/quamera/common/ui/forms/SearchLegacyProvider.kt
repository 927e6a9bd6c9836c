/*
 * Supplies three SearchParams variants to Compose previews: the shared basic params, then copies
 * with only the color or only the size changed.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SearchLegacyProvider : PreviewParameterProvider<SearchParams> {
    override val values: Sequence<SearchParams> = with(basicParams) {
        sequenceOf(
            basicParams,
            copy(color = SearchParams.Color.White),
            copy(size = SearchParams.Size.Large),
        )
    }
}
