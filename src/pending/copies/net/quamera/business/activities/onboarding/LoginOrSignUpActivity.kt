/*
 * Builds a Compose login and sign-up screen driven entirely by LoginOrSignUpViewModel. The view
 * model's state flows are collected with lifecycle awareness and decide which tab is selected,
 * which form is shown, which flags appear and whether the terms text is visible. User actions are
 * passed back as view model method references, so the screen holds no state of its own. While the
 * login/sign-up state is still NotInitialized nothing is drawn; after that, a segmented control,
 * an animated form, language and country buttons and optional terms text are stacked in one
 * column.
 */
package net.quamera.business.activities.onboarding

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.ActionButtonParams.Content.Text
import net.quamera.common.ui.buttons.ActionButtonParams.Content.TextWithIconLeft
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.IconParams

/**
 * The screen activity for the login and sign-up flow; the view model type parameter tells the base
 * class which view model to supply to MainContent.
 */
class LoginOrSignUpActivity : BaseComposeViewModelActivity<LoginOrSignUpViewModel>() {

    /**
     * Only attaches a preview parameter provider to the supplier parameter and hands the supplier
     * unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(@PreviewParameter(AuthorizationPreviewProvider::class) viewModelSupplier: @Composable () -> LoginOrSignUpViewModel) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Reads every flow once per composition; when any collected value changes, the delegated reads
     * below cause this function to recompose.
     */
    @Composable
    override fun MainContent(viewModel: LoginOrSignUpViewModel) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED by
        // default, so values update only while the screen is visible.
        val loginOrSignUpTabIndex by viewModel.selectedSegmentTabIndex.collectAsStateWithLifecycle()
        val loginOrSignUpState by viewModel.loginOrSignUpState.collectAsStateWithLifecycle()
        val languageFlag by viewModel.languageFlag.collectAsStateWithLifecycle()
        val countryFlag by viewModel.countryFlag.collectAsStateWithLifecycle()
        val areTermsAndConditionsVisible by viewModel.isTermsAndConditionsAndPrivacyPolicyTextVisible.collectAsStateWithLifecycle()

        // Nothing is shown until the view model has set up its state
        if (loginOrSignUpState is LoginOrSignUpViewModel.LoginSignUpState.NotInitialized) return

        Column(
            modifier = getDefaultRootModifier(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Tab 0 is login and tab 1 is sign-up. Clicking a tab only notifies the view model;
            // the highlight moves only when the view model emits a new selectedSegmentTabIndex.
            SegmentedControl(
                params = SegmentedControlsParams(
                    tabs = listOf(
                        SegmentedControlParams(
                            text = stringResource(id = R.string.login),
                            onTabClicked = viewModel::onLoginSegmentClicked,
                        ),
                        SegmentedControlParams(
                            text = stringResource(id = R.string.login_or_sign_up_segment_control_sign_up),
                            onTabClicked = viewModel::onSignUpSegmentClicked,
                        ),
                    ),
                    selectedIndex = loginOrSignUpTabIndex,
                    tone = SegmentedControlsParams.Tone.LIGHT,
                ),
                modifier = Modifier
                    .width(210.dp)
                    .padding(top = 24.dp),
            )

            // The fade runs only when contentKey changes, and that key is the state's class.
            // Switching from the login state to the sign-up state fades, but a new instance of the
            // same class, for example after an email edit, replaces the content without animation.
            // IntrinsicSize.Max sizes the height to the tallest intrinsic measurement of its
            // content.
            AnimatedContent(
                targetState = loginOrSignUpState,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                modifier = Modifier.height(IntrinsicSize.Max),
                label = "",
                contentKey = { it::class },
            ) {
                // Title, button texts, social texts, terms point, email and password all come from
                // the current state object, so each state class controls what the form shows; the
                // lambda parameter is the target state being rendered.
                EmailAndPassword(
                    title = it.getTitle(),
                    firstButtonText = it.getFirstButtonText(),
                    socialTexts = it.getSocialButtonTexts(),
                    termsText = it.getTermsAndConditionsPoint(),
                    onFirstActionButtonClicked = { viewModel.onFirstButtonClicked() },
                    email = it.getEmailInstance(),
                    onEmailChanged = viewModel::onEmailChanged,
                    password = it.getPasswordInstance(),
                    onForgotPasswordButtonClicked = viewModel::onForgotPasswordButtonClicked,
                    onTogglePasswordClicked = viewModel::onTogglePasswordClicked,
                    onGoogleSocialButtonClicked = viewModel::onGoogleSocialButtonClicked,
                    onFacebookSocialButtonClicked = viewModel::onFacebookSocialButtonClicked,
                )
            }

            // Takes up all remaining vertical space in the column, pushing the language and
            // country row and the terms text to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The language button always shows the current languageFlag icon next to its
                // label.
                SecondaryButton(
                    content = TextWithIconLeft(
                        text = stringResource(R.string.select_language),
                        icon = IconParams(
                            icon = languageFlag,
                            color = QuameraColor.Unspecified,
                        ),
                    ),
                    modifier = Modifier.testTag(EspressoTestTags.LANGUAGE),
                    size = ActionButtonParams.Size.Medium,
                    onClick = viewModel::onSelectLanguageClick,
                )

                // countryFlag can be null. When it is null, the button shows the label only;
                // otherwise the flag is shown as a left icon beside the same label.
                val content = countryFlag?.let {
                    TextWithIconLeft(
                        text = stringResource(R.string.country),
                        icon = IconParams(
                            icon = it,
                            color = QuameraColor.Unspecified,
                        ),
                    )
                } ?: Text(text = stringResource(R.string.country))

                // Bottom padding is applied only to the country button. Because the row aligns its
                // children to the top, this padding can make the row taller without shifting the
                // language button.
                SecondaryButton(
                    content = content,
                    modifier = Modifier
                        .testTag(EspressoTestTags.COUNTRY)
                        .padding(bottom = 12.dp),
                    size = ActionButtonParams.Size.Medium,
                    onClick = viewModel::onCountriesButtonClicked,
                )
            }

            // The terms text is composed only while the view model reports it as visible. Clicks
            // on tagged spans inside the string resource are routed to the view model through
            // onDataTagClicked.
            if (areTermsAndConditionsVisible) {
                SpannedText(
                    params = SpannedTextParams(
                        text = stringResource(R.string.login_with_signup_signup_terms_and_privacy_policy),
                        baseTextProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            textStyle = QuameraTextStyle.ParagraphS,
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                textStyle = QuameraTextStyle.ParagraphS,
                            ),
                            onDataTagClicked = viewModel::onTermsAndConditionsAndPrivacyPolicyTextClicked,
                        ),
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(
                            top = 12.dp,
                            bottom = 24.dp,
                        ),
                )
            }
        }
    }

    /**
     * Test tag strings used to locate elements in UI tests. In this file only LANGUAGE and COUNTRY
     * are applied, on the two bottom buttons. Changing a value breaks any test that searches for
     * the old tag.
     */
    object EspressoTestTags {
        const val TITLE = "login_or_sign_up_title"
        const val EMAIL = "login_or_sign_up_email"
        const val PASSWORD = "login_or_sign_up_password"
        const val PRIMARY_BUTTON = "login_or_sign_up_primary_button"
        const val FORGOT_PASSWORD_BUTTON = "login_or_sign_up_forgot_password_button"
        const val FACEBOOK_BUTTON = "login_or_sign_up_facebook_button"
        const val GOOGLE_BUTTON = "login_or_sign_up_google_button"
        const val LANGUAGE = "login_or_sign_up_language"
        const val COUNTRY = "login_or_sign_up_country"
    }
}
