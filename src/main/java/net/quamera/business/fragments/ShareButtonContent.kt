/*
 * A composable function object drawing a medium secondary button with the share-profile text and a
 * share icon on its right. Each click builds a share-from-profile mode, asks the fragment's
 * external tools resolver whether the user is in group A of the NEW_SHARE_PROFILE experiment, and
 * navigates to one of two share-profile entry objects picked by that answer.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import net.quamera.business.R
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileNewViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

internal class ShareButtonContent(
    private val fragment: ProfileFragment,
) : @Composable (FocusRequester) -> Unit {

    @Composable
    override fun invoke(requester: FocusRequester) {
        SecondaryButton(
            content = ActionButtonParams.Content.TextWithIconRight(
                stringResource(R.string.share_profile),
                IconParams(R.drawable.control_share_2),
            ),
            size = ActionButtonParams.Size.Medium,
            onClick = {
                val mode = BaseShareProfileViewModel.Mode.ShareProfile(SubdomainUtils.Type.SHARE_FROM_PROFILE)
                // The experiment decides which share screen is opened
                val entry = when (fragment.externalToolsResolver.eppoIsInExperimentA(Experiments.NEW_SHARE_PROFILE)) {
                    // Group A gets the new share screen, whose entry takes no arguments, so the
                    // mode built above is not passed on.
                    true -> ShareProfileNewViewModel.EntryDataObject()
                    // Everyone else gets the older share screen, which receives the
                    // share-from-profile mode.
                    false -> ShareProfileViewModel.EntryDataObject(mode)
                }
                fragment.navigateTo(entry as CommonEntryDataObject)
            }
        )
    }

}
