/*
 * Gives previews of the calendar import screen. Each state fills a MockRequestsResolver through
 * CalendarImportMocked with a chosen status and optional error message, then hands that resolver
 * to the factory. The factory's supplier starts the view model with a default entry object.
 */
package net.quamera.business.activities.calendarimport

import androidx.compose.runtime.Composable

import net.quamera.business.lib.data.business.calendarimport.CalendarImportStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.calendarimport.CalendarImportMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.calendarimport.CalendarImportViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CalendarImportPreviewProvider : BasePreviewProvider<CalendarImportViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<CalendarImportViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> CalendarImportViewModel> {
        // Mocks the import requests with the given status and, optionally, a partial-import error message
        @Suppress("SameParameterValue")
        fun startViewModel(
            factory: CommonPreviewProvider<CalendarImportViewModel, Resolvers>.MockedViewModelSupplierFactory,
            status: CalendarImportStatus? = null,
            withErrorMessage: Boolean = false,
        ): @Composable () -> CalendarImportViewModel {
            // mockRequests runs inside apply, so the mocks are already set on this resolver when
            // getMockedViewModelSupplier receives it.
            val resolver = MockRequestsResolver().apply {
                CalendarImportMocked.mockRequests(
                    this,
                    status,
                    if (withErrorMessage) {
                        "Unfortunately, the import of events is not complete. Some events failed to import correctly."
                    } else {
                        // When withErrorMessage is false, mockRequests gets null in place of the
                        // message.
                        null
                    },
                )
            }
            // The returned composable lambda yields the mocked view model, started with
            // EntryDataObject() defaults.
            return factory.getMockedViewModelSupplier(
                requestsResolver = resolver,
                viewModelInit = { start(CalendarImportViewModel.EntryDataObject()) },
            )
        }

        // The first entry passes a null status and no message. Only the fourth sets
        // withErrorMessage, which pairs the message with SUCCESS.
        return sequenceOf(
            startViewModel(factory),
            startViewModel(factory, CalendarImportStatus.IN_PROGRESS),
            startViewModel(factory, CalendarImportStatus.SUCCESS),
            startViewModel(
                factory,
                CalendarImportStatus.SUCCESS,
                true,
            ),
            startViewModel(factory, CalendarImportStatus.FAILURE),
        )
    }
}
