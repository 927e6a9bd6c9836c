/*
 * Animates to the current maximum offset and suspends until the animation finishes or is
 * cancelled.
 */
package net.quamera.business.activities.booksypay

import androidx.compose.foundation.ScrollState

internal suspend fun scrollToEnd(scrollState: ScrollState) {
    scrollState.animateScrollTo(scrollState.maxValue)
}
