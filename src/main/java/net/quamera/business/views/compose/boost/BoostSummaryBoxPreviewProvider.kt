/*
 * Supplies the six Compose preview cases for the boost summary box, in the order listed. Each case
 * is a composable supplier. It builds a RealResourcesResolver from the current context, then gets
 * params from BoostSummaryBoxParams.create using a mocked dashboard response, a feature status, a
 * ban flag and a MockCacheResolver.
 */
package net.quamera.business.views.compose.boost

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.connection.response.business.boost.BoostDashboardResponse
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.mocks.boost.MockedBoostDashboardResponseHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * The parameter type is a composable function rather than the params themselves. The preview can
 * therefore create each params object inside composition, where the context is available.
 */
internal class BoostSummaryBoxPreviewProvider : PreviewParameterProvider<@Composable () -> BoostSummaryBoxParams> {

    /**
     * Cases go from a sparse dashboard (revenue, clients, appointments, current month revenue and
     * reviews nulled) to the full mock, then vary only the feature status.
     */
    override val values: Sequence<@Composable () -> BoostSummaryBoxParams> = listOf(
        createSupplier { resourcesResolver ->
            val dashboardResponse = MockedBoostDashboardResponseHelper.get(
                revenue = null,
                clientsCount = null,
                appointmentsCount = null,
                currentMonthRevenue = null,
                reviewsCount = null,
            )
            // This is the sparse case, with ACTIVE status and banApplied left at its default of
            // false.
            createParams(
                FeatureStatus.ACTIVE,
                dashboardResponse,
                resourcesResolver = resourcesResolver,
                cacheResolver = MockCacheResolver(),
            )
        },
        createSupplier { resourcesResolver ->
            val dashboardResponse = MockedBoostDashboardResponseHelper.get(
                appointmentsCount = null,
                currentMonthRevenue = null,
            )
            // Only appointmentsCount and currentMonthRevenue are nulled here. The other dashboard
            // fields keep their mock values.
            createParams(
                FeatureStatus.ACTIVE,
                dashboardResponse,
                resourcesResolver = resourcesResolver,
                cacheResolver = MockCacheResolver(),
            )
        },
        createSupplier { resourcesResolver ->
            val dashboardResponse = MockedBoostDashboardResponseHelper.get(
                reviewsRank = null,
            )
            // Only reviewsRank is nulled, so the reviews rank field can be previewed while it is
            // missing.
            createParams(
                FeatureStatus.ACTIVE,
                dashboardResponse,
                resourcesResolver = resourcesResolver,
                cacheResolver = MockCacheResolver(),
            )
        },
        createSupplier { resourcesResolver ->
            val dashboardResponse = MockedBoostDashboardResponseHelper.get()
            // This is the full mock with ACTIVE status. It is the baseline for the two status-only
            // variations that follow.
            createParams(
                FeatureStatus.ACTIVE,
                dashboardResponse,
                resourcesResolver = resourcesResolver,
                cacheResolver = MockCacheResolver(),
            )
        },
        createSupplier { resourcesResolver ->
            val dashboardResponse = MockedBoostDashboardResponseHelper.get()
            // This case uses the same full mock as the one before, but with DEACTIVATED status.
            createParams(
                FeatureStatus.DEACTIVATED,
                dashboardResponse,
                resourcesResolver = resourcesResolver,
                cacheResolver = MockCacheResolver(),
            )
        },
        createSupplier { resourcesResolver ->
            val dashboardResponse = MockedBoostDashboardResponseHelper.get()
            // This is the only case that sets banApplied to true. The positional arguments fill
            // banApplied, resourcesResolver and cacheResolver in declaration order.
            createParams(FeatureStatus.NOT_ELIGIBLE, dashboardResponse, true, resourcesResolver, MockCacheResolver())
        },
    ).asSequence()

    /**
     * Because banApplied defaults to false, the named-argument calls above can skip it. The
     * trailing {} hands create an empty lambda, so anything create triggers through it does
     * nothing in previews.
     */
    private fun createParams(
        status: FeatureStatus,
        dashboardResponse: BoostDashboardResponse,
        banApplied: Boolean = false,
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver,
    ) = BoostSummaryBoxParams.create(status, dashboardResponse, banApplied, resourcesResolver, cacheResolver) {}

    /**
     * The caller's block receives the resolver and returns params. This wrapper turns it into the
     * no-argument composable form that values requires.
     */
    private fun createSupplier(call: @Composable (ResourcesResolver) -> BoostSummaryBoxParams): @Composable () -> BoostSummaryBoxParams {
        val result = @Composable {
            // LocalContext.current can only be read during composition, so the resolver is built
            // when the preview composes, not when values is built.
            val context = LocalContext.current
            val resourcesResolver = RealResourcesResolver(context)
            // The params returned by the caller's block become the value of the wrapping lambda.
            val boostSummaryBoxParams = call(resourcesResolver)
            boostSummaryBoxParams
        }
        return result
    }

}
