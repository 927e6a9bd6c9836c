/*
 * Reports the bluetooth permission group's state to the web view as PermissionOutputData. From API
 * 31 on, PermissionUtilsOld checks the group, and the listener posts either a permanent denial or
 * the checked grant state. Both paths go through postBluetoothPermissions.
 */
package net.quamera.business.tablet.webviewinterface.permissions

import android.os.Build

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.utils.PermissionUtilsOld

/**
 * Handles checking bluetooth permission on Android 12+.
 * On lower versions always reports the permission as granted.
 */
class BluetoothPermissionMethod : WebViewInterfaceMethod<Unit, PermissionOutputData>() {

    override fun process(inputData: Unit?) {
        // VERSION_CODES.S is API 31; releases before it have no runtime bluetooth permissions to
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            handleBluetoothPermission()
        } else {
            postResultToWebView(
                PermissionOutputData(
                    accessGranted = true,
                    accessDeniedPermanently = false,
                )
            )
        }
    }

    private fun handleBluetoothPermission() {
        PermissionUtilsOld.checkPermissionGroup(
            activity,
            PermissionUtilsOld.PermissionGroupName.BLUETOOTH,
            object : PermissionUtilsOld.SimplePermissionsListener(true, false) {

                // A permanent decline is posted as not granted and permanently denied, so the page
                // can tell it apart from an ordinary refusal reported by onPermissionChecked.
                override fun onPermissionGroupDeclinedPermanently(permissionGroupName: PermissionUtilsOld.PermissionGroupName): Boolean {
                    postBluetoothPermissions(granted = false, disabledPermanently = true)
                    return false
                }

                override fun onPermissionChecked(
                    permissionGroupName: PermissionUtilsOld.PermissionGroupName,
                    granted: Boolean
                ) {
                    // Here the permanent flag is always false; only
                    // onPermissionGroupDeclinedPermanently sets it.
                    postBluetoothPermissions(granted = granted, disabledPermanently = false)
                }

            })
    }

    /**
     * Passes the flags to PermissionOutputData by position: granted first, then permanently
     * denied.
     */
    fun postBluetoothPermissions(granted: Boolean, disabledPermanently: Boolean) {
        postResultToWebView(
            PermissionOutputData(granted, disabledPermanently)
        )
    }
}
