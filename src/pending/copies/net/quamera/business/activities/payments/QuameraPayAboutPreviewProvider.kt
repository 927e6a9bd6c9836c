/*
 * Supplies one preview entry for the pay-about screen. Unlike a viewModelInit setup, this entry
 * starts the view model inside the mainContent hook, passing a new EntryDataObject.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.payments.QuameraPayAboutViewModel

class QuameraPayAboutPreviewProvider : QuameraPreviewProvider<QuameraPayAboutViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<QuameraPayAboutViewModel>,
    ): Sequence<@Composable () -> QuameraPayAboutViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            mainContent = { viewModel -> viewModel.start(QuameraPayAboutViewModel.EntryDataObject()) }
        ),
    )
}
