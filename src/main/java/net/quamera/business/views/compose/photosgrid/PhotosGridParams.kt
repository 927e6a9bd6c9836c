package net.quamera.business.views.compose.photosgrid

/**
 * @property photos - list of photos to be displayed in the grid
 * @property columnsCount - number of columns in the grid. Remember that the max amount of visible columns is restricted by the number of photos provided
 * @property onScrolledToEnd - callback to be called when the grid is scrolled to the end
 */
data class PhotosGridParams(
    val photos: List<PhotoParams>,
    val columnsCount: Int,
    val onScrolledToEnd: (() -> Unit)? = null
)
