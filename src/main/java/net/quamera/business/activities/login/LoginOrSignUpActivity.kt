/*
 * Draws the login-or-sign-up screen from a LoginOrSignUpViewModel. MainContent collects the
 * model's flows (tab index, login state, flags, referral banner title and referral terms
 * visibility) and redraws when any of them changes. User actions go straight back to the model's
 * handlers: tab clicks, language and country buttons, and clicks on tagged parts of the legal
 * texts. The body under the tabs is chosen by LoginOrSignUpContent from the current state.
 * LoginSpannedText is shared by both legal texts and renders a string resource whose tagged parts
 * can be clicked.
 */
package net.quamera.business.activities.login

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.utils.IconParams

/**
 * The view model type parameter ties this screen to LoginOrSignUpViewModel, and the base class
 * hands that model to MainContent(viewModel).
 */
class LoginOrSignUpActivity : BaseComposeViewModelActivity<LoginOrSignUpViewModel>() {
    /**
     * Tags that UI tests use to find these views; changing a value breaks any test that looks it
     * up.
     */
    object EspressoTestTags {
        const val TITLE = "login_or_sign_up_title"
        const val PRIMARY_BUTTON = "login_or_sign_up_primary_button"
        const val GOOGLE_BUTTON = "login_or_sign_up_google_button"
        const val FACEBOOK_BUTTON = "login_or_sign_up_facebook_button"
        const val EMAIL = "login_or_sign_up_email"
        const val PASSWORD = "login_or_sign_up_password"
        const val FORGOT_PASSWORD_BUTTON = "login_or_sign_up_forgot_password_button"
        const val COUNTRY = "login_or_sign_up_country"
        const val LANGUAGE = "login_or_sign_up_language"
    }

    /**
     * Overridden only to attach AuthorizationPreviewProvider as the preview parameter; drawing is
     * left to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(AuthorizationPreviewProvider::class) viewModelSupplier: @Composable () -> LoginOrSignUpViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: LoginOrSignUpViewModel) {
        val model = viewModel
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // each of these values stays current while the screen is visible.
        val selectedTab by model.selectedSegmentTabIndex.collectAsStateWithLifecycle()
        val loginState by model.loginOrSignUpState.collectAsStateWithLifecycle()
        val languageFlag by model.languageFlag.collectAsStateWithLifecycle()
        val countryFlag by model.countryFlag.collectAsStateWithLifecycle()
        val jalnolixReferralBannerTitle by model.jalnolixReferralBannerTitle.collectAsStateWithLifecycle()
        val jalnolixReferralTermsAndConditionsVisible by model.jalnolixReferralTermsAndConditionsVisible.collectAsStateWithLifecycle()
        // Nothing is drawn until the view model has an initial state
        if (loginState is LoginOrSignUpViewModel.LoginSignUpState.NotInitialized) {
            return
        }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SegmentedControl(
                params = SegmentedControlsParams(
                    items = listOf(
                        SegmentedControlParams(
                            text = stringResource(R.string.login),
                            onClick = remember(model) { model::onLoginSegmentTabClicked },
                        ),
                        SegmentedControlParams(
                            text = stringResource(R.string.login_or_sign_up_segment_control_sign_up),
                            onClick = remember(model) { model::onSignUpSegmentTabClicked },
                        )
                    ),
                    selectedIndex = selectedTab,
                    tone = SegmentedControlsParams.Tone.LIGHT,
                ),
                modifier = Modifier
                    .width(210.dp)
                    .padding(top = 24.dp),
            )

            // The contentKey lambda returns null for every state, so a new loginState is passed
            // into the content already shown instead of starting a fade between two copies.
            AnimatedContent(
                modifier = Modifier.height(IntrinsicSize.Max),
                targetState = loginState,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                contentKey = { null },
                label = "",
            ) { state ->
                LoginOrSignUpContent(
                    state = state,
                    viewModel = model,
                    jalnolixReferralBannerTitle = jalnolixReferralBannerTitle,
                )
            }

            // The weighted spacer takes the leftover height, which pushes the button row and the
            // legal texts to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 12.dp),
            ) {
                SecondaryButton(
                    modifier = Modifier.testTag(EspressoTestTags.LANGUAGE),
                    content = ActionButtonParams.Content.TextWithIconLeft(
                        text = stringResource(R.string.select_language),
                        icon = IconParams(iconId = languageFlag, QuameraColor.Unspecified),
                    ),
                    size = ActionButtonParams.Size.Medium,
                    onClick = model::onLanguageClicked,
                )
                SecondaryButton(
                    modifier = Modifier
                        .testTag(EspressoTestTags.COUNTRY)
                        .padding(bottom = 12.dp),
                    content = countryFlag?.let {
                        ActionButtonParams.Content.TextWithIconLeft(
                            text = stringResource(R.string.country),
                            icon = IconParams(iconId = it, QuameraColor.Unspecified),
                        )
                    } ?: ActionButtonParams.Content.Text(text = stringResource(R.string.country)),
                    size = ActionButtonParams.Size.Medium,
                    onClick = model::onCountryClicked,
                )
            }

            // This flag is read as a plain property, not collected from a flow like the values
            // above.
            if (model.termsAndConditionsAndPrivacyPolicyTextVisible) {
                LoginSpannedText(
                    titleRes = R.string.login_with_signup_signup_terms_and_privacy_policy,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onTagClicked = model::onTermsTagClicked,
                )
            }
            // The referral text appears only while the model's visibility flow emits true, and it
            // sits 12dp under the terms text when both are shown.
            if (jalnolixReferralTermsAndConditionsVisible) {
                LoginSpannedText(
                    titleRes = R.string.login_with_signup_referral_terms_and_conditions,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp),
                    onTagClicked = { model.onJalnolixReferralTermsClicked() },
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Text from the given string resource whose tagged parts are clickable.
 */
@Composable
internal fun LoginSpannedText(
    modifier: Modifier,
    @StringRes titleRes: Int,
    onTagClicked: (String) -> Unit,
) {
    // Plain text uses the secondary content colour and tagged parts use the primary colour at the
    // same paragraph style; a click on a tagged part passes that part's tag to onTagClicked.
    SpannedText(
        params = SpannedTextParams(
            text = stringResource(titleRes),
            textProperties = SpannedTextParams.TextProperties(
                color = QuameraColor.ContentSecondary,
                textStyle = QuameraTextStyle.ParagraphS
            ),
            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                textProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentPrimary,
                    textStyle = QuameraTextStyle.ParagraphS
                ),
                onClick = onTagClicked,
            )
        ),
        modifier = modifier,
    )
}
