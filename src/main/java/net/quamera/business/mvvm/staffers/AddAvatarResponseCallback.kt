/*
 * Adapts a no-argument callback into an upload photo response handler, ignoring the response
 * itself.
 */
package net.quamera.business.mvvm.staffers

import net.quamera.business.lib.connection.response.business.customers.UploadPhotoResponse

internal class AddAvatarResponseCallback(
    private val callback: () -> Unit,
) : (UploadPhotoResponse) -> Unit {
    override fun invoke(it: UploadPhotoResponse) {
        callback()
    }
}
