/*
 * Function object that ignores its Unit argument and calls
 * NavigationUtilsOld.SelectBusinessCategory.startActivity with the wrapped activity as Activity.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowSelectBusinessCategory(private val activity: BaseActivity) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        NavigationUtilsOld.SelectBusinessCategory.startActivity(activity as Activity)
    }
}
