/*
 * Builds markdown editor entry data with a fixed header and hint. Only the text varies, and it
 * defaults to null.
 */
package net.quamera.business.mvvm.base.mocks

import net.quamera.business.mvvm.MarkdownEditorDialogViewModel

object MarkdownEditorDialogMocked {

    const val HEADER = "Header"
    const val HINT = "Hint"
    const val TEXT = "Text"
    const val TEXT_CHANGED = "Text changed"

    fun getEntryDataObject(
        text: String? = null,
    ) = MarkdownEditorDialogViewModel.EntryDataObject(
        header = HEADER,
        hint = HINT,
        text = text
    )
}
