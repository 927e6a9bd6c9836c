/*
 * Function object that, on a Unit call, opens privacy settings through NavigationUtilsOld with the
 * activity passed uncast.
 */
package net.quamera.business.activities.base


import net.quamera.business.utils.NavigationUtilsOld

internal class OpenPrivacySettings(private val activity: BaseActivity) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        NavigationUtilsOld.PrivacySettings.startActivity(activity)
    }
}
