package net.quamera.common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every style has a default, so copy() can override a single style and keep the rest. Heading and
 * Subheading use the same size/line-height pairs, as do Label and Paragraph, so changing one
 * tier's pair should change its twin. Line height runs 8 sp above the font size, for example
 * HeadingM at 24 on 32, narrowing to 11 on 12 at XS. Custom names encode size then line height:
 * CustomSemiBold_10_16 is 10 sp on 16 sp.
 */
data class QuameraTypography(

    // Heading
    val Heading8XL: TextStyle = headingTextStyle(60.sp, 68.sp),
    val Heading7XL: TextStyle = headingTextStyle(56.sp, 64.sp),
    val Heading6XL: TextStyle = headingTextStyle(52.sp, 60.sp),
    val Heading5XL: TextStyle = headingTextStyle(48.sp, 56.sp),
    val Heading4XL: TextStyle = headingTextStyle(44.sp, 52.sp),
    val Heading3XL: TextStyle = headingTextStyle(40.sp, 48.sp),
    val Heading2XL: TextStyle = headingTextStyle(36.sp, 44.sp),
    val HeadingXL: TextStyle = headingTextStyle(32.sp, 40.sp),
    val HeadingL: TextStyle = headingTextStyle(28.sp, 36.sp),
    val HeadingM: TextStyle = headingTextStyle(24.sp, 32.sp),
    val HeadingS: TextStyle = headingTextStyle(20.sp, 28.sp),
    val HeadingXS: TextStyle = headingTextStyle(18.sp, 24.sp),

    // Subheading
    val Subheading8XL: TextStyle = subHeadingTextStyle(60.sp, 68.sp),
    val Subheading7XL: TextStyle = subHeadingTextStyle(56.sp, 64.sp),
    val Subheading6XL: TextStyle = subHeadingTextStyle(52.sp, 60.sp),
    val Subheading5XL: TextStyle = subHeadingTextStyle(48.sp, 56.sp),
    val Subheading4XL: TextStyle = subHeadingTextStyle(44.sp, 52.sp),
    val Subheading3XL: TextStyle = subHeadingTextStyle(40.sp, 48.sp),
    val Subheading2XL: TextStyle = subHeadingTextStyle(36.sp, 44.sp),
    val SubheadingXL: TextStyle = subHeadingTextStyle(32.sp, 40.sp),
    val SubheadingL: TextStyle = subHeadingTextStyle(28.sp, 36.sp),
    val SubheadingM: TextStyle = subHeadingTextStyle(24.sp, 32.sp),
    val SubheadingS: TextStyle = subHeadingTextStyle(20.sp, 28.sp),
    val SubheadingXS: TextStyle = subHeadingTextStyle(18.sp, 24.sp),

    // Label
    val LabelXL: TextStyle = labelTextStyle(18.sp, 24.sp),
    val LabelL: TextStyle = labelTextStyle(16.sp, 24.sp),
    val LabelM: TextStyle = labelTextStyle(14.sp, 20.sp),
    val LabelS: TextStyle = labelTextStyle(12.sp, 16.sp),
    val LabelXS: TextStyle = labelTextStyle(11.sp, 12.sp),

    // Paragraph
    val ParagraphXL: TextStyle = paragraphTextStyle(18.sp, 24.sp),
    val ParagraphL: TextStyle = paragraphTextStyle(16.sp, 24.sp),
    val ParagraphM: TextStyle = paragraphTextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val ParagraphS: TextStyle = paragraphTextStyle(12.sp, 16.sp),
    val ParagraphXS: TextStyle = paragraphTextStyle(fontSize = 11.sp, lineHeight = 12.sp),

    // Custom
    val CustomBold_14_14: TextStyle = textStyle(14.sp, FontWeight.Bold, 14.sp),
    val CustomSemiBold_10_16: TextStyle = textStyle(10.sp, FontWeight.SemiBold, 16.sp),
)
