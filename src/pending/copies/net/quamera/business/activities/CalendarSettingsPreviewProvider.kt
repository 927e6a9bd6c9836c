/*
 * Gives Compose previews one mocked CalendarSettingsViewModel, built by the factory's mock
 * supplier, which passes its argument to the view model's constructor.
 */
package net.quamera.business.activities

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.settings.CalendarSettingsViewModel

internal class CalendarSettingsPreviewProvider : QuameraPreviewProvider<CalendarSettingsViewModel>() {
    override fun provideValues(factory: MockedViewModelSupplierFactory<CalendarSettingsViewModel>): Sequence<@Composable () -> CalendarSettingsViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier { CalendarSettingsViewModel(it) }
        )
    }
}
