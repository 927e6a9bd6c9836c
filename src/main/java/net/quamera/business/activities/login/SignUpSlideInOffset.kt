/*
 * Start offset for the incoming sign-up pane: fully off the right edge.
 */
package net.quamera.business.activities.login

internal object SignUpSlideInOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
