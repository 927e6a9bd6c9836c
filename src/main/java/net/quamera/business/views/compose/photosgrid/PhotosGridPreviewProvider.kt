/*
 * Gives the previews one sample grid: ten photos in three columns, with empty URLs and clicks that
 * do nothing.
 */
package net.quamera.business.views.compose.photosgrid

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class PhotosGridPreviewProvider : PreviewParameterProvider<PhotosGridParams> {
    override val values: Sequence<PhotosGridParams> = sequenceOf(
        PhotosGridParams(
            photos = List(10) { index ->
                PhotoParams(
                    url = "",
                    selected = when (index % 3) {
                        // index % 3 cycles the selection through null, false and true, so indexes
                        // 0, 1 and 2 show all three states, and index 3 starts again at null.
                        0 -> null
                        1 -> false
                        else -> true
                    },
                    onClick = {}
                )
            },
            columnsCount = 3
        ),
    )
}
