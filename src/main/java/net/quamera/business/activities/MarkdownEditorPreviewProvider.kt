/*
 * Supplies a single preview of the markdown editor dialog, built by the base factory with no entry
 * data given and an empty init block.
 */
package net.quamera.business.activities

import net.quamera.business.mvvm.MarkdownEditorDialogViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider

@Suppress("ComposeContentEmitterReturningValues")
internal class MarkdownEditorPreviewProvider: BasePreviewProvider<MarkdownEditorDialogViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            viewModelInit = { },
        ),
    )
}
