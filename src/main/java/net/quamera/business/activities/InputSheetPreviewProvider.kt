/*
 * Supplies Compose previews for the input sheet: three mocked view model suppliers, all of URL
 * type, that differ only in whether the entry data carries a description or footer text. The base
 * provider's factory turns each entry data object into a supplier.
 */
package net.quamera.business.activities

import net.quamera.business.mvvm.InputSheetViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.InputSheetMocked

internal class InputSheetPreviewProvider : BasePreviewProvider<InputSheetViewModel>() {
    /**
     * The first supplier passes the entry data positionally and omits viewModelInit, while the
     * other two pass an empty init block.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            InputSheetMocked.getEntryDataObject(
                type = InputSheetViewModel.Type.Url
            )
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = InputSheetMocked.getEntryDataObject(
                type = InputSheetViewModel.Type.Url,
                withDescription = true,
            ),
            viewModelInit = { },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = InputSheetMocked.getEntryDataObject(
                type = InputSheetViewModel.Type.Url,
                withFooterText = true,
            ),
            viewModelInit = { },
        ),
    )
}
