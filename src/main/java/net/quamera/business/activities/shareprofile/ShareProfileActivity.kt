/*
 * Renders the share-profile screen in Jetpack Compose from the state flows of
 * ShareProfileViewModel. It reads the subdomain link, its description, the QR bitmap and two
 * visibility flags, turning each into Compose state so the screen recomposes when the view model
 * emits. The screen has a back header and a scrolling column holding up to two outlined cards: a
 * link card with copy, invite and share rows, and a QR card. Each action row forwards its click
 * straight to a view-model method, so this class holds no state of its own.
 */
package net.quamera.business.activities.shareprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * Screen activity typed to ShareProfileViewModel. The base class supplies the root modifier and
 * the supplier-based MainContent.
 */
class ShareProfileActivity : BaseComposeViewModelActivity<ShareProfileViewModel>() {

    /**
     * Passes the supplier to the base implementation unchanged. The PreviewParameter annotation
     * lets tooling previews get a view model from ShareProfilePreviewProvider instead of the real
     * one.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ShareProfilePreviewProvider::class) viewModelSupplier: @Composable () -> ShareProfileViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the screen from an already obtained view model. Every visible value comes from the
     * collected states below, so the layout changes only through view-model emissions.
     */
    @Composable
    override fun MainContent(viewModel: ShareProfileViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
        // Values emitted while the activity is stopped show up when it starts again.
        val subdomainDescriptionState = viewModel.subdomainDescription.collectAsStateWithLifecycle()
        val subdomainState = viewModel.subdomain.collectAsStateWithLifecycle()
        val qrCodeVisibleState = viewModel.isQrCodeVisible.collectAsStateWithLifecycle()
        val subdomainVisibleState = viewModel.subdomainVisible.collectAsStateWithLifecycle()
        val qrCodeState = viewModel.qrCode.collectAsStateWithLifecycle()

        // Root column filled with the tertiary background. It is not scrollable, so the header
        // stays in place while only the inner column scrolls.
        Column(
            modifier = getDefaultRootModifier(QuameraTheme.colors.backgroundTertiary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's left icon runs the activity's own onBackPressed. The test tag lets UI
            // tests find the header.
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    title = stringResource(R.string.share_profile),
                    leftIcon = ClickableItem.Show(::onBackPressed)
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER)
            )

            // The padding modifiers come after verticalScroll, so the 16dp side and bottom insets
            // sit inside the scrolling area. The cards below are spaced 16dp apart.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The whole link card, including its three action rows, is left out of composition
                // when this flag is false.
                if (subdomainVisibleState.value) {
                    CardLayout(cardType = CardType.Outlined) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(id = R.string.share_profile_link),
                                modifier = Modifier.padding(16.dp),
                                style = QuameraTheme.typography.headingXS,
                                color = QuameraTheme.colors.contentPrimary
                            )
                            // Modifier order matters here. The first paddings act as outer margins
                            // of 24dp below and 16dp at the sides, then the rounded background is
                            // drawn, and the last 8dp padding insets the text inside that
                            // background.
                            Text(
                                text = subdomainState.value,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 24.dp)
                                    .padding(horizontal = 16.dp)
                                    .background(QuameraTheme.colors.backgroundPositiveLight, RoundedCornerShape(8.dp))
                                    .padding(8.dp),
                                style = QuameraTheme.typography.headingXS,
                                color = QuameraTheme.colors.contentPrimary,
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = subdomainDescriptionState.value,
                                modifier = Modifier
                                    .padding(bottom = 16.dp)
                                    .padding(horizontal = 16.dp),
                                style = QuameraTheme.typography.paragraphM,
                                color = QuameraTheme.colors.contentSecondary,
                                textAlign = TextAlign.Center
                            )
                            // Copy and invite draw a divider under their rows, while the last row,
                            // share, sets bottomLineVisible false so no line is drawn at the
                            // card's edge.
                            ShareOption(
                                title = R.string.share_profile_copy,
                                iconId = R.drawable.misc_copy,
                                bottomLineVisible = true,
                                onClick = viewModel::onCopySubdomainClicked
                            )
                            ShareOption(
                                title = R.string.share_profile_invite,
                                iconId = R.drawable.misc_message,
                                bottomLineVisible = true,
                                onClick = viewModel::onInviteClicked
                            )
                            ShareOption(
                                title = R.string.share_profile_share,
                                iconId = R.drawable.control_share,
                                bottomLineVisible = false,
                                onClick = viewModel::onSubdomainShareClicked
                            )
                        }
                    }
                }
                // The QR card shows only while this flag is true. If the flag is true but the
                // bitmap is still null, the card is drawn with nothing inside it.
                if (qrCodeVisibleState.value) {
                    CardLayout(cardType = CardType.Outlined) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            qrCodeState.value?.let { qrCode ->
                                Image(
                                    bitmap = qrCode.asImageBitmap(),
                                    contentDescription = null,
                                    modifier = Modifier.padding(16.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one tappable card row from a string resource id and a drawable id. The whole row
     * takes the click, and the drawable is shown as a trailing icon tinted ContentPrimary.
     */
    @Composable
    private fun ShareOption(
        title: Int,
        iconId: Int,
        bottomLineVisible: Boolean,
        onClick: () -> Unit
    ) {
        ListingBasic(
            params = ListingBasicParams(
                mainTextsParams = TextsParams(TextParams.Basic(stringResource(title), QuameraTextStyle.LabelL)),
                bottomLineVisible = bottomLineVisible,
                endIcon = ClickableContent(IconParams(iconId, QuameraColor.ContentPrimary)),
                onClick = onClick
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }

    /**
     * Tags that UI tests use to find nodes. The value must match the string the tests use.
     */
    object EspressoTestTags {
        const val HEADER = "share_profile_header"
    }
}
