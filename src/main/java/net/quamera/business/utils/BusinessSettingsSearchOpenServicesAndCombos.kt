/*
 * Opens the services screen from settings search. invoke delegates to navigate, which reads a
 * feature flag from the injected resolver on every call. Both branches tag the entry with source
 * "settings", so the target screen can tell where the user came from.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenServicesAndCombos(
    private val externalToolsResolver: ExternalToolsResolver,
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        // Flag on: the combined services-and-add-ons screen with no tab given, so it uses its own
        // default. Flag off: the older ServicesActivity entry.
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
            activity.navigateTo(
                ServicesAndAddOnsViewModel.EntryDataObject(
                    source = "settings",
                )
            )
        } else {
            activity.navigateTo(
                ServicesActivity.EntryDataObject(
                    source = "settings"
                )
            )
        }
    }
}
