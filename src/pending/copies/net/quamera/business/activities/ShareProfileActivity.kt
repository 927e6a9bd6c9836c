/*
 * Draws a Jetpack Compose screen for sharing a business profile. What it shows depends only on
 * flags and data read from ShareProfileViewModel. MainContent picks one of two arrangements with
 * isExperimentalLayout: the experimental one uses a small header and puts the subdomain card above
 * the QR code card, and the other uses a regular header and puts the QR code card first. Each card
 * is drawn only while its flag (subdomainVisible or isQrCodeVisible) is true. Every button, row
 * and icon passes its click to a view-model method, so apart from the remembered scroll position
 * the activity keeps no screen state of its own.
 */
package net.quamera.business.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.ShareProfileViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderSmall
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
import net.quamera.common.ui.utils.toDp

class ShareProfileActivity : BaseComposeViewModelActivity<ShareProfileViewModel>() {

    /**
     * UI tests use these tags. HEADER is set on whichever header variant is drawn, so a test can
     * find the header under either layout.
     */
    object EspressoTestTags {
        const val HEADER: String = "share_profile_header"
    }

    @Composable
    override fun MainContent(@PreviewParameter(ShareBusinessPreviewProvider::class) viewModelSupplier: @Composable () -> ShareProfileViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ShareProfileViewModel) {
        Column(
            modifier = getDefaultRootModifier(
                backgroundColor = QuameraTheme.colors.backgroundTertiary
            )
        ) {
            // Both headers get the same title and back action, but the argument order differs:
            // HeaderSmallParams.createSimple takes the click first and HeaderParams.createSimple
            // takes the title first. Keep that order when editing either call.
            if (viewModel.isExperimentalLayout) {
                HeaderSmall(
                    params = HeaderSmallParams.createSimple(
                        ClickableItem.Show(::onBackPressed),
                        stringResource(id = R.string.share_profile),
                    ),
                    modifier = Modifier.testTag(tag = EspressoTestTags.HEADER),
                )
            } else {
                Header(
                    params = HeaderParams.createSimple(
                        stringResource(id = R.string.share_profile),
                        ClickableItem.Show(::onBackPressed),
                    ),
                    modifier = Modifier.testTag(tag = EspressoTestTags.HEADER),
                )
            }
            // Top padding is 0dp in the experimental layout and 16dp otherwise. The sides and
            // bottom get 16dp in both. spacedBy(16.dp) adds a 16dp gap only between cards that are
            // drawn, so a single visible card has no extra gap.
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = if (viewModel.isExperimentalLayout) 0.dp else 16.dp,
                        bottom = 16.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The two branches show the same two cards in opposite order and use different
                // subdomain content. Change both branches if a card's visibility rule changes.
                if (viewModel.isExperimentalLayout) {
                    if (viewModel.subdomainVisible) {
                        // This card has no inner padding because ExperimentalSubdomainLayout pads
                        // each child itself. That lets its listing rows and the highlighted
                        // subdomain set their own 16dp insets.
                        CardLayout(
                            type = CardType.Outlined,
                            content = {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    ExperimentalSubdomainLayout(model = viewModel)
                                }
                            }
                        )
                    }
                    if (viewModel.isQrCodeVisible) {
                        CardLayout(
                            type = CardType.Outlined,
                            content = {
                                Column(
                                    modifier = Modifier.padding(all = 16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    QrCodeLayout(model = viewModel)
                                }
                            }
                        )
                    }
                } else {
                    if (viewModel.isQrCodeVisible) {
                        CardLayout(
                            type = CardType.Outlined,
                            content = {
                                Column(
                                    modifier = Modifier.padding(all = 16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    QrCodeLayout(model = viewModel)
                                }
                            }
                        )
                    }
                    if (viewModel.subdomainVisible) {
                        CardLayout(
                            type = CardType.Outlined,
                            content = {
                                Column(
                                    modifier = Modifier.padding(all = 16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    SubdomainLayout(model = viewModel)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Classic subdomain card: a heading, the subdomain, a description, then a button row. The
     * description here comes from model.subdomainDescription, while the experimental card uses a
     * fixed string resource.
     */
    @Composable
    private fun SubdomainLayout(model: ShareProfileViewModel) {
        Text(
            text = stringResource(id = R.string.share_profile_link),
            modifier = Modifier.padding(bottom = 12.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingS,
        )
        Text(
            text = model.subdomain,
            modifier = Modifier.padding(bottom = 12.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL,
        )
        Text(
            text = model.subdomainDescription,
            modifier = Modifier.padding(bottom = 16.dp),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            // This is the icon-only copy button. It calls onCopySubdomainClicked, which is a
            // different handler from the experimental card's onCopyLinkClicked.
            SecondaryButton(
                content = ActionButtonParams.Content.Icon(
                    iconParams = IconParams(iconResId = R.drawable.misc_copy)
                ),
                onClick = model::onCopySubdomainClicked
            )
            // weight(1f) gives the share button all the row width left after the copy button and
            // the 12dp start padding.
            SecondaryButton(
                text = stringResource(id = R.string.share),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                onClick = model::onShareSubdomainClicked
            )
        }
    }

    /**
     * Experimental subdomain card: a heading, the highlighted subdomain, a fixed description, then
     * three ShareOption rows for copy, invite and share, each wired to its own view-model handler.
     */
    @Composable
    private fun ExperimentalSubdomainLayout(model: ShareProfileViewModel) {
        Text(
            text = stringResource(id = R.string.share_profile_link),
            modifier = Modifier.padding(all = 16.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingXS,
        )
        // Modifier order sets the highlight's size. The padding before background() works as an
        // outer margin, and the padding after it pads the inside. On a 328dp-wide card, the tinted
        // rounded box is 296dp wide, with 8dp of space above and below the text inside it and 24dp
        // below the box.
        Text(
            text = model.subdomain,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .padding(horizontal = 16.dp)
                .background(
                    color = QuameraTheme.colors.backgroundPositiveLight,
                    shape = RoundedCornerShape(size = 8.dp)
                )
                .padding(vertical = 8.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingXS,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(id = R.string.share_profile_link_description),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .padding(horizontal = 16.dp),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )
        ShareOption(
            titleResId = R.string.share_profile_copy,
            iconResId = R.drawable.misc_copy,
            bottomLineVisible = true,
            onClick = model::onCopyLinkClicked
        )
        ShareOption(
            titleResId = R.string.share_profile_invite,
            iconResId = R.drawable.misc_message,
            bottomLineVisible = true,
            onClick = model::onInviteClicked
        )
        // Only this last row turns off its bottom line, so dividers appear between rows but not
        // under the final one.
        ShareOption(
            titleResId = R.string.share_profile_share,
            iconResId = R.drawable.control_share,
            bottomLineVisible = false,
            onClick = model::onShareClicked
        )
    }

    /**
     * Builds one ListingBasic row from a title string resource and an icon tinted ContentPrimary.
     * The row's onClick is the caller's handler unchanged, and the row is inset 16dp on each side.
     */
    @Composable
    private fun ShareOption(
        titleResId: Int,
        iconResId: Int,
        bottomLineVisible: Boolean,
        onClick: () -> Unit,
    ) {
        ListingBasic(
            params = ListingBasicParams(
                texts = TextsParams(
                    title = TextParams.Basic(
                        text = stringResource(id = titleResId),
                        style = QuameraTextStyle.LabelL,
                    ),
                ),
                content = ClickableContent(
                    content = IconParams(
                        iconResId = iconResId,
                        tint = QuameraColor.ContentPrimary,
                    ),
                ),
                bottomLineVisible = bottomLineVisible,
                onClick = onClick,
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
    }

    @Composable
    private fun QrCodeLayout(model: ShareProfileViewModel) {
        // The spacer and the help icon both use this one size, so the title's centring depends on
        // both of them using iconSize.
        val iconSize = 24.sp.toDp()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Same width as the help icon so the title stays centred
            Spacer(Modifier.size(iconSize))
            // weight(1f) gives the title all the width between the spacer and the icon, and the
            // text is centred in that space.
            Text(
                text = stringResource(id = R.string.share_profile_qr_code),
                modifier = Modifier.weight(1f),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingS,
            )
            // contentDescription is null, so screen readers get no label for this icon. Tapping it
            // calls onQrCodeHelpClicked.
            Icon(
                painter = painterResource(id = R.drawable.control_help_circle),
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize)
                    .clickable { model.onQrCodeHelpClicked() },
                tint = QuameraTheme.colors.contentPrimary,
            )
        }
        Text(
            text = stringResource(id = R.string.share_profile_qr_code_dsc),
            modifier = Modifier.padding(bottom = 20.dp),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )
        // The fixed 240dp box takes up its space even while qrCode is null. The card then keeps
        // the same height before and after the bitmap is set, and with no bitmap the box stays
        // empty.
        Box(
            modifier = Modifier.size(240.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // qrCode is converted with asImageBitmap and drawn stretched to fill the whole 240dp
            // box.
            model.qrCode?.let { qrCode ->
                Image(
                    painter = BitmapPainter(qrCode.asImageBitmap()),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        // Each button has weight(1f), so they split the row width left after the 12dp gap. A 300dp
        // row gives each button 144dp.
        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Share and download are separate view-model calls. The activity does no bitmap
            // handling of its own for either.
            SecondaryButton(
                text = stringResource(id = R.string.share),
                modifier = Modifier.weight(1f),
                onClick = { model.onShareQrCodeClicked() }
            )
            PrimaryButton(
                text = stringResource(id = R.string.download),
                modifier = Modifier.weight(1f),
                onClick = { model.onDownloadQrCodeClicked() }
            )
        }
    }
}
