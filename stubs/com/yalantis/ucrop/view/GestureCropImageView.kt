// Stand-in for uCrop (not served by the registry; see UCropView.kt): the crop area is the largest
// rectangle of the target aspect ratio centred in the view; the image covers it and can be moved and
// pinch-scaled (never leaving a gap in the crop area). Cropping cuts the part of the image under the crop
// area, scales it down to the maximum result size and writes it to the output URI.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

open class GestureCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    TransformImageView(context, attrs, defStyle) {

    /** Width divided by height of the crop area. */
    var targetAspectRatio: Float = 1f
        set(value) {
            field = value
            updateCropRect()
        }
    /**
     * Stored only: no rotation gesture is detected, unlike uCrop, where this enables two-finger
     * rotation.
     */
    var isRotateEnabled = true
    var isScaleEnabled = true
    private var maxResultImageSizeX = 0
    private var maxResultImageSizeY = 0
    internal val cropRect = RectF()
    internal var onCropRectChanged: ((RectF) -> Unit)? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (isScaleEnabled) transform { postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY) }
            return true
        }
    })

    /**
     * Only dragging is handled here; uCrop's listener also zooms in on a double tap.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            transform { postTranslate(-distanceX, -distanceY) }
            return true
        }
    })

    fun setMaxResultImageSizeX(size: Int) {
        maxResultImageSizeX = size
    }

    fun setMaxResultImageSizeY(size: Int) {
        maxResultImageSizeY = size
    }

    /** Gestures apply at once, so there is no animation to stop. */
    fun cancelAllAnimations() {
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCropRect()
    }

    override fun onImageLaidOut() {
        fitImage()
        super.onImageLaidOut()
    }

    private fun updateCropRect() {
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0 || h <= 0) return
        val cropW = min(w, h * targetAspectRatio)
        val cropH = cropW / targetAspectRatio
        val left = paddingLeft + (w - cropW) / 2f
        val top = paddingTop + (h - cropH) / 2f
        cropRect.set(left, top, left + cropW, top + cropH)
        onCropRectChanged?.invoke(cropRect)
        if (bitmap != null) {
            fitImage()
            notifyTransform()
        }
    }

    /** Scales the image to just cover the crop area, centred on it. */
    private fun fitImage() {
        val image = bitmap ?: return
        if (cropRect.isEmpty) return
        val scale = max(cropRect.width() / image.width, cropRect.height() / image.height)
        imageMatrix = Matrix().apply {
            postScale(scale, scale)
            postTranslate(cropRect.centerX() - image.width * scale / 2f, cropRect.centerY() - image.height * scale / 2f)
        }
    }

    private fun transform(change: Matrix.() -> Unit) {
        val image = bitmap ?: return
        val matrix = Matrix(imageMatrix).apply(change)
        val minScale = max(cropRect.width() / image.width, cropRect.height() / image.height)
        val scale = currentScale(matrix)
        // Only a lower scale bound is kept; uCrop also caps zooming, by default at ten times the
        // minimum scale.
        if (scale < minScale) matrix.postScale(minScale / scale, minScale / scale, cropRect.centerX(), cropRect.centerY())
        val bounds = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()).also { matrix.mapRect(it) }
        // The image is clamped at once, unlike uCrop, which lets it be dragged past the crop area
        // and animates it back on release.
        val dx = when {
            bounds.left > cropRect.left -> cropRect.left - bounds.left
            bounds.right < cropRect.right -> cropRect.right - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.top > cropRect.top -> cropRect.top - bounds.top
            bounds.bottom < cropRect.bottom -> cropRect.bottom - bounds.bottom
            else -> 0f
        }
        matrix.postTranslate(dx, dy)
        imageMatrix = matrix
        notifyTransform()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }

    /** Crops on a background thread and reports on the main thread. */
    fun cropAndSaveImage(format: Bitmap.CompressFormat, quality: Int, callback: BitmapCropCallback) {
        val image = bitmap
        val output = outputUri
        if (image == null || output == null || cropRect.isEmpty) {
            callback.onCropFailure(IllegalStateException("No image is loaded, no output is set or the view is not laid out"))
            return
        }
        val inImage = RectF(cropRect).also { Matrix().apply { imageMatrix.invert(this) }.mapRect(it) }
        val left = inImage.left.roundToInt().coerceIn(0, image.width - 1)
        val top = inImage.top.roundToInt().coerceIn(0, image.height - 1)
        val width = inImage.width().roundToInt().coerceIn(1, image.width - left)
        val height = inImage.height().roundToInt().coerceIn(1, image.height - top)
        Thread {
            try {
                var cropped = Bitmap.createBitmap(image, left, top, width, height)
                val limitX = if (maxResultImageSizeX > 0) maxResultImageSizeX.toFloat() / width else 1f
                val limitY = if (maxResultImageSizeY > 0) maxResultImageSizeY.toFloat() / height else 1f
                val scale = min(1f, min(limitX, limitY))
                if (scale < 1f) {
                    cropped = Bitmap.createScaledBitmap(cropped, (width * scale).roundToInt().coerceAtLeast(1), (height * scale).roundToInt().coerceAtLeast(1), true)
                }
                val stream = context.contentResolver.openOutputStream(output) ?: throw IOException("Can't write to $output")
                stream.use { cropped.compress(format, quality, it) }
                mainHandler.post { callback.onBitmapCropped(output, left, top, cropped.width, cropped.height) }
            } catch (e: Exception) {
                mainHandler.post { callback.onCropFailure(e) }
            }
        }.start()
    }
}
