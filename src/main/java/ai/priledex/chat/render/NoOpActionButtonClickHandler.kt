package ai.priledex.chat.render

import ai.priledex.obfs.chat.ActionButton

/**
 * The click handler of action buttons before a caller sets one, and after they are reset.
 */
internal object NoOpActionButtonClickHandler : (ActionButton) -> Unit {
    override fun invoke(button: ActionButton) {
    }
}
