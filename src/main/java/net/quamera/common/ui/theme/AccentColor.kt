/*
 * Two accent choices; LocalAccentColor falls back to Black when unprovided.
 */
package net.quamera.common.ui.theme

public enum class AccentColor {
    Black,
    Sea,
}
