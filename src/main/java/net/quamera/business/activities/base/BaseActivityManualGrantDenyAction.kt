/*
 * Reports the deny choice of the manual-grant dialog as onDialogClosed(0), the same code the
 * settings action sends.
 */
package net.quamera.business.activities.base

import net.quamera.business.utils.PermissionUtilsOld

internal class BaseActivityManualGrantDenyAction(
    private val onGrantPermissionsManuallyCallback: PermissionUtilsOld.OnGrantPermissionsManuallyCallback
) : () -> Unit {

    override fun invoke() {
        onGrantPermissionsManuallyCallback.onDialogClosed(0)
    }
}
