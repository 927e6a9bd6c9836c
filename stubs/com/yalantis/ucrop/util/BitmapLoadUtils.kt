// Stand-in for uCrop (not served by the registry; see ../view/UCropView.kt).
package com.yalantis.ucrop.util

import android.content.Context
import kotlin.math.hypot

object BitmapLoadUtils {
    /** The diagonal of the screen in pixels: a larger image could never be shown sharper. */
    @JvmStatic
    fun calculateMaxBitmapSize(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return hypot(metrics.widthPixels.toDouble(), metrics.heightPixels.toDouble()).toInt()
    }
}
