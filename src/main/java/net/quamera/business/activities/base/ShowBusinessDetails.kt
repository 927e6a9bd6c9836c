/*
 * Function object that ignores its Unit argument and calls
 * NavigationUtilsOld.BusinessDetails.startActivity with the wrapped activity.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowBusinessDetails(private val activity: BaseActivity) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        NavigationUtilsOld.BusinessDetails.startActivity(activity as Activity)
    }
}
