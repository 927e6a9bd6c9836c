/*
 * Fills a lazy list for the plain listing state: an optional empty-state row, then one row per
 * service. An instance is called as a function on a LazyListScope, and the stored state must be a
 * Listing because invoke casts it before reading anything.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.lazy.LazyListScope
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel.ServiceParams
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel.State
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel.State.Listing

private class ListingContent(
    private val listState: State,
    private val activity: OnBoardingServicesActivity,
    private val viewModel: OnBoardingServicesViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) = with(lazyColumn) {
        // empty state
        if ((listState as Listing).showEmptyState) {
            item {
                // The label argument is null, and taps go straight to the view model.
                with(activity) { EmptyState(null, viewModel::onSuggestServiceClicked) }
            }
        }

        // list of services
        items(
            count = listState.services.size,
            key = null,
            contentType = { null }
        ) { index ->
            val item = listState.services[index] as ServiceParams

            with(activity) { ServiceItem(item) }
        }
    }
}
