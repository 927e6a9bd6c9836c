/*
 * Carries an input's text, error text and visibility, and hides the text while the input is
 * hidden.
 */
package net.quamera.business.mvvm.base.data.viewparams

class InputWithLabelViewParams(
    val text: String? = null,
    val errorText: String? = null,
    val isVisible: Boolean = true,
) {
    /**
     * Yields null instead of the stored text whenever isVisible is false, so callers reading this
     * get no value from hidden inputs.
     */
    val textIfVisible
        get() = if (isVisible) text else null
}
