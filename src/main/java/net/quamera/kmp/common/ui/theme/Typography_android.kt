/*
 * Android style that turns off font padding for the shared text styles.
 */
package net.quamera.kmp.common.ui.theme

import androidx.compose.ui.text.PlatformTextStyle

internal val platformTextStyle: PlatformTextStyle = PlatformTextStyle(
    includeFontPadding = false
)
