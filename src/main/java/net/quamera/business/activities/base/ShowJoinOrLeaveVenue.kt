/*
 * Passes the renting venue and the duringSetup flag from JoinOrLeaveVenueParams, with the held
 * BaseActivity, to NavigationUtilsOld.JoinOrLeaveVenue.startActivity on each call.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.JoinOrLeaveVenueParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowJoinOrLeaveVenue(private val activity: BaseActivity) : (JoinOrLeaveVenueParams) -> Unit {
    override fun invoke(it: JoinOrLeaveVenueParams) {
        NavigationUtilsOld.JoinOrLeaveVenue.startActivity(
            activity, it.rentingVenue, it.duringSetup
        )
    }
}
