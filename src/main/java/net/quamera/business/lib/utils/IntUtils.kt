/*
 * Null-safe Int helpers; zeroIfLessOrNull turns negatives and null into 0, e.g. -5 gives 0.
 */
package net.quamera.business.lib.utils

import kotlin.jvm.JvmStatic

object IntUtils {

    @JvmStatic
    fun zeroIfLessOrNull(value: Int?): Int {
        return value?.coerceAtLeast(0) ?: 0
    }

    @JvmStatic
    fun getAsString(value: Int?): String? {
        return value?.toString()
    }
}
