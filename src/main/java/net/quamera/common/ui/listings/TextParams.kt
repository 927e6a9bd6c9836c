/*
 * Models one line of listing text as either a plain string with a text style and colour, or
 * spanned text; TextFromParams draws each variant.
 */
package net.quamera.common.ui.listings

import net.quamera.common.ui.SpannedTextParams

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

sealed interface TextParams {
    data class Basic(
        val text: String,
        val style: QuameraTextStyle,
        val color: QuameraColor = QuameraColor.ContentPrimary,
    ) : TextParams

    /**
     * Text with bold and clickable parts, drawn by SpannedText.
     */
    data class Spanned(val params: SpannedTextParams) : TextParams

    /**
     * Empty, but its presence allows extension functions on TextParams.Companion.
     */
    companion object
}
