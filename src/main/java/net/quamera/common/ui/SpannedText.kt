package net.quamera.common.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

private const val CLICKABLE_TAG = "clickable"
private val otherTags = Regex("</?(u|span|i)>")
private val markup = Regex("<b>(.*?)</b>|<a(?:\\s+href=\"([^\"]*)\")?>(.*?)</a>", RegexOption.DOT_MATCHES_ALL)

/**
 * Shows SpannedTextParams.text with its bold and clickable parts styled; "<br>" starts a new line.
 */
@Suppress("DEPRECATION")
@Composable
fun SpannedText(
    params: SpannedTextParams,
    modifier: Modifier = Modifier,
) {
    val baseStyle = params.textProperties.toStyle()
    val boldStyle = params.boldTextProperties?.toStyle()
    val clickableStyle = params.clickableTextProperties?.let { clickable ->
        clickable.textProperties.toStyle().let { if (clickable.underline) it.copy(textDecoration = TextDecoration.Underline) else it }
    }
    val text = remember(params.text, baseStyle, boldStyle, clickableStyle) {
        buildSpannedText(params.text, boldStyle, clickableStyle)
    }
    val style = baseStyle.merge(TextStyle(textAlign = params.textAlign))
    val onClick = params.clickableTextProperties?.onClick
    if (onClick == null) {
        Text(text = text, modifier = modifier, style = style)
    } else {
        ClickableText(text = text, modifier = modifier, style = style) { offset ->
            text.getStringAnnotations(CLICKABLE_TAG, offset, offset).firstOrNull()?.let { onClick(it.item) }
        }
    }
}

@Composable
private fun SpannedTextParams.TextProperties.toStyle(): TextStyle =
    textStyle().copy(color = color().takeIf { it != Color.Unspecified } ?: textStyle().color)

/**
 * Parts in <b> get boldStyle and parts in <a> get clickableStyle plus an annotation holding their
 * href, or their text when there is none; without a style a part is appended plain. Other tags
 * such as <u> are dropped.
 */
internal fun buildSpannedText(text: String, boldStyle: TextStyle?, clickableStyle: TextStyle?): AnnotatedString =
    buildAnnotatedString {
        val source = text.replace("<br>", "\n").replace("<br/>", "\n").replace(otherTags, "")
        var position = 0
        markup.findAll(source).forEach { match ->
            append(source.substring(position, match.range.first))
            val bold = match.groups[1]?.value
            val clickable = match.groups[3]?.value
            when {
                bold != null -> withStyle(boldStyle?.toSpanStyle() ?: SpanStyle()) { append(bold) }
                clickable != null -> {
                    pushStringAnnotation(CLICKABLE_TAG, match.groups[2]?.value ?: clickable)
                    withStyle(clickableStyle?.toSpanStyle() ?: SpanStyle()) { append(clickable) }
                    pop()
                }
            }
            position = match.range.last + 1
        }
        append(source.substring(position))
    }
