/*
 * Wraps the view model's onLogOutButtonClicked as a () -> Unit object, so it can be passed as a
 * plain callback.
 */
package net.quamera.business.activities.businessblockingstatus

import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel

internal class LogOutButtonClickedReference(private val viewModel: BusinessBlockingStatusTrialViewModel) :
    () -> Unit {
    override fun invoke() = viewModel::onLogOutButtonClicked.invoke()
}
