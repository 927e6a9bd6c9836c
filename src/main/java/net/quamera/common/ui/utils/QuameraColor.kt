/*
 * Names each theme color as an enum constant and turns it into a Compose Color only when invoked
 * inside a composition. Every constant except the last two maps to the QuameraTheme.colors
 * property with the matching name, so the returned value follows whatever palette that object
 * supplies at call time. The last two do not read the theme: Unspecified yields Compose's "not
 * set" color, and Default is built from the material content color and alpha locals. A caller can
 * store or pass a QuameraColor as an ordinary value and resolve it later, but the call must happen
 * in composable code.
 */
package net.quamera.common.ui.utils

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Each constant is a key, not a color, and a Color exists only once invoke() runs. Adding a
 * constant also needs a matching branch in invoke(), or the code will not compile.
 */
enum class QuameraColor {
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
    BackgroundPrimary,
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
    BackgroundLilac,
    BackgroundViolet,
    BackgroundVioletDark,
    BackgroundNegativeLight,
    BackgroundWarningLight,
    BackgroundPositiveLight,
    BackgroundVioletLight,
    BackgroundSeaLight,
    BackgroundBlackOverlay,
    BackgroundBlackOverlayLight,
    BackgroundWhiteOverlay,
    BackgroundGraphite,
    BackgroundCalendarTimeMarkerGreen,
    BackgroundCalendarTimeMarkerYellow,
    BackgroundCalendarTimeMarkerRed,
    SystemBlack,
    BorderPrimary,
    BorderSecondary,
    BorderSea,
    BorderBlack,
    BorderWhite,
    BorderNegative,
    BorderWarning,
    BorderPositive,
    BorderViolet,
    PressedWhite,
    PressedBlack,
    PressedSea,
    PressedSeaLight,
    PressedGray,
    CalendarStrongGreen8,
    CalendarStrongBlue4,
    Transparent,
    GoogleGray,

    /**
     * Resolves to Color.Unspecified, the Compose value marking a color as not set, rather than to
     * any theme entry.
     */
    Unspecified,
    /**
     * Resolves from the ambient content color, so the same constant can give different colors
     * depending on where it is invoked. copy replaces that color's own alpha rather than
     * multiplying it: a content color at alpha 0.8 with a content alpha of 0.6 gives alpha 0.6,
     * not 0.48.
     */
    Default;

    /**
     * Must be composable because both the theme lookup and the Default branch read composition
     * state. No branch caches its result, so each call reads the current values again.
     */
    @Composable
    operator fun invoke(): Color {
        // This when is used as an expression returning Color and has no else branch, so the
        // compiler rejects it if any constant is left unmapped.
        return when (this) {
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
            BackgroundLilac -> QuameraTheme.colors.backgroundLilac
            BackgroundViolet -> QuameraTheme.colors.backgroundViolet
            BackgroundVioletDark -> QuameraTheme.colors.backgroundVioletDark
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
            CalendarStrongGreen8 -> QuameraTheme.colors.calendarStrongGreen8
            CalendarStrongBlue4 -> QuameraTheme.colors.calendarStrongBlue4
            Transparent -> QuameraTheme.colors.transparent
            GoogleGray -> QuameraTheme.colors.googleGray

            // Unspecified and Default are the only branches that do not forward to a
            // QuameraTheme.colors property.
            Unspecified -> Color.Unspecified
            // Current content color with the current content alpha applied
            Default -> LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        }
    }
}
