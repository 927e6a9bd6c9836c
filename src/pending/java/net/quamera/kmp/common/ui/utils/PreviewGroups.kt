package net.quamera.kmp.common.ui.utils

private const val fontScaleGroup = "font scales"
/**
 * This literal exceeds the Int range, so the constant is a Long.
 */
private const val defaultBackgroundColor = 0xffffffff
