package net.quamera.common.ui.separator

/**
 * A horizontal line, optionally broken in the middle by a text.
 */
data class SeparatorParams(
    val text: String? = null,
    val type: Type = Type.Light,
) {
    enum class Type { Light, Dark }
}
