/*
 * Supplies two preview variants of the loader sheet that differ only in the mocked request result:
 * one non-empty list and one empty list, so both outcomes can be rendered.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.importinvite.ImportContactsLoaderSheetMocked.mockImportContactsLoaderSheet
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.importinvite.ImportContactsLoaderSheetViewModel

class ImportContactsLoaderSheetPreviewProvider
    : QuameraPreviewProvider<ImportContactsLoaderSheetViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<ImportContactsLoaderSheetViewModel>
    ): Sequence<@Composable () -> ImportContactsLoaderSheetViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().mockImportContactsLoaderSheet(
                listOf(123)
            )
        ) {
            ImportContactsLoaderSheetViewModel()
        },
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().mockImportContactsLoaderSheet(
                emptyList()
            )
        ) {
            ImportContactsLoaderSheetViewModel()
        }
    )
}
