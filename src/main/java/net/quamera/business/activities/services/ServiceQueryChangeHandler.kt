/*
 * String callback that passes each changed search query to the view model unchanged.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServiceQueryChangeHandler(private val viewModel: ServicesAndAddOnsViewModel) :
    (String) -> Unit {

    override fun invoke(query: String) {
        viewModel.onServiceQueryChange(query)
    }
}
