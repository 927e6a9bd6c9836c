/*
 * Declares the theme's composition locals with default colours, typography and accent, and wraps
 * content in MaterialTheme. When focus is requested, a remembered FocusRequester is passed to
 * content, which must attach it; after composition a launched effect focuses it and then shows the
 * soft keyboard.
 */
package net.quamera.kmp.common.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Static locals: changing a provided value recomposes the whole subtree instead of tracking
 * readers; the lambda supplies the fallback when nothing is provided.
 */
public val LocalQuameraColors: ProvidableCompositionLocal<QuameraColors> =
    staticCompositionLocalOf {
        QuameraColors()
    }

public val LocalQuameraTypography: ProvidableCompositionLocal<QuameraTypography> =
    staticCompositionLocalOf {
        QuameraTypography()
    }

public val LocalAccentColor: ProvidableCompositionLocal<AccentColor> =
    staticCompositionLocalOf {
        AccentColor.Black
    }

@Composable
public fun QuameraTheme(requestFocus: Boolean = false, content: @Composable (FocusRequester?) -> Unit) {
    // Remembered so recompositions reuse one instance; content must attach it with
    // Modifier.focusRequester before the effect runs, or requestFocus throws.
    val focusRequester = if (requestFocus) remember { FocusRequester() } else null
    if (requestFocus) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // Focus first, then show the keyboard after a short delay.
        val effect = remember<suspend CoroutineScope.() -> Unit>(focusRequester, keyboardController) {
            {
                focusRequester?.requestFocus()
                delay(300L)
                keyboardController?.show()
            }
        }
        // Keyed on the remembered lambda, so the effect restarts only when the keyboard controller
        // changes.
        LaunchedEffect(Unit, effect)
    }
    MaterialTheme {
        // No values are passed, so content sees the default Quamera locals.
        CompositionLocalProvider(content = {
            content(focusRequester)
        })
    }
}
