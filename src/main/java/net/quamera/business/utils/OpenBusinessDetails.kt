/*
 * Starts the business details screen from the held activity through the older navigation helper
 * when invoked.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity

private class OpenBusinessDetails(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        NavigationUtilsOld.BusinessDetails.startActivity(activity)
    }
}
