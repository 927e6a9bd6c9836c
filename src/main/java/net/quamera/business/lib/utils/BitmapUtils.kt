package net.quamera.business.lib.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.util.Size
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import java.io.File
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object BitmapUtils {

    private const val TAG = "BitmapUtils"

    /**
     * Decodes an image given as Base64, with or without a "data:image/...;base64," prefix. Null when
     * it isn't an image.
     */
    @JvmStatic
    fun base64ToBitmap(base64: String): Bitmap? = runCatching {
        val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    /** Null when the uri can't be read or holds no image. */
    @JvmStatic
    fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap? = runCatching {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }.onFailure { Log.w(TAG, "loadBitmapFromUri: $uri", it) }.getOrNull()

    /**
     * Writes the bitmap compressed to the uri; true when it was written. The bitmap is recycled
     * afterwards when asked to.
     */
    @JvmStatic
    fun saveBitmapToUri(
        context: Context,
        bitmap: Bitmap,
        uri: Uri,
        imageInFilesCompressFormat: Bitmap.CompressFormat,
        imageInFilesCompressQuality: Int,
        recycleBitmapOnSave: Boolean
    ): Boolean {
        val saved = runCatching {
            context.contentResolver.openOutputStream(uri)?.use {
                bitmap.compress(imageInFilesCompressFormat, imageInFilesCompressQuality, it)
            } ?: false
        }.onFailure { Log.w(TAG, "saveBitmapToUri: $uri", it) }.getOrDefault(false)
        if (recycleBitmapOnSave) {
            bitmap.recycle()
        }
        return saved
    }

    /** The bitmap itself when its longer side is within maxDimension, else a copy scaled down to it. */
    @JvmStatic
    fun scaleBitmapToMaxDimensionIfNeeded(bitmap: Bitmap, maxDimension: Int): Bitmap {
        val longer = max(bitmap.width, bitmap.height)
        if (longer <= maxDimension) {
            return bitmap
        }
        return scaled(bitmap, maxDimension.toFloat() / longer)
    }

    /**
     * Scales the image in the file down so that its shorter side is minDimension, and saves it over
     * the file; an image already that small is left as it is. False when the file can't be read
     * or written.
     */
    @JvmStatic
    fun scaleBitmapFileToMinDimensionIfNeededAndSave(
        context: Context,
        bitmapFile: File,
        minDimension: Int,
        compressFormat: Bitmap.CompressFormat,
        quality: Int
    ): Boolean {
        val size = getBitmapFileDimensions(bitmapFile)
        val shorter = min(size.width, size.height)
        if (shorter <= 0) {
            return false
        }
        if (shorter <= minDimension) {
            return true
        }
        val bitmap = BitmapFactory.decodeFile(bitmapFile.absolutePath) ?: return false
        val result = scaled(bitmap, minDimension.toFloat() / shorter)
        if (result != bitmap) {
            bitmap.recycle()
        }
        return saveBitmapToUri(context, result, Uri.fromFile(bitmapFile), compressFormat, quality, true)
    }

    /** Width and height of the image in the file, read without decoding it; 0x0 when it isn't one. */
    @JvmStatic
    fun getBitmapFileDimensions(bitmapFile: File): Size {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(bitmapFile.absolutePath, options)
        return Size(max(options.outWidth, 0), max(options.outHeight, 0))
    }

    /**
     * Copies the EXIF data of the image at src (file uris) to the one at dst, with the new size.
     */
    @JvmStatic
    fun copyExifBetweenUris(src: Uri, dst: Uri, width: Int, height: Int) {
        runCatching {
            val source = ExifInterface(src.path!!)
            val destination = ExifInterface(dst.path!!)
            EXIF_TAGS.forEach { tag -> source.getAttribute(tag)?.let { destination.setAttribute(tag, it) } }
            destination.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, width.toString())
            destination.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, height.toString())
            destination.saveAttributes()
        }.onFailure { Log.w(TAG, "copyExifBetweenUris: $src -> $dst", it) }
    }

    /**
     * A copy of the bitmap with corners rounded by radius; a corner whose flag is true stays square.
     */
    @JvmStatic
    fun getRoundedCornerBitmap(
        bitmap: Bitmap,
        radius: Int,
        squareTopLeft: Boolean,
        squareTopRight: Boolean,
        squareBottomLeft: Boolean,
        squareBottomRight: Boolean
    ): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val width = bitmap.width
        val height = bitmap.height
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        if (squareTopLeft) canvas.drawRect(0f, 0f, radius.toFloat(), radius.toFloat(), paint)
        if (squareTopRight) canvas.drawRect((width - radius).toFloat(), 0f, width.toFloat(), radius.toFloat(), paint)
        if (squareBottomLeft) canvas.drawRect(0f, (height - radius).toFloat(), radius.toFloat(), height.toFloat(), paint)
        if (squareBottomRight) canvas.drawRect((width - radius).toFloat(), (height - radius).toFloat(), width.toFloat(), height.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, Rect(0, 0, width, height), Rect(0, 0, width, height), paint)
        return output
    }

    /** The calendar's status icons: a vector drawable drawn at its own size. */
    @JvmStatic
    fun getBitmapFromVectorDrawableForCalendar(context: Context, @DrawableRes drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        val bitmap = Bitmap.createBitmap(
            max(drawable.intrinsicWidth, 1), max(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun scaled(bitmap: Bitmap, factor: Float): Bitmap = Bitmap.createScaledBitmap(
        bitmap,
        max((bitmap.width * factor).roundToInt(), 1),
        max((bitmap.height * factor).roundToInt(), 1),
        true
    )

    private val EXIF_TAGS = listOf(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.TAG_DATETIME,
        ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL,
        ExifInterface.TAG_GPS_LATITUDE,
        ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF,
    )
}
