/*
 * Holds display settings for one step: circle drawable and animation, text weight, and visibility
 * and label for three action buttons plus an arrow, all hidden by default.
 */
package net.quamera.business.mvvm.base.data

data class StripeDashboardStepValues(
    var circleDrawable: Int,
    var textState: TextState,
    var circleAnimation: Int = 0,
    var mainActionButtonVisibility: Boolean = false,
    var mainActionButtonText: String = "",
    var additionalActionButtonVisibility: Boolean = false,
    var additionalActionButtonText: String = "",
    var redActionButtonVisibility: Boolean = false,
    var redActionButtonText: String = "",
    var arrowVisibility: Boolean = false,
) {

    /**
     * Weight used for the step's text.
     */
    enum class TextState {
        REGULAR,
        BOLD,
        LIGHT
    }

}
