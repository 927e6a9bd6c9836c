/*
 * Supplies one mocked view model supplier for previewing the staffer deletion dialog. It passes a
 * staffer name and the prepared deletion error data as entry data.
 */
package net.quamera.business.activities.staffers

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.staffers.StafferDeleteWithServicesMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.staffers.StafferDeleteWithServicesDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StafferDeleteWithServicesDialogPreviewProvider : BasePreviewProvider<StafferDeleteWithServicesDialogViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<StafferDeleteWithServicesDialogViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> StafferDeleteWithServicesDialogViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = StafferDeleteWithServicesDialogViewModel.EntryDataObject(
                stafferName = "staffer_name",
                errorData = StafferDeleteWithServicesMocked.stafferDeletionErrorData,
            ),
        ),
    )
}
