/*
 * Supplies preview data for the splash dialog as a sequence with one mocked view model supplier.
 * Its configuration block is empty, so the mock keeps its default behaviour.
 */
package net.quamera.business.activities.dialogs

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.stripe.TryBCRSplashDialogViewModel

class TryBCRSplashDialogPreviewProvider : QuameraPreviewProvider<TryBCRSplashDialogViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory<TryBCRSplashDialogViewModel>) =
        sequenceOf(
            factory.getMockedViewModelSupplier {
            }
        )
}
