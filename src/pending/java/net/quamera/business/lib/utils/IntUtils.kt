package net.quamera.business.lib.utils

object IntUtils {

    fun Int?.zeroIfLessOrNull(): Int {
        // Negative values and null both become 0, e.g. -3 gives 0.
        return this?.coerceAtLeast(0) ?: 0
    }

    fun Int?.getAsString(): String? {
        return this?.toString()
    }
}
