/*
 * Describes where a hint indicator sits: above or below the highlighted element, plus its
 * horizontal placement.
 */
package net.quamera.business.views.compose

data class HintIndicatorPosition(
    val alignment: Alignment,
    val horizontalPosition: HorizontalPosition
) {

    enum class Alignment {
        BELOW_HIGHLIGHTED,
        ABOVE_HIGHLIGHTED
    }
}
