/*
 * Shows the digital flyers profile box, padded 16dp horizontally and 8dp vertically. Its params
 * are built from the fragment's resources resolver and a click handler bound to the view model.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

import net.quamera.business.views.compose.profile.ProfileBox
import net.quamera.business.views.compose.profile.ProfileBoxParams

@Composable
internal fun DigitalFlyersProfileBox(fragment: ProfileFragment, requester: FocusRequester) {
    val viewModel = fragment.viewModel

    // Remembering the bound reference per view model gives ProfileBox the same handler across
    // recompositions.
    val onDigitalFlyersClicked = remember(viewModel) { viewModel::onDigitalFlyersClicked }

    ProfileBox(
        ProfileBoxParams.createForDigitalFlyers(
            fragment.resourcesResolver,
            onDigitalFlyersClicked
        ),
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
