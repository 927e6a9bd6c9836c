/*
 * Maps each group to the manifest permissions requested together for it. The choice depends on the
 * running SDK level and is recomputed on every read of permissions.
 */
package net.quamera.common.base.utils

import android.Manifest
import android.os.Build

/**
 * Runtime permissions asked for together. A group whose permissions do not exist on the running
 * Android version lists none and so always counts as granted.
 */
enum class PermissionGroup {
    CAMERA,
    CONTACTS,
    LOCATION,
    STORAGE,
    NOTIFICATIONS,
    BLUETOOTH;

    val permissions: Array<String>
        get() = when (this) {
            CAMERA -> arrayOf(Manifest.permission.CAMERA)
            CONTACTS -> arrayOf(Manifest.permission.READ_CONTACTS)
            LOCATION -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // From API 33 (TIRAMISU), image access is requested as READ_MEDIA_IMAGES instead of
            // READ_EXTERNAL_STORAGE.
            STORAGE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            NOTIFICATIONS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Below API 33, notifications need no runtime permission, so an empty array makes
                // PermissionUtils.isPermissionGranted return true.
                emptyArray()
            }
            BLUETOOTH -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
            } else {
                // Below API 31, these Bluetooth permissions do not exist, so the group is empty
                // and counts as granted.
                emptyArray()
            }
        }
}
