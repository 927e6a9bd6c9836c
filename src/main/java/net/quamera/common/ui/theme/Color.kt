/*
 * Holds the raw palette as colour constants and maps it onto named roles in QuameraColors. Private
 * tones can only be read inside this file, mainly as role defaults, while internal ones are open
 * to the rest of the module. QuameraColors is an immutable data class in which every role has a
 * default, so QuameraColors() is the complete palette and copy can swap single roles.
 * LocalQuameraColors in the theme falls back to that default instance.
 */
package net.quamera.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the value as 0xAARRGGBB, so the leading FF byte makes the colour fully opaque.
 */
internal val White: Color = Color(0xFFFFFFFF)

/**
 * Alpha 0x80 is 128 of 255, about 50 percent, over white's RGB.
 */
internal val WhiteOpacity50: Color = Color(0x80FFFFFF)

/**
 * Black here has RGB 0x151618 rather than 0x000000; roles that need pure black use SystemBlack
 * instead.
 */
internal val Black: Color = Color(0xFF151618)

/**
 * Same RGB as Black with alpha 0xE6, which is 230 of 255, about 90 percent.
 */
internal val BlackOpacity90: Color = Color(0xE6151618)

/**
 * Same RGB as Black at alpha 0x80, roughly half opacity; it backs both contentBlackOverlay and
 * backgroundBlackOverlayLight.
 */
internal val BlackOpacity50: Color = Color(0x80151618)

internal val SystemBlack: Color = Color(0xFF000000)

/**
 * Alpha 0 draws nothing, whatever the RGB part holds.
 */
internal val Transparent: Color = Color(0x00FFFFFF)

internal val GoogleGray: Color = Color(0xFFDADCE0)

internal val Facebook: Color = Color(0xFF1877F2)

/**
 * Private tones such as this one are reachable only from this file, here through the pressedBlack
 * default, so other module code gets them only through QuameraColors.
 */
private val Gray900: Color = Color(0xFF141414)

internal val Gray800: Color = Color(0xFF363636)

private val Gray700: Color = Color(0xFF525252)

internal val Gray600: Color = Color(0xFF737373)

private val Gray500: Color = Color(0xFF898989)

internal val Gray400: Color = Color(0xFFAFAFAF)

internal val Gray300: Color = Color(0xFFD5D5D5)

internal val Gray200: Color = Color(0xFFE6E6E6)

internal val Gray100: Color = Color(0xFFF0F0F0)

internal val Gray50: Color = Color(0xFFF5F5F5)

/**
 * Within each numbered scale, a higher number is a darker tone: compare Gray25 at 0xFAFAFA with
 * Gray900 at 0x141414.
 */
internal val Gray25: Color = Color(0xFFFAFAFA)

private val Red900: Color = Color(0xFFD10000)

internal val Red800: Color = Color(0xFFDE003B)

private val Red700: Color = Color(0xFFEB0043)

private val Red600: Color = Color(0xFFFE184A)

private val Red500: Color = Color(0xFFFF244B)

private val Red400: Color = Color(0xFFFF4664)

private val Red300: Color = Color(0xFFF56F83)

private val Red200: Color = Color(0xFFFA99A6)

private val Red100: Color = Color(0xFFFFCEDA)

internal val Red50: Color = Color(0xFFFFEBEB)

private val Green900: Color = Color(0xFF00601E)

private val Green800: Color = Color(0xFF007F33)

private val Green700: Color = Color(0xFF00913F)

internal val Green600: Color = Color(0xFF00A34B)

private val Green500: Color = Color(0xFF00B255)

private val Green400: Color = Color(0xFF00BE6F)

private val Green300: Color = Color(0xFF53CA88)

private val Green200: Color = Color(0xFF8BD8AA)

private val Green100: Color = Color(0xFFBAE8CB)

internal val Green50: Color = Color(0xFFE2F6EA)

/**
 * Green5 is outside that rule: it is darker than Green50 even though its number is smaller.
 */
internal val Green5: Color = Color(0xFF6EB37B)

private val Orange900: Color = Color(0xFFE64D03)

internal val Orange800: Color = Color(0xFFEF6902)

private val Orange700: Color = Color(0xFFF57902)

private val Orange600: Color = Color(0xFFFB8901)

private val Orange500: Color = Color(0xFFFF9500)

private val Orange400: Color = Color(0xFFFFA425)

internal val Orange300: Color = Color(0xFFFFB54C)

private val Orange200: Color = Color(0xFFFFCA7F)

private val Orange100: Color = Color(0xFFFFDFB1)

internal val Orange50: Color = Color(0xFFFFF3E0)

private val Mosque900: Color = Color(0xFF05697E)

/**
 * Mosque800 backs four roles, namely quameraPay, backgroundQuameraPay, calendarStrongBlue4 and
 * strongBlue4, so changing it recolours all of them.
 */
internal val Mosque800: Color = Color(0xFF218CAC)

private val Mosque700: Color = Color(0xFF2CA0C6)

private val Mosque600: Color = Color(0xFF3AB5E2)

private val Mosque500: Color = Color(0xFF42C5F6)

