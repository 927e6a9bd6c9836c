/*
 * Int callback that forwards the id of a declined service suggestion to the view model.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceSuggestionDeclinedHandler(private val viewModel: ServicesAndAddOnsViewModel) :
    (Int) -> Unit {

    override fun invoke(serviceId: Int) {
        viewModel.onServiceSuggestionDeclined(serviceId)
    }
}
