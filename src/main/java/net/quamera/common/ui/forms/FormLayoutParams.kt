/*
 * Defines the inputs that FormLayout reads: label text and visibility, an enabled or focused
 * state, a validation state that carries the bottom message, a size, width and height fill flags,
 * a hint item and an extra bottom message. State and ValidationState are sealed hierarchies nested
 * inside.
 */
package net.quamera.common.ui.forms

import net.quamera.common.ui.utils.ClickableItem

data class FormLayoutParams(
    val label: String,
    val showLabel: Boolean = true,
    val state: State = State.Enabled(),
    val validationState: ValidationState = ValidationState.Normal(),
    val size: Size = Size.Small,
    val fitLayoutWidth: Boolean = true,
    val fitLayoutHeight: Boolean = false,
    val hint: ClickableItem = ClickableItem.Hide,
    val extraBottomMessage: String? = null,
    val labelCentered: Boolean = false,
) {
    /**
     * An empty companion object, present so that extension members can be declared on
     * FormLayoutParams.Companion.
     */
    companion object

    public sealed class ValidationState {
        abstract val bottomMessage: String?
        abstract val bottomMessageCentered: Boolean
        abstract val onTagClicked: ((tag: String) -> Unit)?

        companion object {
            // Null or empty input gives Normal() with no message; for example, forError("")
            // returns Normal(). Any other string becomes the message of an Error or, in
            // forWarning, a Warning.
            fun forError(error: String?): ValidationState =
                if (error.isNullOrEmpty()) Normal() else Error(bottomMessage = error)

            fun forWarning(warning: String?): ValidationState =
                if (warning.isNullOrEmpty()) Normal() else Warning(bottomMessage = warning)
        }

        data class Normal(
            override val bottomMessage: String? = null,
            override val bottomMessageCentered: Boolean = false,
            override val onTagClicked: ((tag: String) -> Unit)? = null
        ) : ValidationState()

        /**
         * Warning and Error require a non-null message, unlike Normal.
         */
        data class Warning(
            override val bottomMessage: String,
            override val bottomMessageCentered: Boolean = false,
            override val onTagClicked: ((tag: String) -> Unit)? = null
        ) : ValidationState()

        data class Error(
            override val bottomMessage: String,
            override val bottomMessageCentered: Boolean = false,
            override val onTagClicked: ((tag: String) -> Unit)? = null
        ) : ValidationState()
    }

    sealed class State {
        data object Disabled : State()
        data class Enabled(val isFocused: Boolean = false) : State()

        // Only an enabled state can be focused
        internal fun isFocused(): Boolean = this is Enabled && isFocused
    }

    enum class Size {
        Small,
        Large,
        Wrap
    }
}
