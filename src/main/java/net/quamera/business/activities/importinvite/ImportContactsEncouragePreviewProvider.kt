/*
 * Supplies a single preview variant for the encourage screen: a mocked supplier that wraps a newly
 * constructed ImportContactsEncourageViewModel, with no resolver arguments passed to the factory.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.importinvite.ImportContactsEncourageViewModel

class ImportContactsEncouragePreviewProvider
    : QuameraPreviewProvider<ImportContactsEncourageViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<ImportContactsEncourageViewModel>
    ): Sequence<@Composable () -> ImportContactsEncourageViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
            // The factory runs this lambda to obtain the view model it wraps for the preview.
            ImportContactsEncourageViewModel()
        }
    )
}
