/*
 * Forwards each Instagram text change to the view model's matching handler as a plain String
 * callback.
 */
package net.quamera.business.activities.details

import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel

private class InstagramChangedHandler(
    private val viewModel: BusinessNameAndInfoViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onInstagramChanged(value)
    }
}
