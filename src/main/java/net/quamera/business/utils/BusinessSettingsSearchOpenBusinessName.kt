/*
 * Opens the business name and info screen from settings search. Invoking this () -> Unit calls
 * navigate, which gives a default entry object to the activity's navigateTo.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenBusinessName(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            BusinessNameAndInfoViewModel.EntryDataObject()
        )
    }
}
