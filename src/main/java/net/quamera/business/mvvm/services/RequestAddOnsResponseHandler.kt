/*
 * Applies one page of an add-ons response to the view model. It records the page and the total
 * count, then replaces the list on page one or appends to it on later pages.
 */
package net.quamera.business.mvvm.services

import net.quamera.business.lib.connection.response.business.addons.AddOnsListResponse

private class RequestAddOnsResponseHandler(
    private val afterUpdate: Boolean,
    private val viewModel: ServicesAndAddOnsViewModel,
    private val page: Int,
) : (AddOnsListResponse) -> Unit {
    override fun invoke(response: AddOnsListResponse) {
        if (afterUpdate) {
            viewModel.wasAnythingChanged.value = true
        }

        viewModel.addOnsPage = page
        viewModel.addOnsCount = response.count

        if (page == 1) { // first page, overriding
            // A null list here means nothing has been loaded yet, so the opening event is reported
            // only once.
            val firstLoad = viewModel.apiAddOns.value == null
            viewModel.apiAddOns.value = response.addOns.orEmpty()
            if (firstLoad) {
                viewModel.reportAddOnsActionEvent("view_opened")
            }
        } else {
            viewModel.apiAddOns.value =
                viewModel.apiAddOns.value.orEmpty() + response.addOns.orEmpty()
        }
    }
}
