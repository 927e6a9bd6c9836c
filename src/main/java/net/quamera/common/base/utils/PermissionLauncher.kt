package net.quamera.common.base.utils

import androidx.activity.result.ActivityResultLauncher

/**
 * An activity that can ask for runtime permissions through a launcher made by
 * PermissionUtils.createLauncher, and tell the user when a permission was declined.
 */
interface PermissionLauncher {
    /**
     * Null once the activity is destroyed.
     */
    fun getPermissionLauncher(): ActivityResultLauncher<Array<String>>?

    fun showStandardDeclinedInfo(permissionGroup: PermissionGroup)
}
