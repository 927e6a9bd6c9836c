/*
 * Renders the account-deletion privacy screen in Compose from the state of
 * PrivacyAccountDeletionViewModel. A root column stacks a header with a back action, a scrolling
 * description area and a bottom area for the subscription note and the buttons. The description
 * changes with the view model's state: it is empty while loading, shows a plain explanation before
 * a request, and shows an hourglass warning with text chosen by the state once a request exists.
 * The buttons read their label and visibility from that same state, and every click is passed back
 * to the view model.
 */
package net.quamera.business.activities.privacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.privacy.PrivacyAccountDeletionViewModel
import net.quamera.business.mvvm.privacy.PrivacyAccountDeletionViewModel.State.Loading
import net.quamera.business.mvvm.privacy.PrivacyAccountDeletionViewModel.State.NotRequested
import net.quamera.business.mvvm.privacy.PrivacyAccountDeletionViewModel.State.Requested
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.SpannedTextParams.ClickableTextProperties
import net.quamera.common.ui.SpannedTextParams.TextProperties
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.drawTopLine

/**
 * The type argument ties this screen to PrivacyAccountDeletionViewModel. One MainContent overload
 * takes a composable supplier of the view model and the other draws the screen from a view model
 * instance.
 */
class PrivacyAccountDeletionActivity : BaseComposeViewModelActivity<PrivacyAccountDeletionViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(PrivacyAccountDeletionPreviewProvider::class) viewModelSupplier: @Composable () -> PrivacyAccountDeletionViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PrivacyAccountDeletionViewModel) {
        // getDefaultRootModifier is inherited from the base activity, and the children below are
        // placed top to bottom.
        Column(modifier = getDefaultRootModifier()) {
            val title = stringResource(R.string.account_deletion_title)
            // The header's back arrow calls backPressed through ClickableItem.Show.
            Header(HeaderParams.createSimple(title, ClickableItem.Show(::backPressed)))

            // Description
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives this column all the height left after the header and the
                // buttons, so the buttons stay at the bottom while long text scrolls. The when
                // covers the three imported states.
                when (val state = viewModel.state) {
                    // While loading the description area stays blank, and the header and any
                    // buttons the state exposes still render.
                    Loading -> Unit
                    NotRequested -> DescriptionForNotRequested()
                    is Requested -> DescriptionForRequested(state)
                }
            }

            // Buttons
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Subscription info
                if (viewModel.subscriptionInfoVisible) {
                    // The top line drawn in borderPrimary separates the subscription note from the
                    // description above it.
                    Row(
                        modifier = Modifier
                            .drawTopLine(QuameraTheme.colors.borderPrimary)
                            .padding(top = 24.dp, bottom = 32.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A tint of Color.Unspecified keeps the drawable's own colours. A null
                        // contentDescription leaves the icon out of accessibility, and the text
                        // next to it carries the meaning.
                        Icon(
                            painter = painterResource(R.drawable.brands_google_play),
                            modifier = Modifier.size(24.dp),
                            contentDescription = null,
                            tint = Color.Unspecified,
                        )
                        // Clicks on the styled clickable part of the text go to
                        // subscriptionInfoTagClicked. SpannedText and the string resource decide
                        // which span is clickable.
                        SpannedText(
                            params = SpannedTextParams(
                                text = stringResource(R.string.account_deletion_subscription_info),
                                textProperties = TextProperties(QuameraColor.ContentSecondary, QuameraTextStyle.ParagraphM),
                                clickableTextProperties = ClickableTextProperties(
                                    textProperties = TextProperties(
                                        color = QuameraColor.ContentPrimary,
                                        textStyle = QuameraTextStyle.LabelM,
                                    ),
                                    onClick = { viewModel.subscriptionInfoTagClicked() },
                                ),
                                textAlign = TextAlign.Left,
                            ),
                        )
                    }
                }

                // Buttons
                viewModel.state.mainButtonTextId?.let { mainButtonTextId ->
                    val mainButtonText = stringResource(mainButtonTextId)
                    // The primary button appears only when the state gives a non-null
                    // mainButtonTextId, so its label follows the current state.
                    PrimaryButton(mainButtonText, onClick = { viewModel.mainButtonClicked() })
                }
                // Whenever this button is shown it uses the shared cancel string, and the view
                // model decides what secondButtonClicked does.
                if (viewModel.state.secondButtonVisible) {
                    val cancelButtonText = stringResource(R.string.cancel)
                    SecondaryButton(cancelButtonText, onClick = { viewModel.secondButtonClicked() })
                }
            }
        }
    }

    @Composable
    private fun DescriptionForNotRequested() {
        // The 32 dp top padding stands in for the icon block that the requested layout places
        // above its text.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            text = stringResource(R.string.account_deletion_description),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )
    }

    @Composable
    private fun DescriptionForRequested(state: Requested) {
        // The hourglass icon with the Warning type marks a deletion request that is still pending.
        CircleModalIcon(
            params = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.misc_hourglass),
                type = CircleModalIconParams.Type.Warning,
            ),
            modifier = Modifier.padding(top = 40.dp, bottom = 32.dp),
        )

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.account_deletion_requested_title),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingM,
        )

        // The body text comes from the Requested state's descriptionId, so different Requested
        // values can show different wording under the same title.
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            text = stringResource(state.descriptionId),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}
