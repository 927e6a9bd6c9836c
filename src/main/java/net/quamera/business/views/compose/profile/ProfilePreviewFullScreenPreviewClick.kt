/*
 * A stateless no-op click action; as a Function0 it can be passed wherever a () -> Unit is
 * expected.
 */
package net.quamera.business.views.compose.profile

internal object ProfilePreviewFullScreenPreviewClick : Function0<Unit> {
    override fun invoke() {
        // do nothing
    }
}
