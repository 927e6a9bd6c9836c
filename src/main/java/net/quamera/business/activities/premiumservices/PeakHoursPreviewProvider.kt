/*
 * Supplies two Compose preview states of the peak-hours screen, both built over the same mocked
 * week and with no service ids.
 */
package net.quamera.business.activities.premiumservices

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.premiumservices.PeakHoursPerDay
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.premiumservices.MockedPeakHoursHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.premiumservices.PeakHoursViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PeakHoursPreviewProvider : BasePreviewProvider<PeakHoursViewModel>() {

    /**
     * The first state selects the mocked week's first day, which throws if that list is empty; the
     * second selects a Tuesday built here with no service variants, so the screen is previewed
     * with an empty day.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PeakHoursViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PeakHoursViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = PeakHoursViewModel.EntryDataObject(
                selectedDay = MockedPeakHoursHelper.peakHoursPerDays.first(),
                peakHoursPerWeek = MockedPeakHoursHelper.peakHoursPerDays,
                servicesIds = emptyList(),
            )
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = PeakHoursViewModel.EntryDataObject(
                selectedDay = PeakHoursPerDay(
                    dayOfWeek = Day.TUESDAY,
                    serviceVariants = emptyList()
                ),
                peakHoursPerWeek = MockedPeakHoursHelper.peakHoursPerDays,
                servicesIds = emptyList(),
            )
        ),
    )
}
