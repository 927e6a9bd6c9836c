package net.quamera.kmp.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every property is a getter with no backing field, so each read calls its helper again and
 * nothing is cached in this class.
 */
class QuameraTypography {

    // region Heading styles
    val Heading8XL: TextStyle
        @Composable
        get() = headingTextStyle(60.sp, 68.sp)

    val Heading7XL: TextStyle
        @Composable
        get() = headingTextStyle(56.sp, 64.sp)

    val Heading6XL: TextStyle
        @Composable
        get() = headingTextStyle(52.sp, 60.sp)

    val Heading5XL: TextStyle
        @Composable
        get() = headingTextStyle(48.sp, 56.sp)

    val Heading4XL: TextStyle
        @Composable
        get() = headingTextStyle(44.sp, 52.sp)

    val Heading3XL: TextStyle
        @Composable
        get() = headingTextStyle(40.sp, 48.sp)

    val Heading2XL: TextStyle
        @Composable
        get() = headingTextStyle(36.sp, 44.sp)

    val HeadingXL: TextStyle
        @Composable
        get() = headingTextStyle(32.sp, 40.sp)

    val HeadingL: TextStyle
        @Composable
        get() = headingTextStyle(28.sp, 36.sp)

    val HeadingM: TextStyle
        @Composable
        get() = headingTextStyle(24.sp, 32.sp)

    val HeadingS: TextStyle
        @Composable
        get() = headingTextStyle(20.sp, 28.sp)

    val HeadingXS: TextStyle
        /**
         * HeadingXS breaks that step: 18 sp text on a 24 sp line leaves 6 sp of leading.
         */
        @Composable
        get() = headingTextStyle(18.sp, 24.sp)
    // endregion

    // region Subheading styles
    val Subheading8XL: TextStyle
        /**
         * Subheadings reuse the heading size and line-height pairs exactly, so only the helper
         * sets the two families apart.
         */
        @Composable
        get() = subHeadingTextStyle(60.sp, 68.sp)

    val Subheading7XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(56.sp, 64.sp)

    val Subheading6XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(52.sp, 60.sp)

    val Subheading5XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(48.sp, 56.sp)

    val Subheading4XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(44.sp, 52.sp)

    val Subheading3XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(40.sp, 48.sp)

    val Subheading2XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(36.sp, 44.sp)

    val SubheadingXL: TextStyle
        @Composable
        get() = subHeadingTextStyle(32.sp, 40.sp)

    val SubheadingL: TextStyle
        @Composable
        get() = subHeadingTextStyle(28.sp, 36.sp)

    val SubheadingM: TextStyle
        @Composable
        get() = subHeadingTextStyle(24.sp, 32.sp)

    val SubheadingS: TextStyle
        @Composable
        get() = subHeadingTextStyle(20.sp, 28.sp)

    val SubheadingXS: TextStyle
        @Composable
        get() = subHeadingTextStyle(18.sp, 24.sp)
    // endregion

    // region Label styles
    val LabelXL: TextStyle
        @Composable
        get() = labelTextStyle(18.sp, 24.sp)

    val LabelL: TextStyle
        @Composable
        get() = labelTextStyle(16.sp, 24.sp)

    val LabelM: TextStyle
        @Composable
        get() = labelTextStyle(14.sp, 20.sp)

    val LabelS: TextStyle
        @Composable
        get() = labelTextStyle(12.sp, 16.sp)

    val LabelXS: TextStyle
        /**
         * 11 sp text on a 12 sp line leaves 1 sp of leading. ParagraphXS uses the same pair.
         */
        @Composable
        get() = labelTextStyle(11.sp, 12.sp)
    // endregion

    // region Paragraph styles
    val ParagraphXL: TextStyle
        @Composable
        get() = paragraphTextStyle(18.sp, 24.sp)

    val ParagraphL: TextStyle
        @Composable
        get() = paragraphTextStyle(16.sp, 24.sp)

    val ParagraphM: TextStyle
        @Composable
        get() = paragraphTextStyle(14.sp, 20.sp)

    val ParagraphS: TextStyle
        @Composable
        get() = paragraphTextStyle(12.sp, 16.sp)

    val ParagraphXS: TextStyle
        @Composable
        get() = paragraphTextStyle(11.sp, 12.sp)
    // endregion

    // region Custom styles
    val CustomBold_14_14: TextStyle
        /**
         * The name encodes weight, size and line height; keep it in step if a value changes. Here
         * 14/14 leaves no extra leading.
         */
        @Composable
        get() = textStyle(
            fontSize = 14.sp,
            weight = FontWeight.Bold,
            lineHeight = 14.sp,
        )

    val CustomSemiBold_10_16: TextStyle
        /**
         * 10 sp text on a 16 sp line leaves 6 sp of leading.
         */
        @Composable
        get() = textStyle(
            fontSize = 10.sp,
            weight = FontWeight.SemiBold,
            lineHeight = 16.sp,
        )
    // endregion
}
