/*
 * Function object that starts POS checkout through NavigationUtilsOld, passing null as the second
 * argument and its string as the third.
 */
package net.quamera.business.activities.base

import android.app.Activity

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowPosCheckout(private val activity: BaseActivity) : (String) -> Unit {

    override fun invoke(it: String) {
        NavigationUtilsOld.PosCheckout.startActivity(activity as Activity, null, it)
    }
}
