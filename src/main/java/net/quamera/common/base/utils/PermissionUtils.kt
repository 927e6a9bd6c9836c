package net.quamera.common.base.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    private const val PREFERENCES_NAME = "permission_utils"
    private const val ASKED_KEY_PREFIX = "at_least_once_asked_for_permission_group_"

    /**
     * The handler of the request in flight; a launcher result goes to it once and clears it.
     */
    private var pendingResultHandler: ((Map<String, Boolean>) -> Unit)? = null

    /**
     * Must be called while the activity is being created, as every registerForActivityResult.
     */
    fun createLauncher(activity: ComponentActivity): ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val handler = pendingResultHandler
            pendingResultHandler = null
            handler?.invoke(result)
        }

    /**
     * True only when every permission of the group is granted, and so for a group with none.
     */
    @JvmStatic
    fun isPermissionGranted(context: Context, permissionGroup: PermissionGroup): Boolean =
        permissionGroup.permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Runs onGranted at once when the group is granted. Otherwise the permissions are requested
     * when showPermissionRequest is set, unless the user declined them for good (asked before and
     * the system shows no rationale any more); onPermissionRequestDecision hears whether a request
     * granted them. Every way that ends without the permission shows the activity's standard
     * declined info when showStandardDeclinedInfo is set, then calls onDeclined.
     */
    @JvmStatic
    @JvmOverloads
    fun checkPermissionAndRun(
        activity: Activity,
        permissionGroup: PermissionGroup,
        onGranted: () -> Unit,
        onDeclined: (() -> Unit)? = null,
        onPermissionRequestDecision: ((Boolean) -> Unit)? = null,
        showPermissionRequest: Boolean = true,
        showStandardDeclinedInfo: Boolean = true,
    ) {
        if (isPermissionGranted(activity, permissionGroup)) {
            onGranted()
            return
        }
        val permissions = permissionGroup.permissions
        val launcherActivity = activity as? PermissionLauncher
        val launcher = launcherActivity?.getPermissionLauncher()
        val declined = {
            if (showStandardDeclinedInfo) {
                launcherActivity?.showStandardDeclinedInfo(permissionGroup)
            }
            onDeclined?.invoke()
        }
        val declinedPermanently = wasAskedBefore(activity, permissionGroup) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions.first())
        if (showPermissionRequest && launcher != null && !declinedPermanently) {
            // Recorded before the request, so a later check can tell a permanent decline apart
            // from never having asked.
            setAskedBefore(activity, permissionGroup)
            pendingResultHandler = { result ->
                val granted = permissions.all { result[it] == true }
                onPermissionRequestDecision?.invoke(granted)
                if (granted) onGranted() else declined()
            }
            launcher.launch(permissions)
        } else {
            declined()
        }
    }

    private fun wasAskedBefore(context: Context, permissionGroup: PermissionGroup): Boolean =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getBoolean(ASKED_KEY_PREFIX + permissionGroup.name, false)

    private fun setAskedBefore(context: Context, permissionGroup: PermissionGroup) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(ASKED_KEY_PREFIX + permissionGroup.name, true)
            .apply()
    }
}
