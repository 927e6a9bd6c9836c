/*
 * Callback told whether the keyboard became visible; as a fun interface it accepts lambdas.
 */
package net.quamera.business.views.utils

fun interface KeyboardVisibilityListener {
    fun onKeyboardVisibilityChanged(keyboardVisible: Boolean)
}
