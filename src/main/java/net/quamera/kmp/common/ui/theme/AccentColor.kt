/*
 * Lists the accent choices; LocalAccentColor falls back to Black.
 */
package net.quamera.kmp.common.ui.theme

public enum class AccentColor {
    Black,
    Sea,
}
