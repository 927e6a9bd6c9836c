/*
 * Reads the current scroll offset in pixels as a function value, so that snapshotFlow can observe
 * it.
 */
package net.quamera.business.activities.booksypay

import androidx.compose.foundation.ScrollState

internal class ScrollStateValue(
    private val scrollState: ScrollState,
) : () -> Int {
    override fun invoke() = scrollState.value
}
