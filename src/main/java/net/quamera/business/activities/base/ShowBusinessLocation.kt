/*
 * Function object that ignores its Unit argument and calls
 * NavigationUtilsOld.BusinessLocation.startActivity with the wrapped activity as Activity.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowBusinessLocation(private val activity: BaseActivity) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        NavigationUtilsOld.BusinessLocation.startActivity(activity as Activity)
    }
}
