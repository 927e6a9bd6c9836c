/*
 * Adds one lazy-list row per portfolio image URL, each drawn by PortfolioImageItem in the preview
 * mode taken from params.
 */
package net.quamera.business.views.compose.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal fun LazyListScope.profilePreviewPortfolioItems(
    images: List<String>,
    params: ProfilePreviewParams
) {
    items(images) { image ->
        PortfolioImageItem(imageUrl = image, profilePreviewMode = params.mode)
    }
}
