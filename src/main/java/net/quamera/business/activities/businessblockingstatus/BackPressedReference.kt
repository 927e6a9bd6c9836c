/*
 * Wraps viewModel.backPressed as a () -> Unit object, usable anywhere a plain no-argument callback
 * is expected.
 */
package net.quamera.business.activities.businessblockingstatus

import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel

internal class BackPressedReference(private val viewModel: BusinessBlockingStatusTrialViewModel) :
    () -> Unit {
    override fun invoke() = viewModel::backPressed.invoke()
}
