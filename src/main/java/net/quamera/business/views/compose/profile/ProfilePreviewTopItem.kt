/*
 * Adds exactly one list item that holds TopContent and passes it the whole params object
 * unchanged.
 */
package net.quamera.business.views.compose.profile

import androidx.compose.foundation.lazy.LazyListScope

internal fun LazyListScope.profilePreviewTopItem(params: ProfilePreviewParams) {
    item {
        TopContent(
            params = params
        )
    }
}
