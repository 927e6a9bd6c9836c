/*
 * Start offset for the incoming login pane: fully off the left edge.
 */
package net.quamera.business.activities.login

internal object LoginSlideInOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
