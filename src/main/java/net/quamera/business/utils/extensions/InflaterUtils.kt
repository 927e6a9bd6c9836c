/*
 * Inflates a layout from a Context with no parent, giving a detached View that the caller must add
 * to a parent.
 */
package net.quamera.business.utils.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

fun Context.inflateView(@LayoutRes id: Int): View {
    // With a null root, the layout_ attributes of the root are not applied until the view is added
    // to a parent.
    return LayoutInflater.from(this).inflate(id, null)
}

object InflaterUtils {
    @JvmStatic
    fun inflateView(context: Context, @LayoutRes id: Int): View = context.inflateView(id)
}
