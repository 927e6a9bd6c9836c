/*
 * Compares nullable dates, returning false instead of throwing when either date is null.
 */
package net.quamera.business.utils.extensions

import java.util.Date

fun Date?.safeBefore(other: Date?): Boolean {
    // `other ?: return false` exits the whole function, so null.safeBefore(d), d.safeBefore(null)
    // and null.safeBefore(null) all give false. Equal dates also give false.
    return this?.before(other ?: return false) ?: false
}

fun Date?.safeAfter(other: Date?): Boolean {
    return this?.after(other ?: return false) ?: false
}

object DateUtils {
    @JvmStatic
    fun safeBefore(date: Date?, other: Date?): Boolean = date.safeBefore(other)

    @JvmStatic
    fun safeAfter(date: Date?, other: Date?): Boolean = date.safeAfter(other)
}
