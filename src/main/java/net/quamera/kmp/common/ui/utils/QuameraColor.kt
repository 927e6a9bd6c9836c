/*
 * Defines named color tokens and resolves each one to a concrete Color only during composition.
 * Most tokens read a same-named property from QuameraTheme.colors, so the result follows the
 * palette active where the token is invoked. Unspecified and Default instead return Compose's
 * built-in values. A private preview shows every QuameraGradient entry side by side and needs no
 * edits when gradients are added.
 */
package net.quamera.kmp.common.ui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.kmp.common.ui.theme.QuameraTheme

/**
 * Theme-independent color token. It becomes an actual Color only when invoked inside composition,
 * so the same entry follows whatever palette QuameraTheme provides at the call site.
 */
enum class QuameraColor {

    // Content
    ContentPrimary,
    ContentSecondary,
    ContentTertiary,
    ContentSea,
    ContentWhite,
    ContentDisabled,
    ContentNegative,
    ContentWarning,
    ContentPositive,
    ContentViolet,
    ContentBlackOverlay,
    ContentWhiteOverlay,

    // Background
    BackgroundPrimary,
    /**
     * Entries are grouped by role: content, background, system, border, pressed and other. The
     * when in invoke lists them in the same order, but it matches by name, so reordering entries
     * here does not change the color any token yields.
     */
    BackgroundSecondary,
    BackgroundTertiary,
    BackgroundQuaternary,
    BackgroundSea,
    BackgroundBlack,
    BackgroundDisabled,
    BackgroundNegative,
    BackgroundWarning,
    BackgroundReviewLight,
    BackgroundPositive,
    BackgroundViolet,

    /**
     * The Light variants map one to one onto their own palette properties. BackgroundReviewLight
     * sits in the group above, yet it also maps to its own property.
     */
    BackgroundNegativeLight,
    BackgroundWarningLight,
    BackgroundPositiveLight,
    BackgroundVioletLight,
    BackgroundSeaLight,

    BackgroundBlackOverlay,
    BackgroundBlackOverlayLight,
    BackgroundWhiteOverlay,

    BackgroundGraphite,

    /**
     * These three calendar markers resolve like every other palette token, so they change with the
     * theme's palette too.
     */
    BackgroundCalendarTimeMarkerGreen,
    BackgroundCalendarTimeMarkerYellow,
    BackgroundCalendarTimeMarkerRed,

    // System
    SystemBlack,

    // Border
    BorderPrimary,
    BorderSecondary,
    BorderSea,
    BorderBlack,
    BorderWhite,
    BorderNegative,
    BorderWarning,
    BorderPositive,
    BorderViolet,

    // Pressed
    PressedWhite,
    PressedBlack,
    PressedSea,
    PressedSeaLight,
    PressedGray,

    // Other
    Transparent,
    GoogleGray,
    Unspecified,
    Default,
    /**
     * The semicolon is required because the enum body declares a member after its entries.
     */
    ;

