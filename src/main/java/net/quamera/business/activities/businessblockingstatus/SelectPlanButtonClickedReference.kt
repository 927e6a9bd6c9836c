/*
 * Wraps onSelectPlanButtonClicked as a () -> Unit object; TrialCardContent remembers one per view
 * model as its button's click handler.
 */
package net.quamera.business.activities.businessblockingstatus

import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel

internal class SelectPlanButtonClickedReference(private val viewModel: BusinessBlockingStatusTrialViewModel) :
    () -> Unit {
    override fun invoke() = viewModel::onSelectPlanButtonClicked.invoke()
}
