/*
 * Draws the profile header as one lazy-list item: a cover photo pager with a top bar overlaid,
 * each wired to view model handlers.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

internal class ProfileContentItem(
    private val fragment: ProfileRedesignFragment,
    private val state: ProfileRedesignViewModel.ProfileRedesignViewState,
    private val model: ProfileRedesignViewModel,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Box draws children in call order, so the top bar sits above the pager, both pinned
        // top-left.
        Box(contentAlignment = Alignment.TopStart) {
            // The pager and overlay composables resolve with the fragment as receiver, so they are
            // called inside this scope.
            with(fragment) {
                CoverPhotoPager(
                    profilePhotoUrls = state.profilePhotoUrls,
                    isBusinessImagesAccessible = state.isBusinessImagesAccessible,
                    onUploadPhotoClick = model::onEditCoverClick,
                )
                TopBarOverlay(
                    onVisibilityToggleClick = model::onVisibilityToggleClick,
                    onSettingsClick = model::onSettingsClick,
                )
            }
        }
    }
}
