/*
 * Int callback that forwards the id of an accepted service suggestion to the view model.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceSuggestionAcceptedHandler(private val viewModel: ServicesAndAddOnsViewModel) :
    (Int) -> Unit {

    override fun invoke(serviceId: Int) {
        viewModel.onServiceSuggestionAccepted(serviceId)
    }
}
