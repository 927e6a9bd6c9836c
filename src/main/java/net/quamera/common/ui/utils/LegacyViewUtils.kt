/*
 * Shows or hides the soft keyboard for a classic view through InputMethodManager; either call does
 * nothing if that service is not returned.
 */
package net.quamera.common.ui.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Keyboard helpers for classic views hosted next to Compose.
 */
object LegacyViewUtils {

    fun showSoftKeyboard(view: View) {
        // Focus comes first so the view is the input target when the keyboard opens.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
