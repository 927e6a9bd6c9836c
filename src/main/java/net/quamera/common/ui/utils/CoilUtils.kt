package net.quamera.common.ui.utils

import android.content.Context
import coil.ImageLoader

object CoilUtils {

    /**
     * The app-wide image loader: images fade in when they arrive.
     */
    @JvmStatic
    fun createQuameraImageLoader(context: Context): ImageLoader =
        ImageLoader.Builder(context)
            .crossfade(true)
            .build()
}
