package net.quamera.business.fragments

import net.quamera.business.mvvm.portfolio.PortfolioViewModel

internal class PortfolioMoreAction(private val fragment: ProfileFragment): () -> Unit {
    override fun invoke() {
        // The analytics event is sent before navigating to the full portfolio.
        fragment.viewModel.reportBusinessMainTabActionEvent("portfolio_more_clicked")
        fragment.navigateTo(PortfolioViewModel.EntryDataObject())
    }
}
