/*
 * Opens a text input dialog for each emitted InputDialogParams, choosing one of two
 * NavigationUtilsOld entry points by the forEmailAddress flag.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.InputDialogParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [InputDialogParams] is emitted.
 */
internal class InputDialogAction(private val activity: BaseActivity) : (InputDialogParams) -> Unit {
    override fun invoke(params: InputDialogParams) {
        // Both branches pass the same seven arguments and differ only in the entry point, so a new
        // field must be added to both calls.
        if (params.forEmailAddress) {
            NavigationUtilsOld.InputDialog.startActivityForEmailAddress(
                activity, params.title, params.description, params.text, params.inputType,
                params.hint, params.confirmButtonText
            )
        } else {
            NavigationUtilsOld.InputDialog.startActivity(
                activity, params.title, params.description, params.text, params.inputType,
                params.hint, params.confirmButtonText
            )
        }
    }
}
