/*
 * Builds preview data for the calendar settings view model as a sequence of two mocked suppliers,
 * each started with a new empty entry data object and differing only in cache resolver.
 */
package net.quamera.business.activities.calendar

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.calendar.CalendarSettingsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CalendarSettingsPreviewProvider : BasePreviewProvider<CalendarSettingsViewModel>() {
    /**
     * The first entry passes no cache resolver, so it takes whatever the factory defaults to.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CalendarSettingsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                viewModelInit = { start(CalendarSettingsViewModel.EntryDataObject()) }
            ),
            // Staff access level variant
            factory.getMockedViewModelSupplier(
                cacheResolver = MockCacheResolver().apply {
                    // Set inside apply, so the factory receives the mock with staff access already
                    // in place.
                    accessLevel = AccessLevel.STAFF
                },
                viewModelInit = { start(CalendarSettingsViewModel.EntryDataObject()) }
            )
        )
}
