/*
 * Adapts a no-argument callback into an empty-response handler, running it and ignoring the
 * response.
 */
package net.quamera.business.mvvm.staffers

import net.quamera.business.lib.connection.response.business.EmptyResponse

internal class DeleteAvatarResponseCallback(
    private val callback: () -> Unit,
) : (EmptyResponse) -> Unit {
    override fun invoke(it: EmptyResponse) {
        callback()
    }
}
