/*
 * Function object that passes its string, with the activity as Context, to
 * NavigationUtilsOld.RequestLogin.startActivityWithEmail.
 */
package net.quamera.business.activities.base

import android.content.Context

import net.quamera.business.utils.NavigationUtilsOld

internal class ShowLoginWithEmail(private val activity: BaseActivity) : (String) -> Unit {

    override fun invoke(it: String) {
        NavigationUtilsOld.RequestLogin.startActivityWithEmail(activity as Context, it)
    }
}
