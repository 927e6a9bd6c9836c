package ai.priledex.obfs.network

import ai.priledex.obfs.contracts.Identifiable
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class StoragePermissionChecker(private val context: Context) : Identifiable {
    /**
     * Checks if the Storage permissions have been granted.
     * @return True if  permissions are granted or API level is above 28, false otherwise.
     */
    fun hasStoragePermissions(): Boolean {
        // On API 28 and below, both read and write must be granted, and one missing gives false.
        // Above 28, the result is always true without any check.
        if (Build.VERSION.SDK_INT <= 28) {
            val permissions = listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            return permissions.all {
                context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            }
        }
        // No explicit Storage permission required above API level 28
        return true
    }
}
