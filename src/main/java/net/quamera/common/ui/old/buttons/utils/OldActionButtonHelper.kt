/*
 * Throttles clicks by accepting one only when minClickInterval milliseconds have passed since the
 * last accepted click.
 */
package net.quamera.common.ui.old.buttons.utils

import android.util.Log

class OldActionButtonHelper(private val minClickInterval: Int = DEFAULT_MIN_CLICK_INTERVAL) {

    private var lastClickTimeStamp: Long = 0L

    fun canPerformClick(): Boolean {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTimeSinceLastClick = currentClickTime - lastClickTimeStamp
        // With the default 300, a click 250 ms after the last accepted one is rejected and leaves
        // the timestamp unchanged.
        return if (elapsedTimeSinceLastClick < minClickInterval) {
            Log.d("ActionButton", "skip click")
            false
        } else {
            lastClickTimeStamp = currentClickTime
            true
        }
    }

    companion object {
        private const val DEFAULT_MIN_CLICK_INTERVAL = 300
    }
}
