/*
 * Renders the visibility banner as one lazy-list item whose click is handled by a
 * ProfileContentEnableOnlineBookingAction built around the view model.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

internal class VisibilityBannerItem(
    val fragment: ProfileRedesignFragment,
    val model: ProfileRedesignViewModel,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The action object is created once per model instance, not on every recomposition.
        val onClick = remember(model) { ProfileContentEnableOnlineBookingAction(model) }
        with(fragment) { VisibilityBannerSection(onClick = onClick) }
    }
}
