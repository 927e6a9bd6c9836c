/*
 * Supplies the app's named text styles as read-only properties: heading, subheading, label and
 * paragraph scales plus two custom styles. Every property has a composable getter, so it can only
 * be read inside a composition and builds its TextStyle anew from a helper on each read. No field
 * holds a style. Each style comes from a pair of sp values, and the second is never smaller than
 * the first.
 */
package net.quamera.kmp.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds no state, so any instance yields the same styles for the same composition.
 */
class QuameraTypography {

    // region Heading styles
    val heading8XL: TextStyle
        /**
         * Each heading getter passes two sp values to headingTextStyle. Both values fall by 4 sp
         * per tier, from 60/68 down to 20/28, and headingXS then ends the scale at 18/24.
         */
        @Composable
        get() = headingTextStyle(60.sp, 68.sp)

    val heading7XL: TextStyle
        @Composable
        get() = headingTextStyle(56.sp, 64.sp)

    val heading6XL: TextStyle
        @Composable
        get() = headingTextStyle(52.sp, 60.sp)

    val heading5XL: TextStyle
        @Composable
        get() = headingTextStyle(48.sp, 56.sp)

    val heading4XL: TextStyle
        @Composable
        get() = headingTextStyle(44.sp, 52.sp)

    val heading3XL: TextStyle
        @Composable
        get() = headingTextStyle(40.sp, 48.sp)

    val heading2XL: TextStyle
        @Composable
        get() = headingTextStyle(36.sp, 44.sp)

    val headingXL: TextStyle
        @Composable
        get() = headingTextStyle(32.sp, 40.sp)

    val headingL: TextStyle
        @Composable
        get() = headingTextStyle(28.sp, 36.sp)

    val headingM: TextStyle
        @Composable
        get() = headingTextStyle(24.sp, 32.sp)

    val headingS: TextStyle
        @Composable
        get() = headingTextStyle(20.sp, 28.sp)

    val headingXS: TextStyle
        @Composable
        get() = headingTextStyle(18.sp, 24.sp)
    // endregion

    // region Subheading styles
    val subheading8XL: TextStyle
        /**
         * Subheadings reuse the heading pairs tier for tier, so a heading and subheading of the
         * same tier differ only in what subHeadingTextStyle does with the values.
         */
        @Composable
        get() = subHeadingTextStyle(60.sp, 68.sp)

    val subheading7XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(56.sp, 64.sp)

    val subheading6XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(52.sp, 60.sp)

    val subheading5XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(48.sp, 56.sp)

    val subheading4XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(44.sp, 52.sp)

    val subheading3XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(40.sp, 48.sp)

    val subheading2XL: TextStyle
        @Composable
        get() = subHeadingTextStyle(36.sp, 44.sp)

    val subheadingXL: TextStyle
        @Composable
        get() = subHeadingTextStyle(32.sp, 40.sp)

    val subheadingL: TextStyle
        @Composable
        get() = subHeadingTextStyle(28.sp, 36.sp)

    val subheadingM: TextStyle
        @Composable
        get() = subHeadingTextStyle(24.sp, 32.sp)

    val subheadingS: TextStyle
        @Composable
        get() = subHeadingTextStyle(20.sp, 28.sp)

    val subheadingXS: TextStyle
        @Composable
        get() = subHeadingTextStyle(18.sp, 24.sp)
    // endregion

    // region Label styles
    val labelXL: TextStyle
        /**
         * The label pairs match the paragraph pairs. From labelS to labelXS the first value drops
         * by only 1 sp while the second drops by 4 sp, from 16 to 12.
         */
        @Composable
        get() = labelTextStyle(18.sp, 24.sp)

    val labelL: TextStyle
        @Composable
        get() = labelTextStyle(16.sp, 24.sp)

    val labelM: TextStyle
        @Composable
        get() = labelTextStyle(14.sp, 20.sp)

    val labelS: TextStyle
        @Composable
        get() = labelTextStyle(12.sp, 16.sp)

    val labelXS: TextStyle
        @Composable
        get() = labelTextStyle(11.sp, 12.sp)
    // endregion

    // region Paragraph styles
    val paragraphXL: TextStyle
        /**
         * paragraphXL uses the same 18/24 pair as headingXS but passes it through
         * paragraphTextStyle.
         */
        @Composable
        get() = paragraphTextStyle(18.sp, 24.sp)

    val paragraphL: TextStyle
        @Composable
        get() = paragraphTextStyle(16.sp, 24.sp)

    val paragraphM: TextStyle
        @Composable
        get() = paragraphTextStyle(14.sp, 20.sp)

    val paragraphS: TextStyle
        @Composable
        get() = paragraphTextStyle(12.sp, 16.sp)

    val paragraphXS: TextStyle
        @Composable
        get() = paragraphTextStyle(11.sp, 12.sp)
    // endregion

    // region Custom styles
    val customBold_14_14: TextStyle
        /**
         * Custom styles call textStyle directly with a named size, weight and line height,
         * bypassing the scale helpers. The name gives size then line height, so this is 14 sp bold
         * text on a 14 sp line.
         */
        @Composable
        get() = textStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 14.sp,
        )

    /**
     * Here the 16 sp line height is 6 sp taller than the 10 sp text.
     */
    val customSemiBold_10_16: TextStyle
        @Composable
        get() = textStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 16.sp,
        )
    // endregion
}
