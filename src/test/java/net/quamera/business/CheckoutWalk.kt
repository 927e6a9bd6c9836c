package net.quamera.business

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.quamera.business.QuameraApplication

/** The shown text view under [root] whose text is [text], or null. */
fun shownText(root: View, text: String): TextView? = when {
    !root.isShown -> null
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownText(root.getChildAt(it), text) }
    else -> null
}

/** Waits for [text] on the view screen and taps it where a user would: the nearest clickable view around it. */
fun AppRun.tapText(activity: Activity, text: String) {
    until("'$text' on ${activity.javaClass.simpleName}") { shownText(activity.window.decorView, text) != null }
    var view: View = shownText(activity.window.decorView, text)!!
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
    step()
}

/** One of the app's requests, made as the app makes it (its server, its access token). */
fun <T> api(type: Class<T>): T = QuameraApplication.getRetrofit().create(type)

/** The first shown view of that type under [root], or null. */
fun <T : View> shownOf(root: View, type: Class<T>): T? = when {
    !root.isShown -> null
    type.isInstance(root) -> type.cast(root)
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shownOf(root.getChildAt(it), type) }
    else -> null
}
