/*
 * Opens the cover photo screen from settings search. Invoking this () -> Unit runs navigate, which
 * passes a default CoverPhotoViewModel entry object to navigateTo.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.venuephotos.CoverPhotoViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenCoverPhoto(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            CoverPhotoViewModel.EntryDataObject()
        )
    }
}
