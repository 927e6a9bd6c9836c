/*
 * Passes the Boolean argument unchanged, with the held BaseActivity, to
 * NavigationUtilsOld.TravelingFee.startActivity.
 */
package net.quamera.business.activities.base

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowTravelingFee(private val activity: BaseActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        NavigationUtilsOld.TravelingFee.startActivity(activity, it)
    }
}
