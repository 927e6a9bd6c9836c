/*
 * Forwards every call of this no-argument callback to the activity's backPressed.
 */
package net.quamera.business.activities.shareprofile

internal class BackPressedFunction(private val receiver: ShareProfileActivity) : () -> Unit {
    override fun invoke() {
        receiver.backPressed()
    }
}
