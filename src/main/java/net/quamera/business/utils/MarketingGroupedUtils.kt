/*
 * Chooses whether the marketing screen opens in its grouped form or in its regular form. The
 * choice rests on two experiment assignments and on how long the business has been active. A
 * business can reach the grouped screen through the new group or through the old group; if neither
 * says variant_A, the regular screen is used. goToBoost is passed unchanged to whichever entry
 * object is built.
 */
package net.quamera.business.utils

import kotlin.jvm.JvmStatic

import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.marketing.MarketingGroupedViewModel
import net.quamera.business.mvvm.marketing.MarketingViewModel
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.common.base.navigation.BaseEntryDataObject

object MarketingGroupedUtils {

    /**
     * These are the day limits passed to the active-days helpers for the new group and the old
     * group.
     */
    const val GROUP_NEW_MAX_DAYS = 30
    const val GROUP_OLD_MIN_DAYS = 50

    @JvmStatic
    fun getProperMarketingEntryDataObject(
        goToBoost: Boolean = false,
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        externalToolsResolver: ExternalToolsResolver
    ): BaseEntryDataObject {
        return if (isInMarketingGroupedExperiment(
                cacheResolver = cacheResolver,
                localizationHelperResolver = localizationHelperResolver,
                externalToolsResolver = externalToolsResolver
            )
        ) {
            MarketingGroupedViewModel.EntryDataObject(goToBoost = goToBoost)
        } else {
            MarketingViewModel.EntryDataObject(goToBoost = goToBoost)
        }
    }

    private fun isInMarketingGroupedExperiment(
        cacheResolver: CacheResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        externalToolsResolver: ExternalToolsResolver
    ): Boolean {
        // This is true when the cached experiments have any entry under the new experiment's name,
        // whatever its value.
        val inNewExperiment = cacheResolver.getAllExperiments()[Experiments.EXPERIMENT_MARKETING_TOOLS_GROUPED_NEW.experimentName] != null
        val isNewBusiness = ExperimentUtils.isBusinessActiveDaysNotHigher(
            maxActiveDays = GROUP_NEW_MAX_DAYS,
            cacheResolver = cacheResolver,
            localizationHelperResolver = localizationHelperResolver,
        )

        // the new-group assignment is only requested for businesses that qualify for it
        if ((inNewExperiment || isNewBusiness) && externalToolsResolver.eppoGetAssignment(
                Experiments.EXPERIMENT_MARKETING_TOOLS_GROUPED_NEW
            ) == "variant_A"
        ) {
            // Only the exact string variant_A counts. Any other assignment falls through to the
            // old-group check.
            return true
        }

        // Because of short-circuiting, the old-group assignment is requested only when the
        // active-days check passes. A business that qualified for the new group but got another
        // variant can still enter here.
        return ExperimentUtils.isBusinessActiveDaysHigher(
            minActiveDays = GROUP_OLD_MIN_DAYS,
            cacheResolver = cacheResolver,
            localizationHelperResolver = localizationHelperResolver,
        ) && externalToolsResolver.eppoGetAssignment(
            Experiments.EXPERIMENT_MARKETING_TOOLS_GROUPED_OLD
        ) == "variant_A"
    }
}
