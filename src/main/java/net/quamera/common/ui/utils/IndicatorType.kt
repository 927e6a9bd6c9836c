/*
 * Maps each indicator kind to the theme colour used for its content.
 */
package net.quamera.common.ui.utils

enum class IndicatorType {
    Warning,
    Negative;

    val quameraColor: QuameraColor
        get() = when (this) {
            Warning -> QuameraColor.ContentWarning
            Negative -> QuameraColor.ContentNegative
        }
}
