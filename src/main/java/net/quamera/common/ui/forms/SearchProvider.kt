/*
 * Supplies three search field previews: basicParams unchanged, then in White color, then in Large
 * size.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class SearchProvider : PreviewParameterProvider<SearchParams> {

    override val values: Sequence<SearchParams> = sequenceOf(
        basicParams,
        basicParams.copy(color = SearchParams.Color.White),
        basicParams.copy(size = SearchParams.Size.Large),
    )
}
