/*
 * Builds input sheet entry data from fixed text constants. The title, label, button text and type
 * are always set, while each flag switches its optional field between the matching constant and
 * null.
 */
package net.quamera.business.mvvm.base.mocks

import net.quamera.business.mvvm.InputSheetViewModel

object InputSheetMocked {

    const val TITLE = "Input title"
    const val LABEL = "Input label"
    const val DESCRIPTION = "Input description"
    const val BUTTON_TEXT = "Save"
    const val VALUE = "value"
    const val FOOTER_TEXT = "Footer text"

    fun getEntryDataObject(
        type: InputSheetViewModel.Type,
        withDescription: Boolean = false,
        withInitialValue: Boolean = false,
        withFooterText: Boolean = false,
    ) = InputSheetViewModel.EntryDataObject(
        title = TITLE,
        label = LABEL,
        description = if (withDescription) DESCRIPTION else null,
        buttonText = BUTTON_TEXT,
        initialValue = if (withInitialValue) VALUE else null,
        type = type,
        footerText = if (withFooterText) FOOTER_TEXT else null
    )
}
