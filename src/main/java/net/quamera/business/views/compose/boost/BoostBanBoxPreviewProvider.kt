/*
 * Supplies one preview input per BoostBanType, each a composable function that builds
 * BoostBanBoxParams from a fixed sample ban, a mock date formatter and real resources.
 */
package net.quamera.business.views.compose.boost

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.data.business.featuresstatus.BoostBan
import net.quamera.business.lib.data.business.featuresstatus.BoostBanType
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver

internal class BoostBanBoxPreviewProvider : PreviewParameterProvider<@Composable () -> BoostBanBoxParams?> {

    /**
     * The list of suppliers is built eagerly from BoostBanType.entries and then exposed as a
     * sequence, keeping enum order.
     */
    override val values: Sequence<@Composable () -> BoostBanBoxParams?> =
        BoostBanType.entries
            .map(::getBoostBanParamsSupplier)
            .asSequence()

    private fun getBoostBanParamsSupplier(boostBanType: BoostBanType): @Composable () -> BoostBanBoxParams? {
        // The work is deferred into a composable lambda because LocalContext.current can only be
        // read during composition, and RealResourcesResolver needs that context.
        return {
            val boostBan = BoostBan(
                boostBanType,
                "2024-10-24",
                "2025-10-24"
            )
            val localizationHelperResolver = MockLocalizationHelperResolver()
            val context = LocalContext.current
            val resourcesResolver = RealResourcesResolver(context)

            BoostBanBoxParams.create(
                boostBan = boostBan,
                localizationHelperResolver = localizationHelperResolver,
                resourcesResolver = resourcesResolver,
                onDescriptionTagClicked = {},
            )
        }
    }

}
