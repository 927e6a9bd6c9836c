/*
 * Function object that forwards its string argument, with the wrapped activity, to
 * NavigationUtilsOld.PhonePrefix.startActivity.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowPhonePrefix(private val activity: BaseActivity) : (String) -> Unit {

    override fun invoke(it: String) {
        NavigationUtilsOld.PhonePrefix.startActivity(activity as Activity, it)
    }
}
