/*
 * Renders a medium secondary button with the add-cover label and a small plus icon on its right. A
 * click asks the fragment's view model to navigate to the cover photo.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource

import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.IconParams

@Composable
internal fun CoverPhotoButton(fragment: ProfileFragment, requester: FocusRequester) {
    // The click lambda is remembered per fragment, so recomposition reuses one instance until a
    // different fragment is passed.
    SecondaryButton(
        content = ActionButtonParams.Content.TextWithIconRight(
            text = stringResource(R.string.business_profile_add_cover),
            icon = IconParams(R.drawable.control_plus_small)
        ),
        size = ActionButtonParams.Size.Medium,
        onClick = remember(fragment) { { fragment.viewModel.navigateToCoverPhoto() } }
    )
}
