package net.quamera.kmp.common.ui.pickers

/**
 * Private to this file, so no other file can refer to it.
 */
private enum class ArrowDirection {
    TOP,
    BOTTOM,
}
