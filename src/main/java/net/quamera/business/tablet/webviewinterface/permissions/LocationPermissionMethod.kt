/*
 * Asks PermissionUtilsOld to check the location permission group and posts the outcome to the web
 * view. A permanent decline is sent as not granted and permanently denied. Any other checked
 * result is sent with its granted flag and the permanent flag cleared. It works like
 * BluetoothPermissionMethod but has no API-level gate.
 */
package net.quamera.business.tablet.webviewinterface.permissions

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.utils.PermissionUtilsOld

class LocationPermissionMethod : WebViewInterfaceMethod<Unit, PermissionOutputData>() {

    override fun process(inputData: Unit?) {
        PermissionUtilsOld.checkPermissionGroup(
            activity,
            PermissionUtilsOld.PermissionGroupName.LOCATION,
            object : PermissionUtilsOld.SimplePermissionsListener(true, false) {

                override fun onPermissionGroupDeclinedPermanently(permissionGroupName: PermissionUtilsOld.PermissionGroupName): Boolean {
                    sendLocationPermissions(granted = false, disabledPermanently = true)
                    return false
                }

                override fun onPermissionChecked(
                    permissionGroupName: PermissionUtilsOld.PermissionGroupName,
                    granted: Boolean
                ) {
                    sendLocationPermissions(granted = granted, disabledPermanently = false)
                }

            })
    }

    /**
     * Argument order matches PermissionOutputData: granted, then permanently denied.
     */
    fun sendLocationPermissions(granted: Boolean, disabledPermanently: Boolean) {
        postResultToWebView(
                PermissionOutputData(granted, disabledPermanently)
        )
    }
}
