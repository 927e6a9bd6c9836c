/*
 * A composable function object drawing a medium secondary button with the add-cover text and a
 * small plus icon on its right; a click has the profile fragment navigate to a new cover-photo
 * entry object.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.business.mvvm.venuephotos.CoverPhotoViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.IconParams

/**
 * Implementing the composable FocusRequester function type lets an instance fill any slot that
 * expects such a lambda.
 */
internal class AddCoverButtonContent(
    private val fragment: ProfileFragment
) : @Composable (FocusRequester) -> Unit {

    @Composable
    override fun invoke(requester: FocusRequester) {
        SecondaryButton(
            content = ActionButtonParams.Content.TextWithIconRight(
                stringResource(R.string.business_profile_add_cover),
                IconParams(R.drawable.control_plus_small)
            ),
            size = ActionButtonParams.Size.Medium,
            onClick = {
                fragment.navigateTo(CoverPhotoViewModel.EntryDataObject())
            }
        )
    }

}
