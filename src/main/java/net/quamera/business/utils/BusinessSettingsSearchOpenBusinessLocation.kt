/*
 * Opens the business location editor from settings search, choosing between a view-model screen
 * and an older activity launch. invoke delegates to navigate, which checks a feature flag and an
 * experiment on every call. The experiment check uses the resolvers passed to the constructor.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.address.BusinessLocationViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags

/**
 * Functions that run when user clicks in settings search
 * */

internal class BusinessSettingsSearchOpenBusinessLocation(
    private val activity: BaseActivity,
    private val externalToolsResolver: ExternalToolsResolver,
    private val cacheResolver: CacheResolver,
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        // The new screen needs both conditions: the flag is on and
        // isInExperimentOnNewlyRegisteredBusinesses returns false. Because && short-circuits, the
        // experiment is not checked when the flag is off. For example, with the flag on and the
        // check returning true, control reaches the older activity.
        if (activity.externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SETTINGS_GOOGLE_PLACES_V3) &&
            !ExperimentUtils.isInExperimentOnNewlyRegisteredBusinesses(
                Experiments.EXPERIMENT_GOOGLE_ADDRESS_RERUN,
                externalToolsResolver = externalToolsResolver,
                cacheResolver = cacheResolver
            )
        ){
            activity.navigateTo(
                BusinessLocationViewModel.EntryDataObject()
            )
        } else {
            NavigationUtilsOld.BusinessLocation.startActivity(activity)
        }
    }
}
