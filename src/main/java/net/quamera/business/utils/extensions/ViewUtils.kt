/*
 * Zeroes all four paddings of a View, with a static wrapper for Java.
 */
package net.quamera.business.utils.extensions

import android.view.View

fun View.clearPaddings() {
    setPadding(0,0,0,0)
}

object ViewUtils {
    @JvmStatic
    fun clearPaddings(view: View) = view.clearPaddings()
}
