/*
 * Shows a dialog that asks the user to take a subscription online. It has a close icon at the top,
 * a scrollable middle with an image, three centered texts and a warning alert, and a continue
 * button at the bottom. The close icon calls backPressed on the view model and the button calls
 * onGoOnlineClicked. No state of its own is held here.
 */
package net.quamera.business.activities.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelDialogActivity
import net.quamera.business.mvvm.subscription.SubscriptionOfflineMigrationDialogViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme

class SubscriptionOfflineMigrationDialogActivity : BaseComposeViewModelDialogActivity<SubscriptionOfflineMigrationDialogViewModel>() {

    /**
     * The preview tool can supply a view model factory from
     * SubscriptionOfflineMigrationDialogPreviewProvider, and at run time the supplier goes to the
     * base class unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(SubscriptionOfflineMigrationDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> SubscriptionOfflineMigrationDialogViewModel
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    /**
     * The outer column stacks icon, body and button, and only the body gives up height when space
     * runs short, so the icon and button stay in view.
     */
    @Composable
    override fun MainContent(viewModel: SubscriptionOfflineMigrationDialogViewModel) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The interaction source is remembered so it survives recomposition, and the unbounded
            // ripple can draw past the 24dp icon bounds. The click lambda is keyed on viewModel,
            // so a new lambda is made only when the view model instance changes.
            Icon(
                painter = painterResource(id = R.drawable.control_close_large),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = remember(viewModel) { { viewModel.backPressed() } }
                    )
                    .size(24.dp),
                tint = QuameraTheme.colors.contentPrimary,
            )
            // With weight(1f, false) the body takes at most the height left after the icon and
            // button but may be shorter. Short content therefore leaves the button right below it,
            // while long content is capped and scrolls. The padding sits outside verticalScroll,
            // so the 16dp and 24dp margins do not scroll away.
            Column(
                modifier = Modifier
                    .weight(1f, false)
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 24.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This align repeats the column's own CenterHorizontally alignment.
                Image(
                    painter = painterResource(id = R.drawable.subscription_card),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .size(180.dp)
                        .align(Alignment.CenterHorizontally)
                )
                // Header, sub header and description use step-down styles, with bottom gaps of
                // 8dp, 16dp and 12dp before the alert.
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = stringResource(id = R.string.subscription_online_go_online_dialog_header),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = stringResource(id = R.string.subscription_online_go_online_dialog_sub_header),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier.padding(bottom = 12.dp),
                    text = stringResource(id = R.string.subscription_online_go_online_dialog_description),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                    textAlign = TextAlign.Center
                )
                // The warning is the last item inside the scroll area, so on a short screen it may
                // only come into view after scrolling.
                Alert(
                    params = AlertParams(
                        text = stringResource(R.string.subscription_online_go_online_dialog_warning),
                        type = AlertParams.Type.Warning
                    )
                )
            }
            // The button sits outside the scrolling column, so it stays visible however long the
            // text is. Its onClick is remembered per view model, like the close icon's.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                text = stringResource(R.string.subscription_online_go_online_dialog_continue),
                onClick = remember(viewModel) { { viewModel.onGoOnlineClicked() } }
            )
        }
    }
}
