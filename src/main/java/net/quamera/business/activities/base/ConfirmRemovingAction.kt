/*
 * Launches the removal confirmation dialog for each emitted ConfirmRemovingParams, using the
 * activity given at construction.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.ConfirmRemovingParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [ConfirmRemovingParams] is emitted.
 */
internal class ConfirmRemovingAction(private val activity: BaseActivity) : (ConfirmRemovingParams) -> Unit {
    override fun invoke(params: ConfirmRemovingParams) {
        // The title and three custom texts go by position, so their order must match the dialog's
        // startActivity parameters.
        NavigationUtilsOld.ConfirmRemovingDialog.startActivity(
            activity, params.title, params.customDescription,
            params.customConfirmButtonText, params.customCancelButtonText
        )
    }
}
