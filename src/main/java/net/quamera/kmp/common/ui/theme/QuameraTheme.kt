/*
 * Exposes the current colours and typography from their composition locals, giving composables the
 * nearest provided values or the defaults.
 */
package net.quamera.kmp.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

public object QuameraTheme {
    public val colors: QuameraColors
        @Composable
        @ReadOnlyComposable
        get() = LocalQuameraColors.current

    public val typography: QuameraTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalQuameraTypography.current
}
