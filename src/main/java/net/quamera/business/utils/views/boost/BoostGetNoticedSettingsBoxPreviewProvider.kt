/*
 * Supplies the parameter sets for the settings box preview: one expanded box for each condition
 * combination the mock helper returns, then one collapsed box with all conditions met. Each set is
 * wrapped in a composable supplier, so its params are built only when the preview composes it.
 * Strings are resolved at that point, and every click handler is a no-op.
 */
package net.quamera.business.utils.views.boost

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.data.business.boost.BoostGetNoticedConditions
import net.quamera.business.mvvm.base.mocks.boost.MockedBoostGetNoticedConditionsHelper
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.common.ui.settings.SettingsBoxParams

internal class BoostGetNoticedSettingsBoxPreviewProvider : PreviewParameterProvider<@Composable () -> SettingsBoxParams> {

    /**
     * The preview list keeps this order: the expanded variants first and the single collapsed
     * variant last. If the helper returns no values, only the collapsed variant remains.
     */
    override val values: Sequence<@Composable () -> SettingsBoxParams> = buildList {
        MockedBoostGetNoticedConditionsHelper.getAllPossibleValues().forEach {
            add(createSupplier { resourcesResolver -> createParams(it, true, resourcesResolver) })
        }
        add(createSupplier { resourcesResolver -> createParams(MockedBoostGetNoticedConditionsHelper.getAllMet(), false, resourcesResolver) })
    }.asSequence()

    private fun createParams(
        conditions: BoostGetNoticedConditions,
        expanded: Boolean,
        resourcesResolver: ResourcesResolver
    ): SettingsBoxParams {
        return SettingsBoxParams.create(
            conditions = conditions,
            expanded = expanded,
            resourcesResolver = resourcesResolver,
            onCoverConditionClicked = {},
            onPortfolioConditionClicked = {},
            onReviewsConditionClicked = {},
            onShowHideTriggerClicked = {},
        )
    }

    // Resolves strings against the preview's context
    private fun createSupplier(call: @Composable (resourcesResolver: ResourcesResolver) -> SettingsBoxParams): @Composable () -> SettingsBoxParams = {
        val context = LocalContext.current
        val resourcesResolver = RealResourcesResolver(context)
        call(resourcesResolver)
    }

}
