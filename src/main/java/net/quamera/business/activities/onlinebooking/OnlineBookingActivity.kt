/*
 * Renders the online booking settings screen as one scrolling column of sections, each of which
 * fades in or out based on state read from OnlineBookingViewModel. The base class resolves the
 * view model, and the second MainContent reads the view model's flags and nullable box params on
 * each recomposition. A null params object hides its box, and a non-null one shows it. Taps on the
 * enable card and on the disable option go back to view model methods, so the screen keeps no
 * state of its own beyond the scroll position.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBox
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBoxParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

/**
 * The layout here only decides order, spacing and which sections show, while every value shown and
 * every action taken comes from the view model.
 */
class OnlineBookingActivity : BaseComposeViewModelActivity<OnlineBookingViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(OnlineBookingComposePreviewProvider::class)
        viewModelSupplier: @Composable (() -> OnlineBookingViewModel),
    ) {
        // Hands the supplier to the base class, which is expected to obtain the view model from it
        // and call the MainContent(viewModel) overload below.
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: OnlineBookingViewModel) {
        // verticalScroll is chained after the base root modifier, so the header and all sections
        // scroll as one block, and rememberScrollState keeps the offset across recompositions.
        Column(
            modifier = getDefaultRootModifier(
                backgroundColor = QuameraTheme.colors.backgroundTertiary,
            ).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.business_settings_online_booking),
                    back = ClickableItem.Show(::backPressed),
                    description = stringResource(R.string.online_booking_description),
                ),
            )

            // Passes a method reference, so the card calls enableOnlineBookingClicked without
            // depending on the view model type.
            CustomAnimatedVisibility(visible = viewModel.showEnableOnlineBooking) {
                EnableOnlineBookingCard(viewModel::enableOnlineBookingClicked)
            }

            CustomAnimatedVisibility(visible = viewModel.searchVisibilityBoxParams != null) {
                // The visible flag drives the fade, while this let guards the render itself, so
                // the box is only composed while a params value is present.
                viewModel.searchVisibilityBoxParams?.let { searchVisibilityBoxParams ->
                    OnlineBookingBox(
                        params = searchVisibilityBoxParams,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 24.dp),
                    )
                }
            }

            // The subheader content is supplied as a stored composable lambda rather than a
            // trailing block, and showPartnersSubheader alone decides whether it shows.
            CustomAnimatedVisibility(
                visible = viewModel.showPartnersSubheader,
                content = ComposableSingletonsOnlineBookingActivityKt.partnersSubheaderContent,
            )

            // Inside with(viewModel) the four params are read unqualified, and the call order
            // fixes the on-screen order: Instagram, Google, Facebook, then your website.
            with(viewModel) {
                AnimatedPartnerBox(params = partnerInstagramBoxParams)
                AnimatedPartnerBox(params = partnerGoogleBoxParams)
                AnimatedPartnerBox(params = partnerFacebookBoxParams)
                AnimatedPartnerBox(params = partnerYourWebsiteBoxParams)
            }

            // The disable option sits last in the column and forwards its click to
            // disableOnlineBookingClicked.
            CustomAnimatedVisibility(visible = viewModel.showDisableOnlineBooking) {
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        textsParams = TextsParams(line1 = TextParams.Basic(stringResource(R.string.online_booking_online_bookings_disable_title), QuameraTextStyle.LabelL),
                        line2 = TextParams.Basic(stringResource(R.string.online_booking_online_bookings_disable_description), QuameraTextStyle.ParagraphM, QuameraColor.ContentSecondary)),
                        onClick = viewModel::disableOnlineBookingClicked,
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }
    }

    /**
     * Every section on this screen goes through this wrapper, so changing the fadeIn and fadeOut
     * pair here changes all of their animations at once.
     */
    @Composable
    private fun CustomAnimatedVisibility(
        visible: Boolean,
        content: @Composable AnimatedVisibilityScope.() -> Unit,
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
            content = content,
        )
    }

    /**
     * Stacks an illustration, a title and description block, and the enable button 24dp apart, all
     * centered horizontally inside an elevated card.
     */
    @Composable
    private fun EnableOnlineBookingCard(onClick: () -> Unit) {
        CardLayout(
            cardType = CardType.Elevated,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null contentDescription marks the image as decorative for accessibility
                // services, and FillWidth scales its height to keep the aspect ratio across the
                // width left after the 20dp side insets.
                Image(
                    painter = painterResource(R.drawable.online_booking),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    contentScale = ContentScale.FillWidth,
                )

                // The title and description are grouped in their own column so they sit 4dp apart
                // instead of taking the outer 24dp spacing.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.online_booking_enable_online_booking_title),
                        color = QuameraTheme.colors.systemBlack,
                        style = QuameraTheme.typography.headingXS,
                        textAlign = TextAlign.Center,
                    )

                    Text(
                        text = stringResource(R.string.online_booking_enable_online_booking_description),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphM,
                        textAlign = TextAlign.Center,
                    )
                }

                // Tapping the button invokes onClick, which is the enable handler passed in from
                // MainContent.
                PrimaryButton(
                    text = stringResource(R.string.online_booking_online_bookings_enable),
                    onClick = onClick,
                )
            }
        }
    }

    /**
     * Shows a partner box only when its params are non-null, using 16dp bottom padding instead of
     * the 24dp used for the search box, so partner boxes sit closer together.
     */
    @Composable
    private fun AnimatedPartnerBox(params: OnlineBookingBoxParams?) {
        CustomAnimatedVisibility(visible = params != null) {
            params?.let {
                OnlineBookingBox(
                    params = it,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                )
            }
        }
    }
}
