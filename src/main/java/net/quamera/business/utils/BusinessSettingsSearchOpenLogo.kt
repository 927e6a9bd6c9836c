package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.venuephotos.LogoViewModel

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenLogo(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    /**
     * Opens only the logo screen, not the combined photos and logo screen.
     */
    private fun navigate() {
        activity.navigateTo(
            LogoViewModel.EntryDataObject()
        )
    }
}
