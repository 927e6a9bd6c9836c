/*
 * Supplies the mocked view model values that the preview of the contacts permission sheet is
 * rendered with.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.importinvite.AllowContactsPermissionSheetViewModel

internal class AllowContactsPermissionSheetPreviewProvider :
    QuameraPreviewProvider<AllowContactsPermissionSheetViewModel>() {
    /**
     * The sequence holds one supplier, so the preview renders exactly one variant; adding
     * suppliers here adds preview variants.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory<AllowContactsPermissionSheetViewModel>): Sequence<@Composable () -> AllowContactsPermissionSheetViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier()
        )
}
