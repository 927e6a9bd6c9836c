/*
 * Lists the typography tokens by name, so a component can take one as a parameter and turn it into
 * a TextStyle only when composed. Every entry except Unspecified reads the field of the same name
 * from QuameraTheme.typography. Unspecified falls back to LocalTextStyle, the style set by the
 * enclosing composition.
 */
package net.quamera.common.ui.utils

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import net.quamera.common.ui.theme.QuameraTheme

/**
 * This enum helps to use theme in a convenient way when building a custom component.
 * It allows to use [QuameraTextStyle] to provide style needed to the component parameter.
 *
 */
enum class QuameraTextStyle {
    /**
     * invoke matches entries by name with an exhaustive when, so entry order has no effect. A new
     * entry needs a matching branch, or the when stops compiling, and a new typography field needs
     * an entry here.
     */
    Heading3XL,
    Heading2XL,
    HeadingXL,
    HeadingL,
    HeadingM,
    HeadingS,
    HeadingXS,
    Subheading8XL,
    Subheading7XL,
    Subheading6XL,
    Subheading5XL,
    Subheading4XL,
    Subheading3XL,
    Subheading2XL,
    SubheadingXL,
    SubheadingL,
    SubheadingM,
    SubheadingS,
    SubheadingXS,
    LabelXL,
    LabelL,
    LabelM,
    LabelS,
    LabelXS,
    ParagraphXL,
    ParagraphL,
    ParagraphM,
    ParagraphS,
    ParagraphXS,
    CustomBold_14_14,
    /**
     * This lets a component inherit the surrounding text style instead of forcing a theme token.
     */
    Unspecified;

    /**
     * Resolved at call time from QuameraTheme.typography, so it must run inside composition, and
     * the result follows whatever typography the enclosing theme supplies.
     */
    @Composable
    operator fun invoke(): TextStyle =
        when (this) {
            Heading3XL -> QuameraTheme.typography.heading3XL
            Heading2XL -> QuameraTheme.typography.heading2XL
            HeadingXL -> QuameraTheme.typography.headingXL
            HeadingL -> QuameraTheme.typography.headingL
            HeadingM -> QuameraTheme.typography.headingM
            HeadingS -> QuameraTheme.typography.headingS
            HeadingXS -> QuameraTheme.typography.headingXS
            Subheading8XL -> QuameraTheme.typography.subheading8XL
            Subheading7XL -> QuameraTheme.typography.subheading7XL
            Subheading6XL -> QuameraTheme.typography.subheading6XL
            Subheading5XL -> QuameraTheme.typography.subheading5XL
            Subheading4XL -> QuameraTheme.typography.subheading4XL
            Subheading3XL -> QuameraTheme.typography.subheading3XL
            Subheading2XL -> QuameraTheme.typography.subheading2XL
            SubheadingXL -> QuameraTheme.typography.subheadingXL
            SubheadingL -> QuameraTheme.typography.subheadingL
            SubheadingM -> QuameraTheme.typography.subheadingM
            SubheadingS -> QuameraTheme.typography.subheadingS
            SubheadingXS -> QuameraTheme.typography.subheadingXS
            LabelXL -> QuameraTheme.typography.labelXL
            LabelL -> QuameraTheme.typography.labelL
            LabelM -> QuameraTheme.typography.labelM
            LabelS -> QuameraTheme.typography.labelS
            LabelXS -> QuameraTheme.typography.labelXS
            ParagraphXL -> QuameraTheme.typography.paragraphXL
            ParagraphL -> QuameraTheme.typography.paragraphL
            ParagraphM -> QuameraTheme.typography.paragraphM
            ParagraphS -> QuameraTheme.typography.paragraphS
            ParagraphXS -> QuameraTheme.typography.paragraphXS
            CustomBold_14_14 -> QuameraTheme.typography.customBold_14_14
            // LocalTextStyle is the material3 local, so the result is whatever an enclosing
            // material3 scope provides, or the library default.
            Unspecified -> LocalTextStyle.current
        }
}
