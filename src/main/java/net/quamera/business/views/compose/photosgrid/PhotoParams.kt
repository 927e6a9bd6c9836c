/*
 * Holds one tile's image URL, its optional selection state and its tap callback.
 */
package net.quamera.business.views.compose.photosgrid

data class PhotoParams(
    val url: String,
    val selected: Boolean? = null,
    val onClick: () -> Unit,
)
