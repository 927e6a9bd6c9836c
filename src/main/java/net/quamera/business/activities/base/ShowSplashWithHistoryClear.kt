/*
 * Function object that forwards its Boolean flag, with the activity as Context, to
 * NavigationUtilsOld.RequestSplashActivity.startActivityWithHistoryClear, leaving the flag's
 * handling to that helper.
 */
package net.quamera.business.activities.base

import android.content.Context

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowSplashWithHistoryClear(private val activity: BaseActivity) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        NavigationUtilsOld.RequestSplashActivity.startActivityWithHistoryClear(
            activity as Context,
            it
        )
    }
}
