/*
 * Delegates to the model to start avatar capture when called.
 */
package net.quamera.business.mvvm.staffers

internal class StartAvatarCaptureAction(
    private val model: StafferViewModel
) : () -> Unit {
    override fun invoke() {
        model.startAvatarCapture()
    }
}
