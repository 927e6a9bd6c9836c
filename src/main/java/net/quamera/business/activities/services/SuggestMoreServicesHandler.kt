/*
 * Zero-argument callback that tells the view model the user asked for more service suggestions.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class SuggestMoreServicesHandler(private val viewModel: ServicesAndAddOnsViewModel) :
    () -> Unit {

    override fun invoke() {
        viewModel.onSuggestMoreServicesClicked()
    }
}
