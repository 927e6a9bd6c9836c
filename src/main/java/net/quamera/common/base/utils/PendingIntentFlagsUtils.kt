package net.quamera.common.base.utils

import android.app.PendingIntent
import android.os.Build

/**
 * Android 12 (API 31) requires every PendingIntent to state whether it is mutable.
 */
object PendingIntentFlagsUtils {

    /**
     * FLAG_IMMUTABLE exists from API 23, so it is always added on those versions.
     */
    @JvmStatic
    fun addImmutableFlag(flags: Int): Int = flags or PendingIntent.FLAG_IMMUTABLE

    @JvmStatic
    fun addImmutableFlagIfNeeded(flags: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags or PendingIntent.FLAG_IMMUTABLE else flags

    /**
     * FLAG_MUTABLE exists only from API 31; below it a PendingIntent is mutable by default.
     */
    @JvmStatic
    fun addMutableFlagIfNeeded(flags: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags or PendingIntent.FLAG_MUTABLE else flags
}
