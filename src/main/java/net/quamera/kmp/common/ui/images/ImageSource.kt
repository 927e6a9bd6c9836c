/*
 * Two ways to name an image: a remote URL or a bundled drawable.
 */
package net.quamera.kmp.common.ui.images

import org.jetbrains.compose.resources.DrawableResource

sealed interface ImageSource {
    data class Url(val url: String) : ImageSource
    data class Resource(val resourceId: DrawableResource) : ImageSource
}
