/*
 * Opens the policies and safety screen when invoked, passing a default entry data object to the
 * held activity's navigateTo.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.details.PoliciesAndSafetyViewModel

private class OpenPoliciesAndSafety(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.navigateTo(PoliciesAndSafetyViewModel.EntryDataObject())
    }
}