    /**
     * Must be composable because both QuameraTheme.colors and LocalContentColor.current read
     * composition locals, so this cannot be called from non-composable code. The when has no else
     * branch, so a new entry without a matching branch fails to compile.
     */
    @Composable
    operator fun invoke(): Color =
        when (this) {
            // Palette branches follow one pattern: the entry name in lower camel case is the
            // palette property, as in BorderSea to borderSea. A new palette-backed entry needs
            // both a branch here and a matching property in the palette.
            ContentPrimary -> QuameraTheme.colors.contentPrimary
            ContentSecondary -> QuameraTheme.colors.contentSecondary
            ContentTertiary -> QuameraTheme.colors.contentTertiary
            ContentSea -> QuameraTheme.colors.contentSea
            ContentWhite -> QuameraTheme.colors.contentWhite
            ContentDisabled -> QuameraTheme.colors.contentDisabled
            ContentNegative -> QuameraTheme.colors.contentNegative
            ContentWarning -> QuameraTheme.colors.contentWarning
            ContentPositive -> QuameraTheme.colors.contentPositive
            ContentViolet -> QuameraTheme.colors.contentViolet
            ContentBlackOverlay -> QuameraTheme.colors.contentBlackOverlay
            ContentWhiteOverlay -> QuameraTheme.colors.contentWhiteOverlay

            BackgroundPrimary -> QuameraTheme.colors.backgroundPrimary
            BackgroundSecondary -> QuameraTheme.colors.backgroundSecondary
            BackgroundTertiary -> QuameraTheme.colors.backgroundTertiary
            BackgroundQuaternary -> QuameraTheme.colors.backgroundQuaternary
            BackgroundSea -> QuameraTheme.colors.backgroundSea
            BackgroundBlack -> QuameraTheme.colors.backgroundBlack
            BackgroundDisabled -> QuameraTheme.colors.backgroundDisabled
            BackgroundNegative -> QuameraTheme.colors.backgroundNegative
            BackgroundWarning -> QuameraTheme.colors.backgroundWarning
            BackgroundReviewLight -> QuameraTheme.colors.backgroundReviewLight
            BackgroundPositive -> QuameraTheme.colors.backgroundPositive
            BackgroundViolet -> QuameraTheme.colors.backgroundViolet

            BackgroundNegativeLight -> QuameraTheme.colors.backgroundNegativeLight
            BackgroundWarningLight -> QuameraTheme.colors.backgroundWarningLight
            BackgroundPositiveLight -> QuameraTheme.colors.backgroundPositiveLight
            BackgroundVioletLight -> QuameraTheme.colors.backgroundVioletLight
            BackgroundSeaLight -> QuameraTheme.colors.backgroundSeaLight

            BackgroundBlackOverlay -> QuameraTheme.colors.backgroundBlackOverlay
            BackgroundBlackOverlayLight -> QuameraTheme.colors.backgroundBlackOverlayLight
            BackgroundWhiteOverlay -> QuameraTheme.colors.backgroundWhiteOverlay

            BackgroundGraphite -> QuameraTheme.colors.backgroundGraphite

            BackgroundCalendarTimeMarkerGreen -> QuameraTheme.colors.backgroundCalendarTimeMarkerGreen
            BackgroundCalendarTimeMarkerYellow -> QuameraTheme.colors.backgroundCalendarTimeMarkerYellow
            BackgroundCalendarTimeMarkerRed -> QuameraTheme.colors.backgroundCalendarTimeMarkerRed

            SystemBlack -> QuameraTheme.colors.systemBlack

            BorderPrimary -> QuameraTheme.colors.borderPrimary
            BorderSecondary -> QuameraTheme.colors.borderSecondary
            BorderSea -> QuameraTheme.colors.borderSea
            BorderBlack -> QuameraTheme.colors.borderBlack
            BorderWhite -> QuameraTheme.colors.borderWhite
            BorderNegative -> QuameraTheme.colors.borderNegative
            BorderWarning -> QuameraTheme.colors.borderWarning
            BorderPositive -> QuameraTheme.colors.borderPositive
            BorderViolet -> QuameraTheme.colors.borderViolet

            PressedWhite -> QuameraTheme.colors.pressedWhite
            PressedBlack -> QuameraTheme.colors.pressedBlack
            PressedSea -> QuameraTheme.colors.pressedSea
            PressedSeaLight -> QuameraTheme.colors.pressedSeaLight
            PressedGray -> QuameraTheme.colors.pressedGray

            Transparent -> QuameraTheme.colors.transparent
            GoogleGray -> QuameraTheme.colors.googleGray
            // This branch does not read the palette, so Unspecified yields the same value under
            // every theme.
            Unspecified -> Color.Unspecified
            // This branch does not read the palette either. It returns the content color provided
            // by the nearest enclosing composition, so the same token can differ between two call
            // sites that share one palette.
            Default -> LocalContentColor.current
        }
}


/**
 * The preview is private, so only preview tooling renders it and no other file can call it.
 */
@Preview
@Composable
private fun GradientPreview() {
    // Outer padding and spacing are both 16dp. With three gradients the row is 3×80 + 2×16 + 2×16
    // = 304dp wide. The squares are top-aligned, which matters only if the boxes are later given
    // different heights.
    Row(
        modifier =
            Modifier
                .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Iterates over all entries, so every gradient added to QuameraGradient appears here as an
        // 80dp square, side by side in one row, with no change to this preview.
        QuameraGradient.entries.forEach { gradient ->
            Box(
                modifier =
                    Modifier
                        .size(80.dp)
                        .background(gradient())
            )
        }
    }
}
