/*
 * Opens the add-ons area when chosen from settings search. The class is a () -> Unit, so callers
 * just invoke it, and invoke delegates to navigate. A feature flag read from the injected resolver
 * is checked on every click, not at construction, so a changed flag takes effect on the next
 * click.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.addons.AddOnsListViewModel
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenAddOns(
    private val externalToolsResolver: ExternalToolsResolver,
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        // Flag on: the combined services-and-add-ons screen with the ADD_ONS tab preselected and
        // source "settings". Flag off: the standalone add-ons list, opened in the DETAILS state.
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS)) {
            activity.navigateTo(
                ServicesAndAddOnsViewModel.EntryDataObject(
                    source = "settings",
                    currentTab = ServicesAndAddOnsViewModel.Tab.ADD_ONS,
                )
            )
        } else {
            activity.navigateTo(
                AddOnsListViewModel.EntryDataObject(
                    state = AddOnsListViewModel.State.DETAILS,
                )
            )
        }
    }
}
