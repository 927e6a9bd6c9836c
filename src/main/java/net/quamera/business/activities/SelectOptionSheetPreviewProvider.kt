/*
 * Supplies preview data for the option sheet as mocked view models. provideValues asks the factory
 * for a composable supplier built from an entry object, and each element of the returned sequence
 * gives one preview.
 */
package net.quamera.business.activities

import androidx.compose.runtime.Composable
import net.quamera.business.R
import net.quamera.business.mvvm.SelectOptionSheetViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.CommonPreviewProvider

class SelectOptionSheetPreviewProvider: BasePreviewProvider<SelectOptionSheetViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<SelectOptionSheetViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> SelectOptionSheetViewModel> {
        // The sequence has one element, so there is one preview variant. Adding another
        // getMockedViewModelSupplier call to the sequence adds another variant.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = SelectOptionSheetViewModel.EntryDataObject(
                    options = listOf(
                        SelectOptionSheetViewModel.OptionItem(
                            id = "PHOTO",
                            text = "Take a photo of the menu",
                            iconParams = IconParams(
                                iconId = R.drawable.misc_photo,
                            )
                        ),
                        SelectOptionSheetViewModel.OptionItem(
                            id = "WEBSITE",
                            text = "Import from website",
                            iconParams = IconParams(
                                iconId = R.drawable.misc_web,
                            )
                        )
                    ),
                )
            )
        )
    }
}
