/*
 * Click handler that forwards a tap on the service type banner's learn-more link to the view
 * model.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceTypeBannerLearnMoreClick(
    private val viewModel: ServicesAndAddOnsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onServiceTypeBannerLearnMoreClick()
    }
}
