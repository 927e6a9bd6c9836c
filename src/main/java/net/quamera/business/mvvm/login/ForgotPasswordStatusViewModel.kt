/*
 * Success screen for a password reset request. Once the base class's animation ends it posts a
 * green background, title, description, image and confirm label, with the progress animation
 * turned off. Confirming finishes with an OK-flagged exit object, while a back press finishes with
 * a plain one.
 */
package net.quamera.business.mvvm.login

import net.quamera.business.R
import net.quamera.business.mvvm.BaseStatusViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ForgotPasswordStatusViewModel : BaseStatusViewModel<ForgotPasswordStatusViewModel.EntryDataObject,
        ForgotPasswordStatusViewModel.ExitDataObject>() {

    override fun confStatusAfterAnimation() {
        postBackgroundColor(R.color.green_status)
        postTitle(R.string.done_exclamation)
        postDescription(R.string.login_with_signup_reset_password_succeed)
        postImage(R.drawable.status_success)
        postConfirmText(R.string.ok)
    }

    override fun onConfirmButtonClicked() {
        // The OK flag is what ForgotPasswordViewModel.beBackWithData checks before closing the
        // reset flow, so a back press here leaves that flow open.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    override fun shouldProgressAnimationStart(): Boolean = false

    override fun getExitDataObjectForBackPressFinish() = ExitDataObject()

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.FORGOT_PASSWORD_STATUS
    )

    class ExitDataObject : BaseExitDataObject()
}
