/*
 * End offset for the outgoing pane on login: off the right edge.
 */
package net.quamera.business.activities.login

internal object LoginSlideOutOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
