/*
 * Builds canned EntryDataObject inputs for the blast template detail edit view model: one filled
 * from the public constants with optional missing fields, and one for the write-your-own-message
 * case.
 */
package net.quamera.business.mvvm.base.mocks.blast

import net.quamera.business.mvvm.blast.BlastTemplateDetailsEditViewModel

object BlastTemplateDetailsEditMocked {

    const val TEMPLATE_TITLE = "Template title"
    const val TEMPLATE_BODY_SHORT = "Template body short"
    const val TEMPLATE_BODY = "Template body"
    const val TEMPLATE_HEADER = "Template header"

    /**
     * Private, unlike the other constants, because only the own-message entry uses it.
     */
    private const val OWN_HEADER = "Write your own message"

    /**
     * Flags null out the default title and body, but bodyShortEmpty gives "" rather than null;
     * header always gets TEMPLATE_HEADER, not TEMPLATE_TITLE.
     */
    fun getEntryDataObject(
        titleNull: Boolean = false,
        bodyNull: Boolean = false,
        bodyShortEmpty: Boolean = false
    ) = BlastTemplateDetailsEditViewModel.EntryDataObject(
        header = TEMPLATE_HEADER,
        bodyShort = TEMPLATE_BODY_SHORT.takeIf { !bodyShortEmpty } ?: "",
        title = TEMPLATE_TITLE.takeIf { !titleNull },
        body = TEMPLATE_BODY.takeIf { !bodyNull }
    )

    /**
     * Passes only header, so every other field takes the constructor's defaults.
     */
    fun getEntryDataObjectForOwnMessage() = BlastTemplateDetailsEditViewModel.EntryDataObject(
        header = OWN_HEADER
    )
}
