/*
 * Supplies one mocked LanguageViewModel as the preview source named by the supplier overload of
 * MainContent in LanguageActivity.
 */
package net.quamera.business.activities.personalsettings

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.personalsettings.LanguageViewModel

internal class SelectCountryPreviewProvider : BasePreviewProvider<LanguageViewModel>() {
    override fun provideValues(factory: MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier {
            LanguageViewModel()
        }
    )
}
