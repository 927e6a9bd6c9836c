package net.quamera.business.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops an image to a circle: the centred square of its shorter side. All instances are equal, so
 * Glide caches the result once for every round view.
 */
class RoundTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    /**
     * Crops a bitmap outside a Glide request, keeping the size of its shorter side.
     */
    fun transform(pool: BitmapPool, toTransform: Bitmap): Bitmap {
        val size = minOf(toTransform.width, toTransform.height)
        return transform(pool, toTransform, size, size)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean = other is RoundTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "net.quamera.business.utils.RoundTransformation"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
