/*
 * Opens the full input view for each emitted InputViewParams. It forwards title, label, text, line
 * and length limits, button text, delete options and hint with the stored activity.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.InputViewParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [InputViewParams] is emitted.
 */
internal class InputViewAction(private val activity: BaseActivity) : (InputViewParams) -> Unit {
    override fun invoke(params: InputViewParams) {
        NavigationUtilsOld.Input.startActivity(
            activity, params.title, params.label, params.text, params.minLines, params.canBeEmpty,
            params.buttonText, params.showDelete, params.deleteConfirmation, params.hint,
            params.maxLength
        )
    }
}
