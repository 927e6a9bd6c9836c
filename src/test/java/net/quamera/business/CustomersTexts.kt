package net.quamera.business

import android.app.Activity
import android.view.View
import android.widget.TextView

/** The shown text views of a view screen's window (or of a view in it) whose text holds the given one. */
fun AppRun.texts(activity: Activity, text: String) = texts(activity.window.decorView, text)

fun AppRun.texts(root: View, text: String): List<TextView> =
    views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.contains(text) }.toList()

/**
 * Back, as often as it takes to leave a screen: a card first closes its one-time hint, then goes
 * back to its first tab, then closes.
 */
fun AppRun.leave(activity: androidx.activity.ComponentActivity) = until("${activity.javaClass.simpleName} to close") {
    if (!activity.isFinishing) activity.onBackPressedDispatcher.onBackPressed()
    activity.isDestroyed
}
