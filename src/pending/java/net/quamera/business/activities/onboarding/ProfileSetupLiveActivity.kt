/*
 * Builds a screen with a fixed header and close icon, a scrolling column with description text,
 * two image-and-text cards with action buttons and a preview button, and a confetti animation over
 * everything. The activity gets its view model through the Compose base class and sends each
 * button tap to a method on that view model, so the screen keeps no state of its own.
 * PublicProfileCard builds one card from a PublicProfileParams, using its image, its description
 * and its ClickableContent button.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.ProfileSetupLiveViewModel
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType

class ProfileSetupLiveActivity : BaseComposeViewModelActivity<ProfileSetupLiveViewModel>() {

    // Lets previews supply the view model through ProfileSetupLivePreviewProvider.
    @Composable
    override fun MainContent(
        @PreviewParameter(ProfileSetupLivePreviewProvider::class) viewModelSupplier: @Composable () -> ProfileSetupLiveViewModel
    ) {
        // Passes the supplier to the base class unchanged, so this override only adds the preview
        // parameter annotation.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ProfileSetupLiveViewModel) {
        // Box stacks its children in order, so the confetti animation declared after the Column
        // draws on top of the header and the cards.
        Box(getDefaultRootModifier()) {
            Column {
                // The close icon calls the activity's backPressed() directly and does not go
                // through the view model.
                Header(HeaderParams.createComplex(title = stringResource(R.string.profile_setup_live_title), rightIcon = ClickableContent(IconParams(iconId = R.drawable.control_close_large, iconTint = QuameraColor.ContentPrimary)) { backPressed() }))
                // Only this inner column scrolls, so the header above stays in place when the
                // cards overflow the screen.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp),
                        text = stringResource(R.string.profile_setup_live_description),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphM,
                    )
                    // Each ClickableContent pairs a string resource with a view-model handler; the
                    // card uses the string as its button label and calls the handler on tap.
                    PublicProfileCard(PublicProfileParams(imageResId = R.drawable.profile_setup_live_import, descriptionResId = R.string.profile_setup_live_import_description, button = ClickableContent(R.string.import_and_invite_short, viewModel::onImportInviteClicked)))
                    PublicProfileCard(PublicProfileParams(imageResId = R.drawable.profile_setup_live_share, descriptionResId = R.string.profile_setup_live_share_description, button = ClickableContent(R.string.share, viewModel::onShareClicked)))
                    // The label and the left icon go in one content object; the 16dp top padding
                    // matches the gap above each card.
                    SecondaryButton(content = ActionButtonParams.Content.TextWithIconLeft(text = stringResource(R.string.profile_setup_preview), icon = IconParams(iconId = R.drawable.control_show_password_on)),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                        onClick = viewModel::onPreviewClicked)
                }
            }
            // Because it comes last in the Box, the animation covers the whole screen area above
            // the content.
            AnimationFromSource(params = AnimationFromSourceParams(R.raw.confetti, false))
        }
    }

}

/**
 * Lays out an outlined card with a fixed 128x114dp image and its description in one row, and a
 * primary button below them; every value comes from params.
 */
@Suppress("LongMethod", "MagicNumber")
@Composable
internal fun PublicProfileCard(
    params: PublicProfileParams
) = CardLayout(
    cardType = CardType.Outlined,
    modifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp)
) {
    // The 16dp inner padding keeps the image, the text and the button away from the card outline.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(params.imageResId),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = 128.dp,
                        height = 114.dp
                    )
            )
            // The 16dp start padding separates the description from the image to its left.
            Text(
                text = stringResource(id = params.descriptionResId),
                modifier = Modifier
                    .padding(start = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelM
            )
        }
        // onClick may be null; the safe call then makes the tap do nothing instead of throwing.
        PrimaryButton(
            text = stringResource(params.button.content),
            modifier = Modifier.padding(top = 12.dp),
            onClick = {
                params.button.onClick?.invoke()
            }
        )
    }
}
