/*
 * Ignores its Unit argument and requests the main activity for the held BaseActivity with
 * ViewToShow.PROFILE_TO_SETTINGS_TO_LOYALTY_PROGRAM and a null last argument.
 */
package net.quamera.business.activities.base

import net.quamera.business.NavigationActivity
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowLoyaltyProgram(private val activity: BaseActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        NavigationUtilsOld.RequestMainActivity.startActivity(
            activity, NavigationActivity.ViewToShow.PROFILE_TO_SETTINGS_TO_LOYALTY_PROGRAM, null
        )
    }
}
