/*
 * Wraps a BusinessNameAndInfoViewModel as a no-argument function; each invocation forwards to its
 * onSaveClicked.
 */
package net.quamera.business.activities.details

import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel

private class OnSaveClickedReference(
    private val receiver: BusinessNameAndInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.onSaveClicked()
    }
}
