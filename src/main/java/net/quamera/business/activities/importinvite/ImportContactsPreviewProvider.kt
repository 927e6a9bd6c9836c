/*
 * Supplies one preview variant for the import-contacts screen, in which the factory receives a
 * utilities resolver mocked with mockImportContacts and no request resolver.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.importinvite.ImportContactsMocked.mockImportContacts
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.importinvite.ImportContactsViewModel

class ImportContactsPreviewProvider : QuameraPreviewProvider<ImportContactsViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<ImportContactsViewModel>
    ): Sequence<@Composable () -> ImportContactsViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            utilsResolver = MockUtilsResolver().mockImportContacts()
        ) {
            ImportContactsViewModel()
        }
    )
}
