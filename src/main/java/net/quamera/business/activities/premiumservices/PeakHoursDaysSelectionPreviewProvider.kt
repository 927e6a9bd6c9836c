/*
 * Supplies one Compose preview state of the peak-hours day-selection screen: a mocked view model
 * whose entry data holds the whole mocked week and, as the chosen day, that week's first entry, so
 * the mocked list must not be empty or first() throws.
 */
package net.quamera.business.activities.premiumservices

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.premiumservices.MockedPeakHoursHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.premiumservices.PeakHoursDaysSelectionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PeakHoursDaysSelectionPreviewProvider : BasePreviewProvider<PeakHoursDaysSelectionViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PeakHoursDaysSelectionViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PeakHoursDaysSelectionViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = PeakHoursDaysSelectionViewModel.EntryDataObject(
                peakHoursPerWeek = MockedPeakHoursHelper.peakHoursPerDays,
                peakHoursPerDay = MockedPeakHoursHelper.peakHoursPerDays.first(),
            )
        )
    )
}
