/*
 * Ignores its Unit argument and requests the main activity for the held BaseActivity with
 * ViewToShow.PROFILE and a null last argument.
 */
package net.quamera.business.activities.base

import net.quamera.business.NavigationActivity
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowProfile(private val activity: BaseActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        NavigationUtilsOld.RequestMainActivity.startActivity(
            activity, NavigationActivity.ViewToShow.PROFILE, null
        )
    }
}
