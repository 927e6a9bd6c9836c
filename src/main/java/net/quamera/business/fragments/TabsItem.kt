/*
 * Renders the profile tabs as one lazy-list item, handing the given tabs state and a tab-selection
 * handler to the fragment's tabs section.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

// TABS
internal class TabsItem(
    private val fragment: ProfileRedesignFragment,
    private val state: ProfileRedesignViewModel.ProfileRedesignViewState.TabsState,
    private val model: ProfileRedesignViewModel,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Cached per model so the tabs section receives an identical callback across
        // recompositions.
        val onTabSelect = remember(model) { model::onTabSelect }
        fragment.run {
            ProfileTabsSection(
                state = state,
                onTabSelect = onTabSelect,
            )
        }
    }
}
