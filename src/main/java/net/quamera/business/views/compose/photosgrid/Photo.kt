/*
 * Draws one photo-grid tile. The image is loaded from the tile's URL, fills the tile and is
 * cropped to fit. A selection checkbox can be overlaid in the bottom-end corner. The whole tile
 * calls the params' click callback when tapped. Two previews show every sample from the provider
 * at a fixed 125 dp size, once at normal font scale and once at double.
 */
package net.quamera.business.views.compose.photosgrid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.business.R
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.toDp

/**
 * The clickable is added to the caller's modifier, so the whole tile is the tap target, checkbox
 * included. The tile's size also comes from that modifier, as the previews show with 125.dp.
 */
@Composable
fun Photo(
    params: PhotoParams,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier.clickable(onClick = params.onClick),
    contentAlignment = Alignment.TopStart
) {
    ImageFromSource(
        source = ImageSource.Url(url = params.url),
        modifier = Modifier.fillMaxSize(),
        previewPlaceholder = R.drawable.example_avatar_image,
        contentScale = ContentScale.Crop
    )
    // A null selected hides the checkbox entirely. False shows the unchecked icon, and true shows
    // the checked one.
    if (params.selected != null) {
        PhotoCheckbox(
            selected = params.selected,
            modifier = Modifier
                .align(alignment = Alignment.BottomEnd)
                .padding(8.dp)
        )
    }
}

/**
 * The icon is sized in sp and then converted to dp, and the fontScale = 2f preview checks that
 * setting. Tint Unspecified keeps the drawable's own colours, and the null contentDescription
 * leaves the icon unlabelled.
 */
@Composable
private fun PhotoCheckbox(selected: Boolean, modifier: Modifier = Modifier) =
    Icon(
        painter = painterResource(
            id = if (selected) R.drawable.photo_checkbox_active_on
            else R.drawable.photo_checkbox_active_off
        ),
        contentDescription = null,
        modifier = modifier.size(22.sp.toDp()),
        tint = Color.Unspecified
    )

@Preview
@Composable
private fun PhotoPreview(
    @PreviewParameter(PhotoPreviewProvider::class) params: PhotoParams
) {
    Photo(params, Modifier.size(125.dp))
}

/**
 * This preview is the same as the one above, but at double font scale, to check the sp-sized
 * checkbox inside the fixed 125 dp tile.
 */
@Preview(fontScale = 2f)
@Composable
private fun PhotoPreviewFontScaleLarge(
    @PreviewParameter(PhotoPreviewProvider::class) params: PhotoParams
) {
    Photo(params, Modifier.size(125.dp))
}
