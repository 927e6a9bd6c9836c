/*
 * Supplies three preview tiles that differ only in their selection state: no checkbox, unchecked
 * and checked. All three share one base built by copy.
 */
package net.quamera.business.views.compose.photosgrid

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class PhotoPreviewProvider : PreviewParameterProvider<PhotoParams> {

    private val params = PhotoParams(url = "", selected = null, onClick = {})

    override val values: Sequence<PhotoParams> = sequenceOf(
        params,
        params.copy(selected = false),
        params.copy(selected = true),
    )
}
