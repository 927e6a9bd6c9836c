/*
 * Renders the activity's empty-state composable as a lazy-list row. It passes the suggest-service
 * button text from the state and a remembered view-model click callback.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel

private class SuggestionsEmptyStateItem(
    private val activity: OnBoardingServicesActivity,
    private val state: OnBoardingServicesViewModel.State,
    private val viewModel: OnBoardingServicesViewModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The cast requires state to be ListingWithSuggestions, and any other State subtype throws
        // ClassCastException during composition.
        with((state as OnBoardingServicesViewModel.State.ListingWithSuggestions)) {
            activity.EmptyState(
                suggestServiceButtonText = suggestServiceButtonText,
                onSuggestServiceClicked = remember(viewModel) {
                    viewModel::onSuggestServiceClicked
                },
            )
        }
    }
}
