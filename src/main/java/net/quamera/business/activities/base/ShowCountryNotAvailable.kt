/*
 * Function object that forwards its Boolean argument unchanged, with the wrapped activity, to
 * NavigationUtilsOld.CountryNotAvailable.startActivity.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowCountryNotAvailable(private val activity: BaseActivity) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        NavigationUtilsOld.CountryNotAvailable.startActivity(activity as Activity, it)
    }
}
