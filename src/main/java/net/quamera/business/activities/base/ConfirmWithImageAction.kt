/*
 * Launches a confirmation dialog with an image for each emitted ConfirmWithImageParams. It passes
 * the image resource, texts and button flags with the activity held since construction.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.ConfirmWithImageParams
import net.quamera.business.utils.NavigationUtilsOld

/**
 * Class that describes action invoked when [ConfirmWithImageParams] is emitted.
 */
internal class ConfirmWithImageAction(private val activity: BaseActivity) : (ConfirmWithImageParams) -> Unit {
    override fun invoke(params: ConfirmWithImageParams) {
        NavigationUtilsOld.ConfirmWithImageDialog.startActivity(
            activity, params.imageResId, params.title, params.description, params.confirmButtonText,
            params.cancelButtonText, params.changeButtonsResults, params.isConfirmRed
        )
    }
}
