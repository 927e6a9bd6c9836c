/*
 * Lazy-list row that shows the services empty state, drawn entirely by the activity's EmptyState
 * using the content state's emptyState value.
 */
package net.quamera.business.activities.services

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

internal class ServicesEmptyStateItem(
    private val activity: ServicesAndAddOnsActivity,
    private val content: ServicesAndAddOnsViewModel.ScreenState.Services.ContentState,
) {
    @Composable
    fun LazyItemScope.Content() {
        activity.EmptyState(content.emptyState)
    }
}
