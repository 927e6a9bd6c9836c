/*
 * Builds every text style through one helper on a single font family, so styles differ only in
 * weight, size and line height. The four role helpers fix the weight: headings are bold, labels
 * semibold, and subheadings and paragraphs normal. Callers choose the sizes, so each helper call
 * creates a complete, independent TextStyle.
 */
package net.quamera.common.ui.theme

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import net.quamera.common.ui.R

/**
 * Only Normal, SemiBold and Bold have font files, and these are the only weights the helpers below
 * pass.
 */
private val proximaNova = FontFamily(
    Font(R.font.proximanova_regular, FontWeight.Normal),
    Font(R.font.proximanova_semibold, FontWeight.SemiBold),
    Font(R.font.proximanova_bold, FontWeight.Bold),
)

internal fun headingTextStyle(fontSize: TextUnit, lineHeight: TextUnit) =
    textStyle(fontSize, FontWeight.Bold, lineHeight)

internal fun subHeadingTextStyle(fontSize: TextUnit, lineHeight: TextUnit) =
    textStyle(fontSize, FontWeight.Normal, lineHeight)

internal fun labelTextStyle(fontSize: TextUnit, lineHeight: TextUnit) =
    textStyle(fontSize, FontWeight.SemiBold, lineHeight)

/**
 * Same weight as subHeadingTextStyle, so for equal sizes the two return identical styles.
 */
internal fun paragraphTextStyle(fontSize: TextUnit, lineHeight: TextUnit) =
    textStyle(fontSize, FontWeight.Normal, lineHeight)

/**
 * Android's extra font padding is dropped so lineHeight alone sets each line's height, and spare
 * line height is split evenly above and below every line.
 */
internal fun textStyle(fontSize: TextUnit, fontWeight: FontWeight, lineHeight: TextUnit) = TextStyle(
    fontFamily = proximaNova,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    fontSize = fontSize,
    fontWeight = fontWeight,
    lineHeight = lineHeight,
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None,
    ),
)
