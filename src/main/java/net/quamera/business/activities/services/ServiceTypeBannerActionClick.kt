/*
 * Click handler that forwards a tap on the service type banner's action to the view model.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceTypeBannerActionClick(
    private val viewModel: ServicesAndAddOnsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onServiceTypeBannerActionClick()
    }
}
