/*
 * Models where an image comes from as one of four serializable cases: raw bytes, a resource id, a
 * URL, or a URL with headers.
 */
package net.quamera.common.ui.images

import java.io.Serializable

sealed interface ImageSource : Serializable {
    data class Bytes(val bytes: ByteArray) : ImageSource
    data class Resource(val resourceId: Int) : ImageSource
    data class Url(val url: String) : ImageSource
    data class AuthenticatedUrl(
        val url: String,
        val headers: kotlin.collections.Map<String, String>
    ) : ImageSource
}
