/*
 * Keeps the launcher badge count under the stored int "badge_counter" and pushes every new value
 * to ShortcutBadger, so increments continue from the last stored count.
 */
package net.quamera.business.utils

import android.content.Context

import me.leolin.shortcutbadger.ShortcutBadger

import net.quamera.business.QuameraApplication

object IconBadgeUtils {

    @JvmStatic
    fun setBadgeCounter(context: Context, count: Int) {
        QuameraApplication.commitInt("badge_counter", count)
        ShortcutBadger.applyCount(context, count)
    }

    @JvmStatic
    fun incrementBadgeCounter(context: Context) {
        // A missing stored value counts as 0, so the first increment shows 1.
        val count = QuameraApplication.getInt("badge_counter", 0) + 1
        QuameraApplication.commitInt("badge_counter", count)
        ShortcutBadger.applyCount(context, count)
    }
}
