/*
 * Serializable photo viewer arguments: file names, the starting index, and two flags that default
 * to false.
 */
package net.quamera.business.mvvm.base.data

import java.io.Serializable

data class PhotoSwipeParams(
    val fileNames: List<String>,
    val selectedPhotoIndex: Int,
    val removable: Boolean = false,
    val shareable: Boolean = false
) : Serializable