private val Mosque400: Color = Color(0xFF49CEFC)

private val Mosque300: Color = Color(0xFF63D6FF)

private val Mosque200: Color = Color(0xFF8EE2FF)

internal val Mosque100: Color = Color(0xFFBAEDFF)

/**
 * Mosque50 backs three roles: backgroundQuameraPayLight, calendarLightBlue3 and lightBlue3.
 */
internal val Mosque50: Color = Color(0xFFE4F8FF)

/**
 * Every Teal tone is private, so the Sea roles in QuameraColors are the only way other code
 * reaches them.
 */
private val Teal900: Color = Color(0xFF007B84)

private val Teal800: Color = Color(0xFF008B94)

private val Teal700: Color = Color(0xFF00959D)

private val Teal600: Color = Color(0xFF009EA7)

private val Teal500: Color = Color(0xFF00A6AE)

private val Teal400: Color = Color(0xFF26B3BA)

private val Teal300: Color = Color(0xFF4DC1C6)

private val Teal200: Color = Color(0xFF80D3D7)

private val Teal100: Color = Color(0xFFB3E4E7)

private val Teal50: Color = Color(0xFFE0F4F5)

internal val Violet900: Color = Color(0xFF731CD8)

internal val Violet200: Color = Color(0xFFF1E8FB)

internal val Pink900: Color = Color(0xFFBD4580)

internal val Pink200: Color = Color(0xFFFFF1FC)

internal val Yellow5: Color = Color(0xFFFFD702)

internal val Yellow1: Color = Color(0xFFDA9222)

internal val VioletDark: Color = Color(0xFF4E1496)

internal val KlarnaPink: Color = Color(0xFFFFB3C7)

/**
 * The design system's colour roles, each set to a tone of the palette above.
 */
@Immutable
public data class QuameraColors(
    val contentPrimary: Color = Black,
    val contentSecondary: Color = Gray600,
    val contentTertiary: Color = Gray400,
    val contentSea: Color = Teal600,
    val contentWhite: Color = White,
    val contentDisabled: Color = Gray300,
    val contentNegative: Color = Red600,
    val contentWarning: Color = Orange700,
    val contentPositive: Color = Green700,
    val contentViolet: Color = Violet900,
    val quameraPay: Color = Mosque800,
    val contentBlackOverlay: Color = BlackOpacity50,
    val contentWhiteOverlay: Color = WhiteOpacity50,

    val backgroundPrimary: Color = White,
    val backgroundSecondary: Color = Gray50,
    val backgroundTertiary: Color = Gray100,
    val backgroundQuaternary: Color = Gray200,
    val backgroundSea: Color = Teal500,
    val backgroundBlack: Color = Black,
    val backgroundDisabled: Color = Gray200,
    val backgroundNegative: Color = Red500,
    val backgroundWarning: Color = Orange500,
    val backgroundReviewLight: Color = Orange50,
    val backgroundPositive: Color = Green500,
    val backgroundViolet: Color = Violet900,
    val backgroundQuameraPay: Color = Mosque800,
    val backgroundQuameraPayLight: Color = Mosque50,

    val backgroundNegativeLight: Color = Red50,
    val backgroundWarningLight: Color = Orange50,
    val backgroundPositiveLight: Color = Green50,
    val backgroundVioletLight: Color = Violet200,
    val backgroundSeaLight: Color = Teal50,

    val backgroundBlackOverlay: Color = BlackOpacity90,
    val backgroundBlackOverlayLight: Color = BlackOpacity50,
    val backgroundWhiteOverlay: Color = WhiteOpacity50,

    val backgroundGraphite: Color = Gray800,

    val backgroundCalendarTimeMarkerGreen: Color = Green400,
    val backgroundCalendarTimeMarkerYellow: Color = Yellow5,
    val backgroundCalendarTimeMarkerRed: Color = Red400,

    val systemBlack: Color = SystemBlack,

    val borderPrimary: Color = Gray200,
    val borderSecondary: Color = Gray300,
    val borderSea: Color = Teal500,
    val borderBlack: Color = Black,
    val borderWhite: Color = White,
    val borderNegative: Color = Red600,
    val borderWarning: Color = Orange600,
    val borderPositive: Color = Green500,
    val borderViolet: Color = Violet900,

    val pressedWhite: Color = Gray100,
    val pressedBlack: Color = Gray900,
    val pressedSea: Color = Teal700,
    val pressedSeaLight: Color = Teal100,
    val pressedGray: Color = Gray300,

    val transparent: Color = Transparent,
    val googleGray: Color = GoogleGray,
    val brandFacebook: Color = Facebook,
    val brandKlarnaContent: Color = Black,
    val brandKlarnaBackground: Color = KlarnaPink,
    val backgroundLilac: Color = Pink200,
    val backgroundVioletDark: Color = VioletDark,
    val calendarStrongGreen8: Color = Green5,
    val calendarStrongBlue4: Color = Mosque800,
    val calendarLightBlue3: Color = Mosque50,
    val lightBlue3: Color = Mosque50,
    val strongBlue4: Color = Mosque800,
)
