package net.quamera.kmp.common.logic.utils

object DoubleUtils {
    /**
     * Parses number text with a dot as the decimal separator; null for empty or invalid text.
     */
    fun getFromString(value: String?): Double? = value?.toDoubleOrNull()
}
