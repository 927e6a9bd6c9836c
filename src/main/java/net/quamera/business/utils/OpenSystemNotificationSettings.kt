/*
 * Opens the system notification settings from the held activity through the push notification
 * helper when invoked.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

private class OpenSystemNotificationSettings(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        PushNotificationsUtils.openSystemSettings(activity)
    }
}
