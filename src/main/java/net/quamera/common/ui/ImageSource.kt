/*
 * Lists two image origins, a URL string and a drawable resource id, as serializable data classes.
 */
package net.quamera.common.ui

import androidx.annotation.DrawableRes
import java.io.Serializable

sealed interface ImageSource : Serializable {

    data class Url(val url: String) : ImageSource

    data class Resource(@DrawableRes val resourceId: Int) : ImageSource
}
