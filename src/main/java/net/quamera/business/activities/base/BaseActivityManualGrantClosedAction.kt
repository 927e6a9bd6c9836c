/*
 * Forwards a close of the manual-grant dialog to the callback as onDialogClosed(-1), unlike the
 * deny and settings actions, which pass 0.
 */
package net.quamera.business.activities.base

import net.quamera.business.utils.PermissionUtilsOld

internal class BaseActivityManualGrantClosedAction(
    private val onGrantPermissionsManuallyCallback: PermissionUtilsOld.OnGrantPermissionsManuallyCallback
) : () -> Unit {

    override fun invoke() {
        onGrantPermissionsManuallyCallback.onDialogClosed(-1)
    }
}
