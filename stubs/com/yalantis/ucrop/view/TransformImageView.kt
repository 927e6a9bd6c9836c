// Stand-in for uCrop (not served by the registry; see UCropView.kt): an image view that loads a picture
// from a URI (scaled down to the maximum bitmap size) and shows it through its image matrix, telling a
// listener when loading ends and when the matrix is scaled or rotated.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.IOException
import kotlin.math.atan2
import kotlin.math.hypot

open class TransformImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    interface TransformImageListener {
        fun onLoadComplete()
        fun onLoadFailure(e: Exception)
        fun onRotate(currentAngle: Float)
        fun onScale(currentScale: Float)
    }

    private var listener: TransformImageListener? = null
    private var maxBitmapSize = 0
    protected var bitmap: Bitmap? = null
    protected var outputUri: Uri? = null

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setTransformImageListener(listener: TransformImageListener?) {
        this.listener = listener
    }

    fun setMaxBitmapSize(size: Int) {
        maxBitmapSize = size
    }

    /** Loads [imageUri]; the crop will be written to [outputUri]. */
    fun setImageUri(imageUri: Uri, outputUri: Uri?) {
        this.outputUri = outputUri
        try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            if (maxBitmapSize > 0) {
                while (bounds.outWidth / sample > maxBitmapSize || bounds.outHeight / sample > maxBitmapSize) sample *= 2
            }
            val decoded = context.contentResolver.openInputStream(imageUri).use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            } ?: throw IOException("The image at $imageUri can't be decoded")
            bitmap = decoded
            setImageBitmap(decoded)
            onImageLaidOut()
            listener?.onLoadComplete()
        } catch (e: Exception) {
            listener?.onLoadFailure(e)
        }
    }

    /** Places a newly loaded image; subclasses fit it to their crop area. */
    protected open fun onImageLaidOut() {
        notifyTransform()
    }

    protected fun currentScale(matrix: Matrix = imageMatrix): Float {
        val v = FloatArray(9).also { matrix.getValues(it) }
        return hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y])
    }

    protected fun currentAngle(matrix: Matrix = imageMatrix): Float {
        val v = FloatArray(9).also { matrix.getValues(it) }
        return -Math.toDegrees(atan2(v[Matrix.MSKEW_X].toDouble(), v[Matrix.MSCALE_X].toDouble())).toFloat()
    }

    protected fun notifyTransform() {
        listener?.onScale(currentScale())
        listener?.onRotate(currentAngle())
    }
}
