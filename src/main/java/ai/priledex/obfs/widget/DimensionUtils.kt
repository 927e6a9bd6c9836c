package ai.priledex.obfs.widget

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to pixels with the screen's density.
 */
internal object DimensionUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

internal val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)

internal val Int.dpToPx: Int
    get() = DimensionUtils.dpToPx(this)
