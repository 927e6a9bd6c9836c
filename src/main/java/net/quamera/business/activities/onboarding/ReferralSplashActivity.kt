/*
 * Shows the referral splash. A cropped image fills the top, and a column anchored to the bottom
 * holds an elevated card, an optional circular profile picture over the card's top edge, and a Get
 * Started button. One size value, picSize, sets both the picture's size and the card's top
 * padding, so the picture always straddles the card edge by half. The card body is drawn by
 * ReferralSplashCardContent, which receives the same size.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.onboarding.ReferralSplashMocked
import net.quamera.business.mvvm.onboarding.ReferralSplashViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme

class ReferralSplashActivity : BaseComposeViewModelActivity<ReferralSplashViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ReferralSplashPreviewProvider::class) viewModelSupplier: @Composable () -> ReferralSplashViewModel
    ) {
        // Forwards to the base implementation with this screen's preview provider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ReferralSplashViewModel) {
        // The root Box stacks the top image and the bottom-aligned column. The column is drawn
        // second, so the card covers the image wherever they overlap.
        Box(modifier = getDefaultRootModifier()) {
            Image(
                painter = painterResource(R.drawable.referral_splash),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The profile picture overlaps the top edge of the card by half its size
                val picSize =
                    if (viewModel.photoUrl.isNullOrEmpty()) 0.dp else 176.dp
                // weight(1f, fill = false) caps this area at the height left after the button,
                // without forcing it to fill that space. With a photo, picSize is 176 dp, so the
                // card starts 88 dp down and the top-aligned 176 dp circle spans 88 dp above the
                // card and 88 dp into it. When picSize is 0, the card has no top offset and any
                // picture has zero size.
                Box(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .padding(bottom = 56.dp)
                ) {
                    CardLayout(
                        cardType = CardType.Elevated,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = picSize / 2),
                        content = { ReferralSplashCardContent(picSize, viewModel) }
                    )
                    // Copied to a local so the null check smart-casts it for ImageSource.Url.
                    // Being drawn after the card in the Box puts the picture on top of the card.
                    val photoUrl = viewModel.photoUrl
                    if (photoUrl != null) {
                        ImageFromSource(
                            source = ImageSource.Url(photoUrl),
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .size(picSize)
                                .clip(CircleShape)
                                .border(
                                    width = 6.dp,
                                    color = QuameraTheme.colors.backgroundPrimary,
                                    shape = CircleShape
                                ),
                            placeholder = { Image(painterResource(R.drawable.business_logo_default), contentDescription = null) }
                        )
                    }
                }

                // remember(viewModel) keeps the same function reference across recompositions
                // until the view model instance changes.
                PrimaryButton(
                    text = stringResource(id = R.string.get_started),
                    onClick = remember(viewModel) { viewModel::onGetStartedClicked },
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .padding(horizontal = 16.dp)
                )
            }
        }
    }
}

/**
 * Starts the view model with mocked referral data; the two setups differ only in the two flags
 * passed to getReferralSplashData.
 */
private val referralSplashStartA: @Composable ReferralSplashViewModel.() -> Unit =
    { start(ReferralSplashViewModel.EntryDataObject(ReferralSplashMocked.getReferralSplashData(true, false))) }

private val referralSplashStartB: @Composable ReferralSplashViewModel.() -> Unit =
    { start(ReferralSplashViewModel.EntryDataObject(ReferralSplashMocked.getReferralSplashData(false, true))) }
