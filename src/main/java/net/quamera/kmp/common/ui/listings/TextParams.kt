/*
 * Describes one listing text line. Basic holds the text and a style, and its color defaults to
 * ContentPrimary.
 */
package net.quamera.kmp.common.ui.listings

import net.quamera.kmp.common.ui.utils.QuameraColor
import net.quamera.kmp.common.ui.utils.QuameraTextStyle

sealed interface TextParams {
    data class Basic(
        val text: String,
        val style: QuameraTextStyle,
        val color: QuameraColor = QuameraColor.ContentPrimary,
    ) : TextParams

    companion object
}
