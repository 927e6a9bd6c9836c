/*
 * Fills a lazy list for the listing-with-suggestions state in a fixed order: empty-state row,
 * optional header, one row per service, then a suggest-service button. The trailing button is
 * added only when the empty state is hidden, so the suggest action appears in at most one of the
 * two places. invoke casts the stored state to ListingWithSuggestions and throws
 * ClassCastException for any other state.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel.ServiceParams
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel.State
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel.State.ListingWithSuggestions

private class SuggestionsListContent(
    private val listState: State,
    private val activity: OnBoardingServicesActivity,
    private val viewModel: OnBoardingServicesViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) = with(lazyColumn) {
        // empty state
        if ((listState as ListingWithSuggestions).showEmptyState) {
            item {
                // Passes the state's button text, which may be null, and the same click handler
                // that the trailing button uses.
                with(activity) { EmptyState(listState.suggestServiceButtonText, viewModel::onSuggestServiceClicked) }
            }
        }

        // listing header
        (listState as ListingWithSuggestions).listingHeader?.let { listingHeader ->
            item {
                Text(text = listingHeader)
            }
        }

        // list of services
        items(
            count = listState.services.size,
            key = null,
            contentType = { null }
        ) { index ->
            val item = listState.services[index] as ServiceParams

            activity.ServiceItem(item)
        }

        // When both flags allow it, for example showEmptyState false and a non-null text, one
        // button row follows the last service; a null text adds no row.
        if (!listState.showEmptyState) {
            listState.suggestServiceButtonText?.let { suggestServiceButtonText ->
                item {
                    with(activity) {
                        SuggestServiceButton(
                            modifier = Modifier,
                            text = suggestServiceButtonText,
                            onSuggestServiceClicked = viewModel::onSuggestServiceClicked
                        )
                    }
                }
            }
        }
    }
}
