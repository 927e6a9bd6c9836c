/*
 * Supplies preview data for the QuameraPayAbout screen by returning one mocked view model supplier
 * built by the given factory.
 */
package net.quamera.business.activities.bookspay

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class QuameraPayAboutPreviewProvider : QuameraPreviewProvider<QuameraPayAboutViewModel>() {

    /**
     * The empty block leaves the mock unconfigured, and sequenceOf with one element yields exactly
     * one preview variant.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory<QuameraPayAboutViewModel>): Sequence<@Composable () -> QuameraPayAboutViewModel> =
        sequenceOf(factory.getMockedViewModelSupplier { })
}
