package ai.priledex.obfs.appinfo

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

/**
 * Application metadata read from the `PackageManager`.
 *
 * All reads are `lazy` so they execute at most once per instance and only on first access.
 */
class AppInfoHolder(context: Context) {

    /** Application context — never a Fragment / Activity context. */
    val appContext: Context = context.applicationContext

    /** The app's package name. */
    val packageName: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        appContext.packageName
    }

    /**
     * The user-facing label of the host application.
     *
     * Resolved via `PackageManager.getApplicationLabel`. Cached on first access.
     * Returns empty string if the label cannot be resolved.
     */
    val applicationLabel: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        runCatching { appContext.packageManager.getApplicationLabel(appContext.applicationInfo).toString() }
            .getOrDefault(String())
    }

    /** Raw `PackageInfo`, resolved once; null if it cannot be read. */
    private val packageInfo: PackageInfo? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Flags 0 fetch only the basic fields; versionName and versionCode both read this, so both
        // become null when the lookup throws.
        runCatching { appContext.packageManager.getPackageInfo(appContext.packageName, 0) }.getOrNull()
    }

    /** The host app's user-facing version string (e.g. `"1.4.2"`). Cached on first access. */
    val versionName: String? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        packageInfo?.versionName
    }

    /** The host app's version code (e.g. `42`). Cached on first access. */
    val versionCode: Long? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        packageInfo?.let { info ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toLong()
            }
        }
    }
}
