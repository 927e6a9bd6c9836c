/*
 * When invoked, it first reports the portfolio-more click through the fragment's view model and
 * then opens the portfolio screen with a default entry object.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.portfolio.PortfolioViewModel
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction

internal class PortfolioMoreAction(private val fragment: ProfileFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.PORTFOLIO_MORE_CLICKED)
        fragment.navigateTo(PortfolioViewModel.EntryDataObject())
    }
}
