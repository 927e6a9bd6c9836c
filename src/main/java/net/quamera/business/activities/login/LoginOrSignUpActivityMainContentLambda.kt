/*
 * Renders the login or sign-up form for one LoginSignUpState inside an AnimatedContentScope. Input
 * values and validation come from the state, and user actions go to the view model.
 * LoginOrSignUpContent wraps the referral banner title in a State through rememberUpdatedState and
 * keeps one LoginOrSignUpActivityMainContentLambda per view model; that holder's Content extension
 * builds the column. Because the holder stores the State rather than the String, a new title
 * reaches the existing holder without recreating it. The state subtype picks the fields: Login
 * adds a password field and a forgot-password link, SignUp may show a referral banner, and
 * otherAuthorizationMethodsVisible adds a separator and two social sign-in buttons.
 */
package net.quamera.business.activities.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.forms.TextFieldPassword
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.addDebugPanelTrigger

/**
 * Holds the view model and the banner title State across recompositions. Because
 * LoginOrSignUpContent remembers it per view model, the title is read through the State at
 * composition time and not captured as a plain value.
 */
internal class LoginOrSignUpActivityMainContentLambda(
    private val viewModel: LoginOrSignUpViewModel,
    private val jalnolixReferralBannerTitle: State<String?>,
) {
    /**
     * Called with both the holder and an AnimatedContentScope as receivers, so it is only
     * reachable through the with block in LoginOrSignUpContent.
     */
    @Composable
    fun AnimatedContentScope.Content(
        targetState: LoginOrSignUpViewModel.LoginSignUpState
    ) {
        val verticalSpacing = 8.dp
        val horizontalSpacing = 16.dp
        // The horizontal padding sits on the column, so the children below only add vertical
        // padding.
        val baseModifier = Modifier.padding(horizontal = horizontalSpacing)

        Column(
            modifier = baseModifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Remembered so the same requester survives recompositions; it is attached to the
            // email field below and also keys the LaunchedEffect.
            val emailFocusRequester = remember { FocusRequester() }

            // Keyed on the remembered requester, so the effect starts when this content enters
            // composition and is not restarted by recomposition; its coroutine is cancelled when
            // the content leaves composition.
            LaunchedEffect(emailFocusRequester) {
                with(EmailFocusRequestEffect(viewModel, emailFocusRequester)) { collectEmailFocusRequests() }
            }

            // The banner needs both the SignUp state and a non-null title; reading the State's
            // value here makes a title change recompose this content.
            if (targetState is LoginOrSignUpViewModel.LoginSignUpState.SignUp) {
                jalnolixReferralBannerTitle.value?.let {
                    MarketingBanner(
                        params = MarketingBannerParams(
                            title = it,
                            description = stringResource(R.string.login_or_sign_up_referral_banner_description),
                            size = MarketingBannerParams.Size.Small,
                        ),
                        modifier = Modifier.padding(top = 32.dp, bottom = verticalSpacing),
                    )
                }
            }

            // The title text comes from the state's string resource id, so each state subtype can
            // show its own heading.
            Text(
                text = stringResource(targetState.titleId),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .addDebugPanelTrigger()
                    .testTag("login_or_sign_up_title"),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
            )

            // The email field appears in every state and shows targetState.emailInput, so typed
            // text is displayed only once the view model produces a state carrying it.
            TextFieldBasic(
                modifier = Modifier.padding(top = 16.dp)
                    .focusRequester(emailFocusRequester)
                    .onFocusChanged(EmailFocusChangedHandler(viewModel))
                    .testTag("login_or_sign_up_email"),
                autofillTypes = listOf(ContentType.EmailAddress),
                params = TextFieldBaseParams(
                    value = targetState.emailInput,
                    label = stringResource(R.string.email_address),
                    validationState = targetState.emailValidationState,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    onValueChange = viewModel::onEmailChanged,
                    onErrorCleared = viewModel::onEmailErrorCleared,
                ),
            )

            // The smart cast to Login is what makes passwordInput and passwordValidationState
            // reachable inside this block.
            if (targetState is LoginOrSignUpViewModel.LoginSignUpState.Login) {
                TextFieldPassword(
                    modifier = Modifier.testTag("login_or_sign_up_password"),
                    autofillTypes = listOf(ContentType.Password),
                    params = TextFieldBaseParams(
                        value = targetState.passwordInput,
                        label = stringResource(R.string.password),
                        validationState = targetState.passwordValidationState,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        onValueChange = viewModel::onPasswordChanged,
                        onErrorCleared = viewModel::onPasswordErrorCleared,
                    ),
                )
            }

            // The label varies with primaryButtonTextId, but the click always goes to
            // onEmailClicked whatever the state subtype.
            PrimaryButton(
                modifier = Modifier.padding(top = verticalSpacing)
                    .testTag("login_or_sign_up_primary_button"),
                content = ActionButtonParams.Content.TextWithIconLeft(
                    text = stringResource(targetState.primaryButtonTextId),
                    icon = IconParams(R.drawable.misc_message),
                ),
                onClick = viewModel::onEmailClicked
            )

            // Shown only in the Login state, under the primary button.
            if (targetState is LoginOrSignUpViewModel.LoginSignUpState.Login) {
                TertiaryButton(
                    modifier = Modifier
                        .padding(top = verticalSpacing)
                        .testTag("login_or_sign_up_forgot_password_button"),
                    text = stringResource(R.string.login_or_sign_up_button_forgot_password),
                    color = ActionButtonParams.TertiaryColor.Black,
                    textUnderlined = true,
                    onClick = viewModel::onForgotPasswordButtonClicked,
                )
            }

            if (targetState.otherAuthorizationMethodsVisible) {
                // The separator text is upper-cased with the default locale before it is drawn.
                Separator(
                    modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                    params = SeparatorParams(
                        text = stringResource(targetState.separatorTextId).uppercase(),
                        type = SeparatorParams.Type.Dark
                    )
                )

                Row(
                    modifier = Modifier.padding(top = verticalSpacing),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) on both buttons splits the row evenly after the 16.dp gap; for
                    // example, a 328.dp row gives each button (328 − 16) / 2 = 156.dp, with a
                    // fixed 50.dp height.
                    val itemModifier = Modifier.weight(1f).height(50.dp)

                    SecondaryButton(
                        modifier = itemModifier
                            .testTag("login_or_sign_up_google_button"),
                        content = ActionButtonParams.Content.Icon(
                            icon = IconParams(R.drawable.brands_google_small, QuameraColor.Unspecified)
                        ),
                        onClick = viewModel::onGoogleClicked
                    )

                    SecondaryButton(
                        modifier = itemModifier
                            .testTag("login_or_sign_up_facebook_button"),
                        content = ActionButtonParams.Content.Icon(
                            icon = IconParams(R.drawable.brands_facebook, QuameraColor.Unspecified)
                        ),
                        onClick = viewModel::onFacebookClicked
                    )
                }
            }
        }
    }
}

/**
 * Content of one login or sign-up state, drawn inside the AnimatedContent of LoginOrSignUpActivity.
 */
@Composable
internal fun AnimatedContentScope.LoginOrSignUpContent(
    state: LoginOrSignUpViewModel.LoginSignUpState,
    viewModel: LoginOrSignUpViewModel,
    jalnolixReferralBannerTitle: String?,
) {
    // rememberUpdatedState keeps one State object and updates its value on each call, so the
    // holder remembered below always reads the latest title.
    val bannerTitle = rememberUpdatedState(jalnolixReferralBannerTitle)
    // Keyed on viewModel, so a new view model instance builds a new holder; with brings Content
    // into scope, and the function's own AnimatedContentScope receiver supplies the extension
    // receiver.
    with(remember(viewModel) { LoginOrSignUpActivityMainContentLambda(viewModel, bannerTitle) }) { Content(state) }
}
