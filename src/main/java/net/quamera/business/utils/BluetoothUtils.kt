/*
 * Turns the device's Bluetooth adapter on or off after a Bluetooth permission check and reports
 * the outcome through a callback. Below Android 13 it toggles the adapter directly and reports at
 * once. From Android 13 it launches a system request through the activity's launcher, which
 * createLauncher must have registered. The result handler then reports through the stored
 * callback. The callback and currentlyEnabling are shared object-wide, so only the most recent
 * switchState request gets reported.
 */
package net.quamera.business.utils

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils

object BluetoothUtils {
    private const val BLUETOOTH_ACTION_REQUEST_DISABLE =
        "android.bluetooth.adapter.action.REQUEST_DISABLE"

    // invoked from the launcher result, used on Android 13 and above
    private var callback: ((success: Boolean) -> Unit)? = null
    /**
     * This is true when the last request was to turn Bluetooth on. It is passed to the callback on
     * an OK result.
     */
    internal var currentlyEnabling = true

    fun isBluetoothEnabled(activity: Activity): Boolean {
        return getBluetoothAdapter(activity)?.isEnabled == true
    }

    @JvmStatic
    fun createLauncher(activity: AppCompatActivity): ActivityResultLauncher<Intent> {
        // AndroidX requires registration before the activity starts. A result other than RESULT_OK
        // calls no callback.
        return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                callback?.invoke(currentlyEnabling)
            }
        }
    }

    /**
     * If there is no adapter, the callback gets false immediately.
     */
    fun switchState(activity: Activity, callback: (success: Boolean) -> Unit) {
        this.callback = callback
        getBluetoothAdapter(activity)?.also { bluetoothAdapter ->
            val enabled = bluetoothAdapter.isEnabled
            PermissionUtils.checkPermissionAndRun(
                activity = activity,
                permissionGroup = PermissionGroup.BLUETOOTH,
                onGranted = {
                    currentlyEnabling = !enabled
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        val success: Boolean = if (enabled) {
                            getBluetoothAdapter(activity)?.disable() != true
                        } else {
                            getBluetoothAdapter(activity)?.enable() == true
                        }
                        callback.invoke(success)
                    } else {
                        // A null launcher launches nothing, and no callback follows.
                        if (activity !is BluetoothLauncher) {
                            throw RuntimeException("Activity must implement BluetoothLauncher")
                        }
                        activity.bluetoothLauncher?.launch(
                            Intent(
                                if (enabled) BLUETOOTH_ACTION_REQUEST_DISABLE
                                else BluetoothAdapter.ACTION_REQUEST_ENABLE
                            )
                        )
                    }
                },
                onDeclined = {
                    callback.invoke(false)
                },
                showPermissionRequest = true,
                showStandardDeclinedInfo = false,
            )
        } ?: run { callback.invoke(false) }
    }

    /**
     * This is null when the system has no BluetoothManager or the manager has no adapter.
     */
    internal fun getBluetoothAdapter(activity: Activity) =
        ContextCompat.getSystemService(activity, BluetoothManager::class.java)?.adapter
}
