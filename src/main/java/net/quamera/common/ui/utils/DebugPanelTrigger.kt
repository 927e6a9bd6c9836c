/*
 * Adds a hidden gesture to an element. Each tap is time-stamped into a remembered deque and stamps
 * older than the window are dropped. Once five are left, the deque is cleared and the provided
 * debug-panel function is called with the hosting Activity, which is found by unwrapping the
 * context.
 */
package net.quamera.common.ui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import net.quamera.common.ui.theme.localNavigateToDebugPanelFunction

private const val DEBUG_PANEL_TAPS = 5
private const val DEBUG_PANEL_TAPS_WINDOW_MS = 2_000L

/**
 * Five taps within two seconds on the element open the app's debug panel through
 * localNavigateToDebugPanelFunction; single taps do nothing else.
 */
fun Modifier.addDebugPanelTrigger(): Modifier = composed {
    val context = LocalContext.current
    // rememberUpdatedState lets the gesture coroutine, which starts once with key Unit, always
    // call the latest provided function.
    val navigateToDebugPanel by rememberUpdatedState(localNavigateToDebugPanelFunction.current)
    val tapTimes = remember { ArrayDeque<Long>() }
    pointerInput(Unit) {
        detectTapGestures {
            val now = System.currentTimeMillis()
            tapTimes.addLast(now)
            // Example: taps at 0, 500, 1000, 1500 and 2100 ms; at 2100 the first stamp is 2100 ms
            // old, which is over 2000, so it is dropped and only four remain.
            while (tapTimes.isNotEmpty() && now - tapTimes.first() > DEBUG_PANEL_TAPS_WINDOW_MS) {
                tapTimes.removeFirst()
            }
            if (tapTimes.size >= DEBUG_PANEL_TAPS) {
                // Clearing the deque means a sixth quick tap starts a new count instead of firing
                // again.
                tapTimes.clear()
                context.findActivity()?.let(navigateToDebugPanel)
            }
        }
    }
}

/**
 * Walks down the ContextWrapper chain to an Activity; a context that is neither gives null, and
 * then the panel is not opened.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
