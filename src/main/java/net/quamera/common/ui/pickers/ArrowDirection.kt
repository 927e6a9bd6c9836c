/*
 * Two arrow positions, top and bottom, visible only inside this module.
 */
package net.quamera.common.ui.pickers

internal enum class ArrowDirection {
    TOP,
    BOTTOM,
}
