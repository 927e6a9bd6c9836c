/*
 * One composable lambda that starts a MarkdownEditorDialogViewModel with the entry data from
 * MarkdownEditorDialogMocked.getEntryDataObject.
 */
package net.quamera.business.activities

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.MarkdownEditorDialogViewModel
import net.quamera.business.mvvm.base.mocks.MarkdownEditorDialogMocked

internal val markdownEditorDialogMockSupplier: @Composable MarkdownEditorDialogViewModel.() -> Unit = {
    start(MarkdownEditorDialogMocked.getEntryDataObject())
}
