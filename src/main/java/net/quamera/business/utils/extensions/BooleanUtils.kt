/*
 * Converts a Boolean to 1 for true or 0 for false, with a static form for Java.
 */
package net.quamera.business.utils.extensions

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}

object BooleanUtils {
    @JvmStatic
    fun toInt(value: Boolean): Int = value.toInt()
}
