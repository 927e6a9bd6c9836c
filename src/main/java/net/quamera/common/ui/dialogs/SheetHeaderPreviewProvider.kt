/*
 * Supplies Compose preview samples for the sheet header, one SheetHeaderParams per variant listed
 * below, which the preview tooling renders in turn. The samples share one long title string and
 * one Back variant, which later entries copy with different end content. Every listener is an
 * empty lambda, so clicks in a preview do nothing.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableContent

internal class SheetHeaderPreviewProvider : PreviewParameterProvider<SheetHeaderParams> {
    /**
     * Reused as title, and once as subtitle, across several samples.
     */
    val title = "Optional, but very long title"
    /**
     * Base for the three Back samples: the copies change only contentEnd, once with a label alone
     * and once with an empty click action.
     */
    val baseBackParams = SheetHeaderParams.Type.Back(
        title = title,
        onBackClick = {}
    )
    /**
     * Twelve samples, built eagerly as a list and then exposed as a Sequence in this order.
     */
    override val values: Sequence<SheetHeaderParams> = listOf(
        SheetHeaderParams(SheetHeaderParams.Type.Cancel(title = title, listener = {})),
        SheetHeaderParams(
            SheetHeaderParams.Type.CancelAndConfirm(
                title = "Save",
                wrapTitle = false,
                cancelListener = {},
                confirmListener = {}
            )
        ),
        SheetHeaderParams(
            SheetHeaderParams.Type.CancelAndConfirm(
                title = "Done",
                confirmLabel = "Clear",
                cancelListener = {},
                confirmListener = {}
            )
        ),
        SheetHeaderParams(
            SheetHeaderParams.Type.CancelAndConfirm(
                title = "Save",
                subtitle = title,
                cancelListener = {},
                confirmListener = {}
            )
        ),
        SheetHeaderParams(SheetHeaderParams.Type.Dismiss(title = title, listener = {})),
        SheetHeaderParams(baseBackParams),
        SheetHeaderParams(baseBackParams.copy(contentEnd = ClickableContent("Clear"))),
        SheetHeaderParams(
            baseBackParams.copy(
                contentEnd = ClickableContent(
                    "Clear",
                    {}
                )
            )
        ),
        SheetHeaderParams(SheetHeaderParams.Type.Done(title = title, listener = {})),
        SheetHeaderParams(SheetHeaderParams.Type.Done(buttonLabel = "Skip", listener = {})),
        SheetHeaderParams(SheetHeaderParams.Type.Close(listener = {})),
        SheetHeaderParams(SheetHeaderParams.Type.Empty),
    ).asSequence()
}
