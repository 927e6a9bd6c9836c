/*
 * Builds the preview set for the deposit-value splash screen. It holds one mocked view model
 * supplier whose localization resolver overrides short-date formatting. The view model is started
 * with the mocked current and suggested deposit values as its entry data.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import net.quamera.business.mvvm.base.mocks.payments.PromoteDepositValueSplashMocked
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.payments.PromoteDepositValueSplashViewModel

class PromoteDepositValueSplashPreviewProvider : QuameraPreviewProvider<PromoteDepositValueSplashViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<PromoteDepositValueSplashViewModel>,
    ): Sequence<@Composable () -> PromoteDepositValueSplashViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            localizationHelperResolver = object : MockLocalizationHelperResolver() {
                override fun formatShortDate(date: Date?): String {
                    // The fixed US locale and SHORT style give the same date text on any machine.
                    // A null date throws at the !! instead of being formatted.
                    return DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(date!!)
                }
            },
            viewModelInit = { start(PromoteDepositValueSplashViewModel.EntryDataObject(PromoteDepositValueSplashMocked.CURRENT_DEPOSIT_VALUE, PromoteDepositValueSplashMocked.SUGGESTED_DEPOSIT_VALUE)) }
        ),
    )
}
