/*
 * Defines a full set of named text styles as one immutable value, grouped into heading,
 * subheading, label, paragraph, callout and custom scales. Each style defaults to a helper called
 * with a font size and then a line height, so constructing it with no arguments yields the whole
 * set. Any single style can be replaced through a named constructor argument or copy(), which
 * leaves every other default in place.
 */
package net.quamera.common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Heading and subheading share the same twelve size and line-height pairs, stepping down by 4sp
 * from 60/68 to 20/28 and ending at 18/24. Label and paragraph share five pairs, from 18/24 down
 * to 11/12. calloutStrong is built from the same label helper and arguments as labelS, 12/16. Only
 * the custom entries pass a weight explicitly, as the middle argument of textStyle.
 */
data class QuameraTypography(

    // Heading
    val heading8XL: TextStyle = headingTextStyle(60.sp, 68.sp),
    val heading7XL: TextStyle = headingTextStyle(56.sp, 64.sp),
    val heading6XL: TextStyle = headingTextStyle(52.sp, 60.sp),
    val heading5XL: TextStyle = headingTextStyle(48.sp, 56.sp),
    val heading4XL: TextStyle = headingTextStyle(44.sp, 52.sp),
    val heading3XL: TextStyle = headingTextStyle(40.sp, 48.sp),
    val heading2XL: TextStyle = headingTextStyle(36.sp, 44.sp),
    val headingXL: TextStyle = headingTextStyle(32.sp, 40.sp),
    val headingL: TextStyle = headingTextStyle(28.sp, 36.sp),
    val headingM: TextStyle = headingTextStyle(24.sp, 32.sp),
    val headingS: TextStyle = headingTextStyle(20.sp, 28.sp),
    val headingXS: TextStyle = headingTextStyle(18.sp, 24.sp),

    // Subheading
    val subheading8XL: TextStyle = subHeadingTextStyle(60.sp, 68.sp),
    val subheading7XL: TextStyle = subHeadingTextStyle(56.sp, 64.sp),
    val subheading6XL: TextStyle = subHeadingTextStyle(52.sp, 60.sp),
    val subheading5XL: TextStyle = subHeadingTextStyle(48.sp, 56.sp),
    val subheading4XL: TextStyle = subHeadingTextStyle(44.sp, 52.sp),
    val subheading3XL: TextStyle = subHeadingTextStyle(40.sp, 48.sp),
    val subheading2XL: TextStyle = subHeadingTextStyle(36.sp, 44.sp),
    val subheadingXL: TextStyle = subHeadingTextStyle(32.sp, 40.sp),
    val subheadingL: TextStyle = subHeadingTextStyle(28.sp, 36.sp),
    val subheadingM: TextStyle = subHeadingTextStyle(24.sp, 32.sp),
    val subheadingS: TextStyle = subHeadingTextStyle(20.sp, 28.sp),
    val subheadingXS: TextStyle = subHeadingTextStyle(18.sp, 24.sp),

    // Label
    val labelXL: TextStyle = labelTextStyle(18.sp, 24.sp),
    val labelL: TextStyle = labelTextStyle(16.sp, 24.sp),
    val labelM: TextStyle = labelTextStyle(14.sp, 20.sp),
    val labelS: TextStyle = labelTextStyle(12.sp, 16.sp),
    val labelXS: TextStyle = labelTextStyle(11.sp, 12.sp),

    // Paragraph
    val paragraphXL: TextStyle = paragraphTextStyle(18.sp, 24.sp),
    val paragraphL: TextStyle = paragraphTextStyle(16.sp, 24.sp),
    val paragraphM: TextStyle = paragraphTextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val paragraphS: TextStyle = paragraphTextStyle(12.sp, 16.sp),
    val paragraphXS: TextStyle = paragraphTextStyle(fontSize = 11.sp, lineHeight = 12.sp),

    // Callout
    val calloutStrong: TextStyle = labelTextStyle(12.sp, 16.sp),

    // Custom
    val customBold_14_14: TextStyle = textStyle(14.sp, FontWeight.Bold, 14.sp),
    val customSemiBold_10_16: TextStyle = textStyle(10.sp, FontWeight.SemiBold, 16.sp),
)
