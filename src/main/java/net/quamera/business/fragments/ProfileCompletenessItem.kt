/*
 * Renders the profile-completeness section as one lazy-list item. It passes the state's
 * completeness data and a view-model click handler to a section composable resolved on the
 * fragment.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

internal class ProfileCompletenessItem(
    private val fragment: ProfileRedesignFragment,
    private val state: ProfileRedesignViewModel.ProfileRedesignViewState,
    private val model: ProfileRedesignViewModel,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        val completenessState = state.completenessState
        // Remembered per model so the bound reference keeps its identity across recompositions,
        // and the section is not handed a new lambda each time.
        val onClick = remember(model) { model::onProfileCompletenessClicked }
        fragment.run {
            ProfileCompletenessSection(
                completenessState = completenessState,
                onClick = onClick,
            )
        }
    }
}
