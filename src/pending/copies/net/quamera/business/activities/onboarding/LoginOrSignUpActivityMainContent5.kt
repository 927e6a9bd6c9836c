/*
 * Builds the Compose content for a login or sign-up screen as a lambda that draws one
 * `LoginSignUpState` at a time. Values such as labels, inputs and validation come only from the
 * state passed to the lambda, while every user action is forwarded to a `LoginOrSignUpViewModel`
 * method reference. The email field is shown in every state, the password field and
 * forgot-password button only in the `Login` state, and the separator with the two social sign-in
 * buttons only when the state's flag allows. A single focus requester is created here, attached to
 * the email field and handed to the view model once.
 */
package net.quamera.business.activities.onboarding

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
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
 * The function itself is not composable; it returns a composable lambda with an
 * `AnimatedContentScope` receiver, so the caller can invoke it once per state it displays.
 */
@Suppress("TestFunctionName")
internal fun LoginOrSignUpActivityMainContent(
    viewModel: LoginOrSignUpViewModel
): @Composable AnimatedContentScope.(LoginOrSignUpViewModel.LoginSignUpState) -> Unit = { state ->
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // `remember` keeps the same requester across recompositions; without it the view model
        // would hold a requester that is no longer attached to the email field.
        val defaultFocusRequester = remember { FocusRequester() }
        // Keyed on the requester, so the effect runs once for this instance. It starts after the
        // composition is applied, by which point the `focusRequester` modifier below has attached
        // the requester to the email field.
        LaunchedEffect(defaultFocusRequester) {
            viewModel.onFocusRequesterReady(defaultFocusRequester)
        }

        // The title text changes with the state through `state.titleId`.
        Text(
            modifier = Modifier
                .padding(top = 24.dp)
                .addDebugPanelTrigger()
                .testTag("login_or_sign_up_title"),
            text = stringResource(id = state.titleId),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingS
        )
        // The default focus requester sits on this field, so focus that the view model requests
        // lands on the email input. The focus lambda is remembered per view model, so
        // recomposition passes the same lambda instance.
        TextFieldBasic(
            modifier = Modifier
                .padding(top = 16.dp)
                .focusRequester(focusRequester = defaultFocusRequester)
                .onFocusChanged(onFocusChanged = remember(viewModel) {
                    { focusState: FocusState -> viewModel.onEmailFocusChanged(focusState.isFocused) }
                })
                .testTag("login_or_sign_up_email"),
            textFieldBaseParams = TextFieldBaseParams(
                value = state.emailInput,
                label = stringResource(id = R.string.email_address),
                validationState = state.emailValidationState,
                onClear = remember(viewModel) {
                    // Each method reference is wrapped in `remember(viewModel)`, so a new
                    // reference is built only when a different view model is passed in.
                    viewModel::emailClearAction
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                onValueChange = remember(viewModel) {
                    viewModel::emailValueChangedListener
                }
            ),
            autofillNodes = listOf(AutofillType.EmailAddress)
        )
        // The `is` check smart-casts `state` to `Login`, which is what makes `passwordInput` and
        // `passwordValidationState` reachable inside this block.
        if (state is LoginOrSignUpViewModel.LoginSignUpState.Login) {
            TextFieldPassword(
                modifier = Modifier.testTag("login_or_sign_up_password"),
                textFieldBaseParams = TextFieldBaseParams(
                    value = state.passwordInput,
                    label = stringResource(id = R.string.password),
                    validationState = state.passwordValidationState,
                    onClear = remember(viewModel) {
                        viewModel::passwordClearAction
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    onValueChange = remember(viewModel) {
                        viewModel::passwordValueChangedListener
                    }
                ),
                autofillNodes = listOf(AutofillType.Password)
            )
        }
        // The label comes from the state, but the click always goes to `primaryButtonAction`,
        // whatever the state is.
        PrimaryButton(
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag("login_or_sign_up_primary_button"),
            content = ActionButtonParams.Content.TextWithIconLeft(
                text = stringResource(id = state.primaryButtonTextId),
                iconParams = IconParams(iconId = R.drawable.misc_message)
            ),
            onClick = remember(viewModel) {
                viewModel::primaryButtonAction
            }
        )
        // The same `Login` check is repeated here because the forgot-password button must come
        // after the primary button in the column.
        if (state is LoginOrSignUpViewModel.LoginSignUpState.Login) {
            TertiaryButton(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag("login_or_sign_up_forgot_password_button"),
                text = stringResource(id = R.string.login_or_sign_up_button_forgot_password),
                tertiaryColor = ActionButtonParams.TertiaryColor.Black,
                isSmall = true,
                onClick = remember(viewModel) {
                    viewModel::forgotPasswordAction
                }
            )
        }
        // This flag is independent of the `Login` check, so the social buttons can appear in
        // either state.
        if (state.otherAuthorizationMethodsVisible) {
            Separator(
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                separatorParams = SeparatorParams(
                    text = stringResource(id = state.separatorTextId).uppercase(),
                    type = SeparatorParams.Type.Dark
                )
            )
            // Each button takes `weight(1f)`, so the two split the remaining width equally. For
            // example, a 360dp screen minus 32dp of column padding and the 16dp gap leaves 312dp,
            // which gives each button 156dp.
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                SecondaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp)
                        .testTag("login_or_sign_up_google_button"),
                    content = ActionButtonParams.Content.Icon(
                        iconParams = IconParams(iconId = R.drawable.brands_google, color = QuameraColor.Unspecified)
                    ),
                    onClick = remember(viewModel) {
                        viewModel::googleSignInAction
                    }
                )
                SecondaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp)
                        .testTag("login_or_sign_up_facebook_button"),
                    content = ActionButtonParams.Content.Icon(
                        iconParams = IconParams(iconId = R.drawable.brands_facebook, color = QuameraColor.Unspecified)
                    ),
                    onClick = remember(viewModel) {
                        // Sign-in through either provider is left entirely to the view model.
                        viewModel::facebookSignInAction
                    }
                )
            }
        }
    }
}
