/*
 * Builds a Jetpack Compose share-profile screen that reads two state flows from its
 * ShareProfileNewViewModel and passes every button click back to it. Top to bottom, the screen
 * shows a header with a back icon, the subdomain in a tinted box, and Copy and Share buttons side
 * by side. A divider follows, then a QR-code button shown only while qrButtonVisible is true, then
 * a fixed section of two image-and-text rows built from resources. Whenever either collected value
 * changes, the layout recomposes.
 */
package net.quamera.business.activities.shareprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.shareprofile.ShareProfileNewViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class ShareProfileNewActivity : BaseComposeViewModelActivity<ShareProfileNewViewModel>() {

    /**
     * Takes a composable supplier instead of a view model and passes it unchanged to the base
     * class. This override adds nothing but the PreviewParameter annotation, which lets
     * ShareProfileNewPreviewProvider supply view models to tooling previews.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ShareProfileNewPreviewProvider::class) viewModelSupplier: @Composable () -> ShareProfileNewViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ShareProfileNewViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // the screen gets no updates while it is in the background and shows the latest value
        // again on return.
        val subdomain by viewModel.subdomain.collectAsStateWithLifecycle()
        val qrButtonVisible by viewModel.qrButtonVisible.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            // The back icon calls the activity's own backPressed, not the view model, so this is
            // the only action on the screen that skips the view model.
            Header(
                HeaderParams(
                    title = TextParams.Basic(
                        text = stringResource(id = R.string.share_profile),
                        style = QuameraTextStyle.HeadingM
                    ),
                    description = TextParams.Basic(
                        text = stringResource(id = R.string.share_profile_description),
                        style = QuameraTextStyle.ParagraphM
                    ),
                    leftIcon = ClickableContent(
                        IconParams(
                            iconId = R.drawable.control_back,
                        ),
                        onClick = ::backPressed
                    )
                )
            )
            // Modifier order matters here: the outer horizontal padding insets the rounded
            // background 16dp from each edge, and the padding after background places the text 8dp
            // inside the coloured box. On a 360dp-wide screen, the box is 328dp wide and the text
            // area is 312dp.
            Text(
                text = subdomain,
                textAlign = TextAlign.Center,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(
                        QuameraTheme.colors.backgroundSecondary,
                        RoundedCornerShape(8.dp)
                    )
                    .padding(8.dp)
            )
            // Both buttons carry weight 1f, so they split the width left after padding and the
            // 12dp gap evenly. On a 360dp screen, 360 − 32 − 12 = 316dp, giving each button 158dp.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp)
            ) {
                SecondaryButton(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        text = stringResource(id = R.string.copy),
                        icon = IconParams(iconId = R.drawable.misc_copy),
                    ),
                    modifier = Modifier.weight(1f),
                    onClick = viewModel::onCopyClicked
                )
                PrimaryButton(
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        text = stringResource(id = R.string.share_profile_share),
                        icon = IconParams(iconId = R.drawable.control_share),
                    ),
                    modifier = Modifier.weight(1f),
                    onClick = viewModel::onShareClicked
                )
            }

            // Chained paddings add up: the divider starts 24dp below the buttons and stops 16dp
            // short of each side.
            Divider(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp)
            )

            // When qrButtonVisible is false, nothing is emitted in this slot, so the section
            // title's 40dp top padding is measured from the divider instead of from the QR button.
            if (qrButtonVisible) {
                TertiaryButton(
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = stringResource(id = R.string.share_profile_qr_code),
                        icon = IconParams(iconId = R.drawable.misc_qr),
                    ),
                    color = ActionButtonParams.TertiaryColor.Black,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    onClick = viewModel::onProfileQRClicked
                )
            }


            // Unlike the header styles, QuameraTextStyle.LabelL is called with parentheses, so its
            // value comes from a function call rather than a property.
            Text(
                text = stringResource(R.string.share_profile_sharing_section_title),
                style = QuameraTextStyle.LabelL(),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 40.dp)
            )

            // Both rows below are static: they have no click handlers and take their content only
            // from resource ids, so they never change with view model state.
            ImageAndText(
                imageRes = R.drawable.instagram_and_facebook,
                titleRes = R.string.share_profile_socials_title,
                descriptionRes = R.string.share_profile_socials_description
            )
            ImageAndText(
                imageRes = R.drawable.communication,
                titleRes = R.string.share_profile_communication_title,
                descriptionRes = R.string.share_profile_communication_description
            )
        }
    }

    /**
     * Each argument must be a real drawable or string resource id. painterResource and
     * stringResource throw Resources.NotFoundException for an unknown id, and a mismatched type
     * cannot be caught at compile time because all three parameters are plain Int.
     */
    @Composable
    private fun ImageAndText(
        imageRes: Int,
        titleRes: Int,
        descriptionRes: Int
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp)
        ) {
            // A null contentDescription marks the image as decorative, so screen readers skip it.
            // FillWidth scales the picture so its width matches 48dp and its height follows the
            // aspect ratio, which can crop or leave space vertically inside the 48dp square.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.FillWidth
            )
            Column {
                Text(
                    text = stringResource(titleRes),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelM
                )
                // Title and description share the same colour and differ only in typography. The
                // 4dp top padding is the only gap between them.
                Text(
                    text = stringResource(descriptionRes),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }
}
