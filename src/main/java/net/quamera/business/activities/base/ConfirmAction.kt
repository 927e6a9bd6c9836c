/*
 * Launches a confirmation dialog for each emitted ConfirmParams, forwarding its texts and flags
 * with the activity held since construction.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.ConfirmParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [ConfirmParams] is emitted.
 */
internal class ConfirmAction(private val activity: BaseActivity) : (ConfirmParams) -> Unit {
    override fun invoke(params: ConfirmParams) {
        // The seventh argument is always false, whatever the params hold.
        NavigationUtilsOld.ConfirmDialog.startActivity(
            activity, params.title, params.description, params.confirmButtonText,
            params.cancelButtonText, params.redConfirm, false, params.separateCancelButtonResult
        )
    }
}
