/*
 * Starts the safety rules screen from the held activity through the older navigation helper when
 * invoked.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

private class OpenSafetyRules(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        NavigationUtilsOld.SafetyRules.startActivity(activity)
    }
}
