package net.quamera.business

import android.view.View
import android.view.ViewGroup
import net.quamera.business.QuameraApplication

/** One of the app's requests, made as the app makes it (its server, its access token). */
fun <T> api(type: Class<T>): T = QuameraApplication.getRetrofit().create(type)

/** The first shown view of that type under [root], or null. */
fun <T : View> shownOf(root: View, type: Class<T>): T? = when {
    !root.isShown -> null
    type.isInstance(root) -> type.cast(root)
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownOf(root.getChildAt(it), type) }
    else -> null
}
