/*
 * Small Compose text helpers. One runs a composable block only on a non-empty string, two turn
 * simple tag-marked strings into styled AnnotatedStrings, and one measures a string's width in dp.
 */
package net.quamera.common.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp

@Composable
fun <R> String?.composableLetNotEmpty(block: @Composable String.() -> R?): R? {
    // Null and empty strings both give null without calling block; block itself may also return
    // null.
    return let {
        if (it != null && it.isNotEmpty()) block(it)
        else null
    }
}

fun String.parseBold(): AnnotatedString =
    getStyledAnnotatedString(this, SpanStyle(fontWeight = FontWeight.Bold), "<b>", "</b>")

fun String.changeSubstringTextColor(color: Color): AnnotatedString =
    getStyledAnnotatedString(this, SpanStyle(color = color), "<span>", "</span>")

// Parts between the delimiters alternate between plain and styled text
private fun getStyledAnnotatedString(string: String, style: SpanStyle, vararg delimiter: String): AnnotatedString {
    // <br> and <br/> are turned into newlines first, so they are never taken as delimiters.
    val stringWithNoHtmlNewLine = getStringWithNoHtmlNewLine(string)

    return buildAnnotatedString {
        var isApplyStyle = false

        // Opening and closing tags split the string alike, so the pieces alternate plain, styled,
        // plain: "a <b>b</b> c" gives "a ", "b" and " c", with only "b" bold. A string that starts
        // with a tag gives an empty first piece, so the styled parts still line up. A stray or
        // nested tag shifts the alternation.
        stringWithNoHtmlNewLine.split(*delimiter).forEach { splittedString ->
            if (isApplyStyle) {
                withStyle(style) {
                    append(splittedString)
                }
            } else {
                append(splittedString)
            }
            isApplyStyle = !isApplyStyle
        }
    }
}

private fun getStringWithNoHtmlNewLine(string: String): String = string
    .replace("<br>", "\n")
    .replace("<br/>", "\n")

@Composable
fun measureTextWidth(
    text: String,
    style: TextStyle,
): Dp {
    // The measurer is remembered, but measure runs on every recomposition, and the pixel width is
    // then converted with the current density.
    val textMeasurer = rememberTextMeasurer()
    val width = textMeasurer.measure(
        text = text,
        style = style,
    ).size.width
    return with(LocalDensity.current) {
        width.toDp()
    }
}
