/*
 * Builds two preview instances of PeakHoursDaysViewModel through the supplied factory. Each
 * instance pairs a freshly mocked requests resolver with an init block that starts the view model
 * from a default EntryDataObject. The two instances differ only in how the peak-hours request is
 * mocked.
 */
package net.quamera.business.activities.premiumservices

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.premiumservices.MockedPeakHoursHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.premiumservices.PeakHoursDaysViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PeakHoursDaysPreviewProvider :
    BasePreviewProvider<PeakHoursDaysViewModel>(
    ) {
    /**
     * Returns one composable supplier per preview case; both cases use identical viewModelInit
     * blocks, so any difference between them comes from the resolver.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PeakHoursDaysViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PeakHoursDaysViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = with(MockedPeakHoursHelper) {
                // with(MockedPeakHoursHelper) brings mockPeakHoursRequest into scope for the new
                // MockRequestsResolver, here using its default arguments.
                MockRequestsResolver().mockPeakHoursRequest()
            },
            viewModelInit = {
                start(PeakHoursDaysViewModel.EntryDataObject())
            }
        ),
        factory.getMockedViewModelSupplier(
            requestsResolver = with(MockedPeakHoursHelper) {
                // Same setup but passes forceNullPeakHours = true, covering the null peak-hours
                // case.
                MockRequestsResolver().mockPeakHoursRequest(
                    forceNullPeakHours = true
                )
            },
            viewModelInit = {
                start(PeakHoursDaysViewModel.EntryDataObject())
            }
        )
    )
}
