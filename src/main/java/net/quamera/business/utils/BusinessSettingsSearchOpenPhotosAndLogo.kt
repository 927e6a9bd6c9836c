/*
 * Opens the combined venue photos and logo screen from settings search. Invoking this () -> Unit
 * runs navigate with a default VenuePhotosAndLogoViewModel entry object.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.venuephotos.VenuePhotosAndLogoViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenPhotosAndLogo(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        activity.navigateTo(
            VenuePhotosAndLogoViewModel.EntryDataObject()
        )
    }
}
