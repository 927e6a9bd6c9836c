/*
 * End offset for the outgoing pane on sign-up: off the left edge.
 */
package net.quamera.business.activities.login

internal object SignUpSlideOutOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
