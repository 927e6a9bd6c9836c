/*
 * Shows a fixed success status after a password reset: green background, success image, and an OK
 * button. It skips the progress animation. Confirming finishes with a result marked OK, while back
 * press finishes with an unmarked exit object.
 */
package net.quamera.business.mvvm

import net.quamera.business.R
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ForgotPasswordStatusViewModel : BaseStatusViewModel<ForgotPasswordStatusViewModel.EntryDataObject, ForgotPasswordStatusViewModel.ExitDataObject>() {

    override fun confStatusAfterAnimation() {
        postBackgroundColor(R.color.green_status)
        postTitle(R.string.done_exclamation)
        postDescription(R.string.login_with_signup_reset_password_succeed)
        postImage(R.drawable.status_success)
        postConfirmText(R.string.ok)
    }

    /**
     * Returning false means the progress animation is not started.
     */
    override fun shouldProgressAnimationStart() = false

    override fun onConfirmButtonClicked() {
        // applyResultOk marks this exit as a confirmed success, unlike the plain object returned
        // for back press.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    override fun getExitDataObjectForBackPressFinish(): ExitDataObject {
        return ExitDataObject()
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FORGOT_PASSWORD_STATUS)

    class ExitDataObject : BaseExitDataObject()
}
