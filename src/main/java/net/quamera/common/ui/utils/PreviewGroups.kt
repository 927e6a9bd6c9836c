package net.quamera.common.ui.utils

import androidx.compose.ui.tooling.preview.Preview

private const val fontScaleGroup = "font scales"
/**
 * This literal exceeds the Int range, so the constant is a Long.
 */
private const val defaultBackgroundColor = 0xffffffff

/**
 * Previews a component on a white background at the normal and the largest font scale.
 */
@Preview(group = fontScaleGroup, fontScale = 1f, showBackground = true, backgroundColor = defaultBackgroundColor)
@Preview(group = fontScaleGroup, fontScale = 2f, showBackground = true, backgroundColor = defaultBackgroundColor)
annotation class SdsPreview
