/*
 * Draws the schedule section of the profile list, passing the given hours text and a
 * manage-schedule handler to the fragment's ScheduleSection.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

@Composable
internal fun LazyItemScope.ProfileContentScheduleItem(
    fragment: ProfileRedesignFragment,
    hoursText: String,
    viewModel: ProfileRedesignViewModel,
) {
    // Cached per view model so recompositions reuse the same reference.
    val onManageScheduleClick = remember(viewModel) { viewModel::onManageScheduleClick }
    with(fragment) {
        ScheduleSection(hoursText = hoursText, onManageScheduleClick = onManageScheduleClick)
    }
}
