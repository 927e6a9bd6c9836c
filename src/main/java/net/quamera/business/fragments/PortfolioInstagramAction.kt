/*
 * Navigates from the profile fragment to the Instagram portfolio navigator. calledFrom marks the
 * profile screen at UI version V1 as the origin, and no analytics event is reported here.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramNavigatorViewModel
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabUiVersion

internal class PortfolioInstagramAction(private val fragment: ProfileFragment): () -> Unit {
    override fun invoke() {
        fragment.navigateTo(
            PortfolioInstagramNavigatorViewModel.EntryDataObject(
                calledFrom = PortfolioInstagramNavigatorViewModel.CalledFrom.Profile(ProfileBusinessMainTabUiVersion.V1)
            )
        )
    }
}
