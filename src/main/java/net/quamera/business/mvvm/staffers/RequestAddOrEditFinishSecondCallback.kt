/*
 * Wraps the given finish callback and runs it on each call.
 */
package net.quamera.business.mvvm.staffers

internal class RequestAddOrEditFinishSecondCallback(
    private val finishWithResult: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        finishWithResult()
    }
}
