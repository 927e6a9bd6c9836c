/*
 * Runs a logout of the held activity, flagged as requested by the user, when invoked as a
 * no-argument action.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

private class LogoutUser(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        LogoutUtils.logout(activity, LogoutUtils.Type.UserRequest)
    }
}
