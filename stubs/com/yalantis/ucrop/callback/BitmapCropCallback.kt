// Stand-in for uCrop (not served by the registry; see view/UCropView.kt).
package com.yalantis.ucrop.callback

import android.net.Uri

interface BitmapCropCallback {
    /** The crop was saved to [resultUri]; offsets and size are in pixels of the loaded image. */
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)

    fun onCropFailure(throwable: Throwable)
}
