/*
 * Shows photos in a vertically scrolling grid with a fixed number of columns, where each photo is
 * a square tile with rounded corners and 8 dp gaps between tiles. All input comes from
 * PhotosGridParams. The grid state depends on onScrolledToEnd: if it is set, the helper state
 * receives the column count and the callback; if it is null, a plain remembered state is used.
 */
package net.quamera.business.views.compose.photosgrid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.utils.rememberLazyGridStateWithOnScrolledToEnd

@Composable
fun PhotosGrid(params: PhotosGridParams, modifier: Modifier = Modifier) {
    // When onScrolledToEnd is null, the grid gets a plain state, so nothing happens when the list
    // reaches its end.
    val gridState = params.onScrolledToEnd?.let {
        rememberLazyGridStateWithOnScrolledToEnd(
            columnsCount = params.columnsCount,
            onScrolledToEnd = it,
        )
    } ?: rememberLazyGridState()

    LazyVerticalGrid(
        columns = GridCells.Fixed(params.columnsCount),
        modifier = modifier,
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each PhotoParams becomes one tile. aspectRatio(1.0f) keeps the tile square inside its
        // cell, and clip rounds its corners by 8 dp.
        items(params.photos) { item ->
            Photo(
                params = item,
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1.0f)
                    .clip(RoundedCornerShape(8.dp)),
            )
        }
    }
}

@Preview
@Composable
private fun PhotosGridPreview(
    @PreviewParameter(PhotosGridPreviewProvider::class) params: PhotosGridParams
) {
    PhotosGrid(params)
}

/**
 * Uses the same sample data at twice the normal font scale, to show how the grid looks with large
 * text.
 */
@Preview(fontScale = 2f)
@Composable
private fun PhotosGridPreviewFontScaleLarge(
    @PreviewParameter(PhotosGridPreviewProvider::class) params: PhotosGridParams
) {
    PhotosGrid(params)
}
