/*
 * Supplies two mocked SelectorViewModel states for previews, built from fixed sample values. The
 * first has a title, six choices and a button label. The second adds a hint and limits the
 * selector to four visible items.
 */
package net.quamera.business.activities

import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.common.ui.pickers.SelectorParams
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class SelectorPreviewProvider : BasePreviewProvider<SelectorViewModel>() {

    private val previewTitle = "Default Services Tax"
    private val previewHint = "hint"
    private val previewButtonText = "Ok"
    private val previewChoices = listOf(
        "Option 1",
        "Option 2",
        "Option 3",
        "Option 4",
        "Option 5",
        "Option 6",
    )

    override fun provideValues(
        factory: CommonPreviewProvider<SelectorViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            title = previewTitle
            // The trailing lambda is empty, so whatever SelectorParams invokes it for has no
            // effect in the preview.
            selectorParams = SelectorParams(
                previewChoices,
            ) {}
            buttonText = previewButtonText
        },
        factory.getMockedViewModelSupplier {
            title = previewTitle
            hint = previewHint
            selectorParams = SelectorParams(
                previewChoices,
                visibleItemCount = 4,
            ) {}
            buttonText = previewButtonText
        }
    )
}
