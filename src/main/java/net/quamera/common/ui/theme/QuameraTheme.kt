/*
 * Sets up the theme. Colour roles, type styles, the accent, UI labels and the debug-panel hook are
 * carried as static composition locals, and the QuameraTheme object reads colours and typography
 * from them. The QuameraTheme composable wraps content in MaterialTheme with QuameraRippleTheme
 * and, when asked, focuses a FocusRequester and then shows the soft keyboard. It provides none of
 * the other locals itself, so unless a caller adds providers above, each of them resolves to its
 * default.
 */
@file:Suppress("DEPRECATION_ERROR")

package net.quamera.common.ui.theme

import android.app.Activity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlinx.coroutines.delay

/**
 * Both getters are ReadOnlyComposable: they only read the nearest provided value, so they can be
 * called from any composable but not from outside composition.
 */
object QuameraTheme {
    val colors: QuameraColors
        @Composable
        @ReadOnlyComposable
        get() = LocalQuameraColors.current

    val typography: QuameraTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalQuameraTypography.current
}

/**
 * With static locals, changing a provided value recomposes the whole subtree under the provider
 * rather than tracking each reader, which fits values that rarely change.
 */
val LocalQuameraColors: ProvidableCompositionLocal<QuameraColors> = staticCompositionLocalOf { QuameraColors() }

val LocalQuameraTypography: ProvidableCompositionLocal<QuameraTypography> = staticCompositionLocalOf { QuameraTypography() }

/**
 * Falls back to Black when no value is provided.
 */
val LocalAccentColor: ProvidableCompositionLocal<AccentColor> = staticCompositionLocalOf { AccentColor.Black }

// Labels the common components show; the app provides them in its language. Without a provider
// they are empty.
val localSheetHeaderCancelText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
/**
 * Each label is read on its own, so a provider has to set every label the screen's components use;
 * any it leaves out stays empty.
 */
val localSheetHeaderDismissText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localSheetHeaderDoneText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localSearchCancelText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localReceiptItemText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localReceiptAmountText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localReceiptDiscountText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localVerifiedUserValueText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localShowMoreText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localEditReviewText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localGoogleReviewText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localReportReviewText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localGiftCardValueText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localShowDetailsText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }
val localHideDetailsText: ProvidableCompositionLocal<String> = staticCompositionLocalOf { "" }

/**
 * Opens the app's debug panel from the given activity; does nothing unless the app provides it.
 */
val localNavigateToDebugPanelFunction: ProvidableCompositionLocal<(Activity) -> Unit> = staticCompositionLocalOf { {} }

/**
 * With showKeyboardOnInputFocus, content gets a FocusRequester that is focused once, and the
 * keyboard is shown shortly after; otherwise content gets null.
 */
@Composable
fun QuameraTheme(
    showKeyboardOnInputFocus: Boolean = false,
    content: @Composable (FocusRequester?) -> Unit,
) {
    // The requester is remembered so content gets the same instance on every recomposition;
    // content must attach it to a focusable element, because requesting focus on an unattached
    // FocusRequester fails.
    val focusRequester = if (showKeyboardOnInputFocus) remember { FocusRequester() } else null
    if (focusRequester != null) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // Keyed on Unit, the effect runs once, when this composable enters composition. Focus is
        // requested first, the keyboard is shown KEYBOARD_DELAY_MS (300 ms) later, and a null
        // controller skips that step.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            delay(KEYBOARD_DELAY_MS)
            keyboardController?.show()
        }
    }
    MaterialTheme {
        // Provided inside MaterialTheme, this ripple theme overrides the one MaterialTheme sets
        // for content.
        CompositionLocalProvider(LocalRippleTheme provides QuameraRippleTheme) {
            content(focusRequester)
        }
    }
}

private const val KEYBOARD_DELAY_MS = 300L
