package net.quamera.common.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextAlign
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Text with markup: parts inside <b></b> use boldTextProperties and parts inside <a></a> (or
 * <a href="...">) use clickableTextProperties and can be tapped. Without the matching properties a part keeps
 * textProperties. An <img src=name> tag shows the drawable of that name when inlineContentProperties is set,
 * and nothing otherwise.
 */
data class SpannedTextParams(
    val text: String,
    val textProperties: TextProperties,
    val boldTextProperties: TextProperties? = null,
    val clickableTextProperties: ClickableTextProperties? = null,
    val textAlign: TextAlign = TextAlign.Start,
    val inlineContentProperties: InlineContentProperties? = null,
) {
    data class TextProperties(
        val color: QuameraColor,
        val textStyle: QuameraTextStyle,
    )

    /**
     * onClick gets the tapped part's href, or its text when the part has no href.
     */
    data class ClickableTextProperties(
        val textProperties: TextProperties,
        val underline: Boolean = false,
        val onClick: (String) -> Unit,
    )

    /**
     * size is in sp (width, height), so the images scale with the text.
     */
    data class InlineContentProperties(
        val size: Size,
        val verticalAlignment: PlaceholderVerticalAlign,
    )
}
