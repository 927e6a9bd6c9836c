/*
 * Builds the Compose text styles for headings, subheadings, labels and paragraphs, all in one
 * Proxima Nova family. Each role function only fixes a font weight and forwards size and line
 * height to textStyle, which adds the shared font family, line-height placement and the
 * platform-specific platformTextStyle.
 */
package net.quamera.kmp.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.proximanova_bold
import lanlevik.lanlevik_ui.generated.resources.proximanova_regular
import lanlevik.lanlevik_ui.generated.resources.proximanova_semibold
import org.jetbrains.compose.resources.Font

@Composable
internal fun headingTextStyle(
    fontSize: TextUnit,
    lineHeight: TextUnit
) = textStyle(
    fontSize = fontSize,
    fontWeight = FontWeight.Bold,
    lineHeight = lineHeight,
)

@Composable
internal fun subHeadingTextStyle(
    fontSize: TextUnit,
    lineHeight: TextUnit
) = textStyle(
    fontSize = fontSize,
    fontWeight = FontWeight.Normal,
    lineHeight = lineHeight,
)

@Composable
internal fun labelTextStyle(
    fontSize: TextUnit,
    lineHeight: TextUnit
) = textStyle(
    fontSize = fontSize,
    fontWeight = FontWeight.SemiBold,
    lineHeight = lineHeight,
)

/**
 * Same weight as subHeadingTextStyle, so equal arguments give equal styles.
 */
@Composable
internal fun paragraphTextStyle(
    fontSize: TextUnit,
    lineHeight: TextUnit
) = textStyle(
    fontSize = fontSize,
    fontWeight = FontWeight.Normal,
    lineHeight = lineHeight,
)

@Composable
internal fun textStyle(
    fontSize: TextUnit,
    fontWeight: FontWeight,
    lineHeight: TextUnit
): TextStyle {
    // Each weight the role functions pass (Normal, SemiBold, Bold) maps to its own font file here.
    val fontFamily = FontFamily(
        Font(Res.font.proximanova_regular, weight = FontWeight.Normal),
        Font(Res.font.proximanova_semibold, weight = FontWeight.SemiBold),
        Font(Res.font.proximanova_bold, weight = FontWeight.Bold)
    )
    // Center splits the extra line height evenly above and below the glyphs, and Trim.None keeps
    // that space on the first and last lines too.
    val lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None
    )

    return TextStyle(
        fontFamily = fontFamily,
        platformStyle = platformTextStyle,
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
        lineHeightStyle = lineHeightStyle
    )
}
