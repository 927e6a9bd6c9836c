/*
 * A back-press action that does nothing when invoked.
 */
package net.quamera.business.activities.pos.checkout

object BackPressedAction : () -> Unit {

    override fun invoke() {
        // do nothing
    }

}
