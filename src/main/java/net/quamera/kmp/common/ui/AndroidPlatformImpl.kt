/*
 * Android Platform whose name includes the SDK level, for example "Android 34".
 */
package net.quamera.kmp.common.ui

import android.os.Build

class AndroidPlatformImpl: AndroidPlatform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
