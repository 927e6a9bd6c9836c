/*
 * Renders a full-screen prompt that encourages inviting customers. A centered title and
 * description sit at the top, an illustration stretches to fill the remaining height, and below it
 * come a primary button to start sending invites and a tertiary button to decline. Both buttons
 * pass clicks straight to the view model, so the screen keeps no state of its own. The
 * preview-parameter override and the test-tag constants let previews and UI tests reach the same
 * layout.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.importinvite.InviteCustomersEncourageViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.addDebugPanelTrigger

class InviteCustomersEncourageActivity : BaseComposeViewModelActivity<InviteCustomersEncourageViewModel>() {

    /**
     * Overrides only to attach the preview provider to the supplier parameter; the body forwards
     * to the base implementation unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(InviteCustomersEncouragePreviewProvider::class)
        viewModelSupplier: @JvmSuppressWildcards (@Composable () -> InviteCustomersEncourageViewModel)
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: InviteCustomersEncourageViewModel) {
        // Top arrangement stacks children from the top, and the weighted image below takes up the
        // leftover height, which keeps the buttons at the bottom on any screen size.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title and description share the same horizontal padding and centered alignment;
            // only their top gap (64 versus 12 dp) and text style differ.
            Text(
                modifier = (
                    Modifier
                        .padding(top = 64.dp)
                        .padding(horizontal = 16.dp)
                ).addDebugPanelTrigger().testTag(EspressoTestTags.TITLE),
                text = stringResource(net.quamera.business.R.string.invite_encourage_title),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL
            )

            Text(
                modifier = (
                    Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp)
                ).addDebugPanelTrigger().testTag(EspressoTestTags.DESCRIPTION),
                text = stringResource(net.quamera.business.R.string.invite_encourage_description),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM
            )

            // weight(1f) is set only on this child, so it receives all vertical space left after
            // the texts, paddings and buttons are measured; Crop scales the drawable to fill that
            // box and trims whatever overflows.
            Image(
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .weight(1f),
                painter = painterResource(id = net.quamera.business.R.drawable.invite_customers),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            // Bound method reference on the passed view model; this button has no test tag, unlike
            // the title, the description and the Not now button.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = stringResource(net.quamera.business.R.string.invite_encourage_start),
                onClick = viewModel::onStartSendingInvitesClicked
            )

            TertiaryButton(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.NOT_NOW),
                text = stringResource(net.quamera.business.R.string.not_now),
                color = ActionButtonParams.TertiaryColor.Black,
                onClick = viewModel::onNotNowClicked
            )
        }
    }

    /**
     * Tag strings that UI tests match on; renaming a value here breaks any test that still looks
     * up the old tag.
     */
    object EspressoTestTags {

        const val TITLE = "invite_customers_encourage_title"
        const val DESCRIPTION = "invite_customers_encourage_description"
        const val NOT_NOW = "invite_customers_encourage_not_now"
    }
}
