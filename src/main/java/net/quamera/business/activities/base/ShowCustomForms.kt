/*
 * Function object that ignores its Unit argument and calls
 * NavigationUtilsOld.CustomForms.startActivity with the wrapped activity.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowCustomForms(private val activity: BaseActivity) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        NavigationUtilsOld.CustomForms.startActivity(activity as Activity)
    }
}
