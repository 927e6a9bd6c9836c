/*
 * Activities implement this to give BluetoothUtils their launcher.
 */
package net.quamera.business.utils

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface BluetoothLauncher {
    val bluetoothLauncher: ActivityResultLauncher<Intent>?
}
