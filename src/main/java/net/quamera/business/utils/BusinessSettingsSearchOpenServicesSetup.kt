/*
 * Opens services setup from settings search. invoke delegates to navigate, which checks the same
 * add-ons feature flag on every call. Both branches pass source "settings".
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.mvvm.services.ServicesSetupViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenServicesSetup(
    private val externalToolsResolver: ExternalToolsResolver,
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        // Flag on: the combined services-and-add-ons screen replaces setup and receives only the
        // source. Flag off: the dedicated ServicesSetupViewModel screen.
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
            activity.navigateTo(
                ServicesAndAddOnsViewModel.EntryDataObject(
                    source = "settings",
                )
            )
        } else {
            activity.navigateTo(
                ServicesSetupViewModel.EntryDataObject(source = "settings")
            )
        }
    }
}
