/*
 * Adds one row per entry in items, each drawn by ServiceOrCategoryItem with the preview mode from
 * params. Entries are typed as Any and passed through as they are.
 */
package net.quamera.business.views.compose.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal fun LazyListScope.profilePreviewServiceItems(
    items: List<Any>,
    params: ProfilePreviewParams
) {
    items(items) { item ->
        ServiceOrCategoryItem(
            item = item,
            profilePreviewMode = params.mode
        )
    }
}
