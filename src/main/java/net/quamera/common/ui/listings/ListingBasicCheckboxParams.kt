package net.quamera.common.ui.listings

import net.quamera.common.ui.controls.BasicCheckboxParams
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * A row with a checkbox at the start, one or two lines of text and an optional arrow at the end.
 */
data class ListingBasicCheckboxParams(
    val line1: TextParams,
    val checkBoxParams: BasicCheckboxParams,
    val line2: TextParams? = null,
    val arrowVisible: Boolean = false,
    val onArrowClicked: (() -> Unit)? = null,
    val verticalAlign: ListingBasicParams.VerticalAlign = ListingBasicParams.VerticalAlign.Center,
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
    val bottomLineVisible: Boolean = true,
    val onClick: (() -> Unit)? = null,
) {
    companion object {
        /** Plain lines: the first as a label, the second as a paragraph. */
        fun createBasic(
            line1: String,
            checkBoxParams: BasicCheckboxParams,
            line2: String? = null,
            arrowVisible: Boolean = false,
            onArrowClicked: (() -> Unit)? = null,
            onClick: (() -> Unit)? = null,
        ) = ListingBasicCheckboxParams(
            line1 = TextParams.Basic(line1, QuameraTextStyle.LabelL),
            checkBoxParams = checkBoxParams,
            line2 = line2?.let { TextParams.Basic(it, QuameraTextStyle.ParagraphM) },
            arrowVisible = arrowVisible,
            onArrowClicked = onArrowClicked,
            onClick = onClick,
        )
    }
}
