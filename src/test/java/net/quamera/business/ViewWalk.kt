package net.quamera.business

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText

/** The views of a screen's window, depth first. */
fun Activity.allViews(root: View = window.decorView): Sequence<View> = sequence {
    yield(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(allViews(root.getChildAt(i)))
}

/** Whether a shown text view's text starts with the text (a label may end with a count). */
fun Activity.showsText(text: String): Boolean = allViews().any { it is TextView && it.isShown && it.text.startsWith(text) }

/** Taps the shown text as a user would: the nearest clickable view that holds it. */
fun Activity.clickText(text: String) {
    var view: View? = allViews().first { it is TextView && it.isShown && it.text.startsWith(text) }
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
}

/** Whether a Compose screen shows a node with the test tag, or with the text. */
fun ComposeTestRule.showsTag(tag: String): Boolean = runCatching { onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)

fun ComposeTestRule.showsText(text: String): Boolean = runCatching { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)
