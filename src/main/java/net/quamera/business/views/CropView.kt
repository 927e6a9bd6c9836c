/*
 * Configures a UCropView with rotation disabled. It caps both the bitmap size it will load and the
 * size of the cropped result. The crop frame and the crop grid share one color.
 */
package net.quamera.business.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.yalantis.ucrop.util.BitmapLoadUtils
import com.yalantis.ucrop.util.EglUtils
import com.yalantis.ucrop.view.UCropView
import net.quamera.business.R

class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : UCropView(context, attrs, defStyle) {

    companion object {
        /**
         * Pixel limit applied to both the X and Y size of the cropped result.
         */
        private const val MAX_RESULT_IMAGE_SIZE = 2340
    }

    init {
        cropImageView.setMaxBitmapSize(calculateMaxBitmapSize())
        cropImageView.setMaxResultImageSizeX(MAX_RESULT_IMAGE_SIZE)
        cropImageView.setMaxResultImageSizeY(MAX_RESULT_IMAGE_SIZE)
        cropImageView.isRotateEnabled = false

        overlayView.setPadding(0, 0, 0, 0)
        overlayView.setCropFrameColor(ContextCompat.getColor(context, R.color.adjust_image_grid_color))
        overlayView.setCropGridColor(ContextCompat.getColor(context, R.color.adjust_image_grid_color))
    }

    /**
     * Starts from twice the library's computed maximum and lowers it to the canvas bitmap limit
     * and the GL texture limit, each only when positive. For example, 4096*2 = 8192, a canvas
     * limit of 16384 and a texture limit of 4096 give 4096.
     */
    private fun calculateMaxBitmapSize(): Int {
        var size = BitmapLoadUtils.calculateMaxBitmapSize(context) * 2
        val c = Canvas()
        val maxImageSize = Math.min(c.maximumBitmapWidth, c.maximumBitmapHeight)
        if (maxImageSize > 0) {
            size = Math.min(size, maxImageSize)
        }
        val maxImageSizeFromUtils = EglUtils.getMaxTextureSize()
        if (maxImageSizeFromUtils > 0) {
            size = Math.min(size, maxImageSizeFromUtils)
        }
        return size
    }
}
