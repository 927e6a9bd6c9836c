package net.quamera.common.base.utils

import android.content.Context

/**
 * Builds image links that ask the image server for a size that fits this device's screen.
 */
object ThumbnailsUtils {

    private const val COVER_750 = "750x500"
    private const val COVER_640 = "640x427"
    private const val SQUARE_240 = "240x240"
    private const val SQUARE_150 = "150x150"
    private const val SQUARE_100 = "100x100"
    private const val IMAGE_360 = "360x0"
    private const val IMAGE_750 = "750x0"
    private const val IMAGE_1170 = "1170x0"

    enum class ThumbnailType {
        IMAGE,
        IMAGE_SMALL,
        COVER,
        SQUARE,
    }

    /**
     * Sizes used until init runs: those of a 1080 px wide screen at density 3.
     */
    private var imageSize = IMAGE_750
    private var coverSize = COVER_750
    private var squareSize = SQUARE_240

    /**
     * Width thresholds, for example: 1080 px wide gives image 750x0 and cover 750x500; 1440 px
     * gives 1170x0. Density picks the square size: 3.0 gives 240x240, 2.0 gives 150x150.
     */
    @JvmStatic
    fun init(context: Context) {
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        imageSize = when {
            width >= 1170 -> IMAGE_1170
            width >= 640 -> IMAGE_750
            else -> IMAGE_360
        }
        coverSize = if (width >= 750) COVER_750 else COVER_640
        squareSize = when {
            metrics.density >= 2.5f -> SQUARE_240
            metrics.density >= 1.5f -> SQUARE_150
            else -> SQUARE_100
        }
    }

    /**
     * A null or empty link gives null. Otherwise the size is added as a query, so "a.jpg" as a
     * small image becomes "a.jpg?size=360x0".
     */
    @JvmStatic
    fun getThumbnailImageUrl(url: String?, type: ThumbnailType): String? {
        if (url.isNullOrEmpty()) return null
        val size = when (type) {
            ThumbnailType.IMAGE -> imageSize
            ThumbnailType.IMAGE_SMALL -> IMAGE_360
            ThumbnailType.COVER -> coverSize
            ThumbnailType.SQUARE -> squareSize
        }
        return if (url.contains('?')) "$url&size=$size" else "$url?size=$size"
    }
}
