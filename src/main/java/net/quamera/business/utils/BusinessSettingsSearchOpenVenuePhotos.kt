/*
 * Opens the venue photos screen from settings search. Invoking this () -> Unit runs navigate with
 * a default VenuePhotosViewModel entry object.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.venuephotos.VenuePhotosViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenVenuePhotos(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            VenuePhotosViewModel.EntryDataObject()
        )
    }
}
