/*
 * Suspends for delayTime milliseconds, then calls scrollToLastIndex with the same value as Int.
 */
package ai.priledex.chat

import kotlinx.coroutines.delay

internal suspend fun ChatFragment.delayedCallback(delayTime: Long) {
    delay(delayTime)
    scrollToLastIndex(delayTime.toInt())
}
