/*
 * Reports the settings choice of the manual-grant dialog as onDialogClosed(0); the close action
 * instead sends -1.
 */
package net.quamera.business.activities.base

import net.quamera.business.utils.PermissionUtilsOld

internal class BaseActivityManualGrantSettingsAction(
    private val onGrantPermissionsManuallyCallback: PermissionUtilsOld.OnGrantPermissionsManuallyCallback
) : () -> Unit {

    override fun invoke() {
        onGrantPermissionsManuallyCallback.onDialogClosed(0)
    }
}
