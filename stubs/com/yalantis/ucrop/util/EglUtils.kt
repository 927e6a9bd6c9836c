// Stand-in for uCrop (not served by the registry; see ../view/UCropView.kt).
package com.yalantis.ucrop.util

object EglUtils {
    /** The GL texture limit; the stand-in draws with the canvas only, so it is unknown (0). */
    @JvmStatic
    fun getMaxTextureSize(): Int = 0
}
