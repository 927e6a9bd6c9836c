/*
 * Supplies three preview states of the tap-to-pay intro splash view model, each built through the
 * given factory and started with a different entry point: Checkout as MANAGER, Calendar as
 * RECEPTION, and Profile with no access level passed.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayIntroSplashViewModel

internal class StripeTapToPayIntroSplashPreviewProvider : QuameraPreviewProvider<StripeTapToPayIntroSplashViewModel>() {

    override fun provideValues(factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<StripeTapToPayIntroSplashViewModel>): Sequence<@Composable () -> StripeTapToPayIntroSplashViewModel> {
        return sequenceOf(
            getMockedViewModel(AccessLevel.MANAGER, factory) {
                it.start(StripeTapToPayIntroSplashViewModel.EntryDataObject.Checkout)
            },
            getMockedViewModel(AccessLevel.RECEPTION, factory) {
                it.start(StripeTapToPayIntroSplashViewModel.EntryDataObject.Calendar)
            },
            getMockedViewModel(factory = factory) {
                it.start(StripeTapToPayIntroSplashViewModel.EntryDataObject.Profile)
            },
        )
    }
}
