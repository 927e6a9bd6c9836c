/*
 * Builds a Jetpack Compose onboarding screen with a celebration icon, a title, an optional
 * subtitle, an outlined card showing the subdomain, three action rows and a continue button pinned
 * at the bottom. The view model supplies two flows: the subdomain text and a flag that shows or
 * hides the subtitle. Both are collected with lifecycle awareness, and every tap is passed to a
 * view model method. The screen keeps no state of its own apart from the scroll position.
 */
package net.quamera.business.activities.shareprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.shareprofile.OnBoardingShareProfileViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.addDebugPanelTrigger

/**
 * Binds this screen to OnBoardingShareProfileViewModel through the generic base activity and
 * overrides both of its MainContent overloads.
 */
class OnBoardingShareProfileActivity : BaseComposeViewModelActivity<OnBoardingShareProfileViewModel>() {

    /**
     * This overload only delegates to the base implementation. Its PreviewParameter annotation
     * lets the Compose preview tooling supply view models from
     * OnBoardingShareProfilePreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(OnBoardingShareProfilePreviewProvider::class)
        viewModelSupplier: @Composable () -> OnBoardingShareProfileViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: OnBoardingShareProfileViewModel) {
        val model = viewModel
        // Kept as a State object and read with .value inside the link box, while the flag below is
        // unwrapped with by delegation. Both trigger recomposition when their flows emit. Both
        // stop collecting while the lifecycle is below STARTED, which is the default for
        // collectAsStateWithLifecycle.
        val subdomain = model.subdomain.collectAsStateWithLifecycle()
        val showCustomLinkShareDescription by model.showCustomLinkShareDescription.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // weight(1f) gives this column only the height left after the PrimaryButton is
            // measured. verticalScroll lets tall content scroll inside that space on small
            // screens, so the button never leaves the screen.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircleModalIcon(
                    CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.misc_celebrate),
                        CircleModalIconParams.Type.Positive
                    ),
                    modifier = Modifier.padding(top = 24.dp),
                )

                // The test tag exposes the title to UI tests through EspressoTestTags.TITLE.
                Text(
                    modifier = Modifier.addDebugPanelTrigger()
                        .padding(horizontal = 44.dp)
                        .padding(top = 24.dp)
                        .testTag(EspressoTestTags.TITLE),
                    text = stringResource(R.string.onboarding_share_profile_title),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingM,
                )

                // When the flag is false, no subtitle is composed and the card follows the title
                // directly, with its own 24dp top padding.
                if (showCustomLinkShareDescription) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 44.dp)
                            .padding(top = 4.dp),
                        text = stringResource(R.string.onboarding_share_profile_subtitle),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.subheadingS,
                    )
                }

                CardLayout(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp),
                    cardType = CardType.Outlined,
                    content = {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ){

                            Text(
                                modifier = Modifier.padding(16.dp),
                                text = stringResource(id = R.string.onboarding_share_profile_link_box_title),
                                color = QuameraTheme.colors.contentPrimary,
                                style = QuameraTheme.typography.headingXS,
                            )

                            // Modifier order matters here. The bottom and horizontal paddings come
                            // before background, so they sit outside the rounded green box. The
                            // final 8dp padding insets the text inside the box. For example, the
                            // box spans the card width minus 32dp, and the subdomain text gets 8dp
                            // of clearance on every side within it.
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 24.dp)
                                    .padding(horizontal = 16.dp)
                                    .background(
                                        color = QuameraTheme.colors.backgroundPositiveLight,
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .padding(8.dp),
                                text = subdomain.value,
                                color = QuameraTheme.colors.contentPrimary,
                                textAlign = TextAlign.Center,
                                style = QuameraTheme.typography.headingXS,
                            )

                            Text(
                                modifier = Modifier
                                    .padding(bottom = 16.dp)
                                    .padding(horizontal = 16.dp),
                                text = stringResource(id = R.string.share_profile_link_description),
                                color = QuameraTheme.colors.contentSecondary,
                                textAlign = TextAlign.Center,
                                style = QuameraTheme.typography.paragraphM,
                            )

                            // remember(model) caches the bound method reference, so the same
                            // lambda instance is passed on each recomposition while the model is
                            // unchanged. This lets the row skip needless recomposition; a new
                            // model yields a new reference.
                            ShareOption(
                                titleResId = R.string.share_profile_copy,
                                iconResId = R.drawable.misc_copy,
                                bottomLineVisible = true,
                                onClick = remember(model) { model::onCopySubdomainClicked },
                            )

                            ShareOption(
                                titleResId = R.string.share_profile_invite,
                                iconResId = R.drawable.misc_message,
                                bottomLineVisible = true,
                                onClick = remember(model) { model::onInviteClicked },
                            )

                            // This is the last row, and it is the only one of the three with
                            // bottomLineVisible false, so no divider is drawn under it.
                            ShareOption(
                                titleResId = R.string.share_profile_share,
                                iconResId = R.drawable.control_share,
                                bottomLineVisible = false,
                                onClick = remember(model) { model::onSubdomainShareClicked },
                            )
                        }
                    }
                )
            }
            // Placed outside the scrolling column, so it stays visible at the bottom of the
            // screen. It is tagged for UI tests through EspressoTestTags.CONTINUE.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.CONTINUE),
                text = stringResource(R.string.onboarding_share_profile_start_quamera),
                onClick = remember(model) { model::onContinueClicked },
            )
        }
    }

    /**
     * Maps a title string resource and an icon drawable to a ListingBasic row with a LabelL label
     * and a start icon tinted ContentPrimary. The click handler is set on the row params, and
     * ClickableContent is given only the icon content.
     */
    @Composable
    private fun ShareOption(titleResId: Int, iconResId: Int, bottomLineVisible: Boolean, onClick: () -> Unit) {
        ListingBasic(
            modifier = Modifier.padding(horizontal = 16.dp),
            params = ListingBasicParams(
                mainTextsParams = TextsParams(line1 = TextParams.Basic(
                    text = stringResource(id = titleResId),
                    style = QuameraTextStyle.LabelL,
                )),
                startIcon = ClickableContent(
                    content = IconParams(
                        iconId = iconResId,
                        iconTint = QuameraColor.ContentPrimary
                    ),
                ),
                bottomLineVisible = bottomLineVisible,
                onClick = onClick,
            ),
        )
    }

    /**
     * Tags that UI tests use to find nodes. Changing a value breaks any test that looks the node
     * up by the literal string rather than by these constants.
     */
    object EspressoTestTags {
        const val TITLE = "onboarding_share_profile_title"
        const val CONTINUE = "onboarding_share_profile_continue"
    }
}
