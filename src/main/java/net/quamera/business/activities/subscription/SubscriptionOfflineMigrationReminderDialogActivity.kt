/*
 * Shows a scrollable dialog screen with a close icon, an illustration, a heading, a description
 * and one action button. The overload that takes a view model supplier passes it to the base
 * dialog activity, and the overload that takes a view model lays out the content. User actions
 * reach the view model through only two calls: backPressed from the close icon and
 * onGoOnlineClicked from the button. The screen keeps no state beyond its scroll position.
 */
package net.quamera.business.activities.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelDialogActivity
import net.quamera.business.mvvm.subscription.SubscriptionOfflineMigrationReminderDialogViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme

class SubscriptionOfflineMigrationReminderDialogActivity :
    BaseComposeViewModelDialogActivity<SubscriptionOfflineMigrationReminderDialogViewModel>() {

    /**
     * The PreviewParameter annotation lets preview tooling pass in mocked view model suppliers
     * from the preview provider, and the override only forwards the supplier to the superclass.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(SubscriptionOfflineMigrationReminderDialogPreviewProvider::class) viewModelSupplier: @Composable () -> SubscriptionOfflineMigrationReminderDialogViewModel
    ) = super.MainContent(viewModelSupplier = viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: SubscriptionOfflineMigrationReminderDialogViewModel) {
        // Vertical scrolling lets the fixed-size illustration and the texts be reached when the
        // dialog is shorter than its content. Children are start-aligned and 8dp apart.
        Column(
            modifier = Modifier.verticalScroll(
                rememberScrollState()
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The click handler is applied before the padding, so the touch area is the 24dp icon
            // plus 16dp on each side, which is 56dp square. The null content description leaves
            // the icon unlabelled for accessibility services.
            Icon(
                modifier = Modifier
                    .clickable(
                        onClick = { viewModel.backPressed() }
                    )
                    .padding(16.dp)
                    .size(24.dp),
                painter = painterResource(id = R.drawable.close),
                contentDescription = null,
                tint = QuameraTheme.colors.contentPrimary
            )

            // Aligning this image to the centre overrides the column's start alignment for this
            // child only. The extra top and bottom padding adds to the column's 8dp spacing.
            Image(
                modifier = Modifier
                    .padding(top = 40.dp, bottom = 56.dp)
                    .align(Alignment.CenterHorizontally)
                    .size(218.dp),
                painter = painterResource(id = R.drawable.subscription_online_basket),
                contentDescription = null,
            )
            // The text is centred within the width left after 24dp of padding on each side, even
            // though the column aligns its children to the start.
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = stringResource(R.string.subscription_online_pending_dialog_header),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM
            )

            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = stringResource(R.string.subscription_online_pending_dialog_description),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM
            )


            // The button's 16dp padding sits outside its clickable area. Its only action is to
            // tell the view model that the go-online button was clicked.
            PrimaryButton(
                content = ActionButtonParams.Content.Text(
                    stringResource(R.string.subscription_online_button_text)
                ),
                modifier = Modifier
                    .padding(16.dp),
                color = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Large,
                onClick = {
                    viewModel.onGoOnlineClicked()
                },
            )
        }
    }
}
