/*
 * Supplies Compose previews with a BookingSettingsViewModel that uses mocked requests.
 * provideValues registers the booking-settings mocks on a MockRequestsResolver, then asks the
 * factory for a view-model supplier that starts with a default EntryDataObject.
 */
package net.quamera.business.activities.bookingsettings

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.bookinsettings.BookingSettingsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.bookingsettings.BookingSettingsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BookingSettingsPreviewProvider : BasePreviewProvider<BookingSettingsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<BookingSettingsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> BookingSettingsViewModel> {
        // The mocks are registered in apply before the resolver reaches the factory, so the view
        // model's first requests already find them.
        val requestsMocks = MockRequestsResolver().apply {
            BookingSettingsMocked.mockRequests(this)
        }

        // Each entry in the sequence is one preview variant; at present there is one.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = requestsMocks,
                viewModelInit = { start(BookingSettingsViewModel.EntryDataObject()) }
            ),
        )
    }
}
