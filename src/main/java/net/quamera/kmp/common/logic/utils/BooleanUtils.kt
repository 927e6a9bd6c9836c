package net.quamera.kmp.common.logic.utils

object BooleanUtils {
    /**
     * 1 for true and 0 for false, as the API's flag parameters take them.
     */
    fun Boolean.toInt(): Int = if (this) 1 else 0
}
