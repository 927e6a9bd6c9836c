/*
 * Ignores its Unit argument and requests the main activity for the held BaseActivity with
 * ViewToShow.PROFILE_WITH_STATISTICS and a null last argument.
 */
package net.quamera.business.activities.base

import net.quamera.business.NavigationActivity
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowProfileWithStatistics(private val activity: BaseActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        NavigationUtilsOld.RequestMainActivity.startActivity(
            activity, NavigationActivity.ViewToShow.PROFILE_WITH_STATISTICS, null
        )
    }
}
