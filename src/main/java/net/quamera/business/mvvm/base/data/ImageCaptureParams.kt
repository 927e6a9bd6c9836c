/*
 * Bundles what an image capture needs: the crop mode, a callback that receives the resulting image
 * path, and an optional extra configuration and hint.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.data.walkthrough.WalkthroughHint
import net.quamera.business.utils.ImageCaptureUtils

data class ImageCaptureParams(
    val imageCropMode: ImageCropMode,
    val callback: (imagePath: String) -> Unit,
    val extraConfiguration: ImageCaptureUtils.ExtraConfiguration? = null,
    val hint: WalkthroughHint? = null
)
