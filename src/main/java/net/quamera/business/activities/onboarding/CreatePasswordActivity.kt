/*
 * Renders the password step of sign-up: a header with back navigation and a quarter progress bar,
 * a password field, one row per password rule, and a Continue button. Unlike the flow-collecting
 * screens here, it reads password, passwordError, ruleParams and continueEnabled straight off the
 * view model. It therefore recomposes on their change only if those properties are backed by
 * Compose state. Focus is driven from the view model: each emission on requestFocusPasswordFlow
 * moves focus into the password field. PasswordRule draws a single rule row, coloured by the
 * rule's own params.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.CreatePasswordViewModel
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import kotlinx.coroutines.flow.collectLatest
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldPassword
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class CreatePasswordActivity : BaseComposeViewModelActivity<CreatePasswordViewModel>() {

    object EspressoTestTags {
        const val HEADER = "create_password_header"
        const val PASSWORD = "create_password_password"
        const val CONTINUE = "create_password_continue"
    }

    /**
     * Forwards to the base implementation with this screen's preview provider. Returning the base
     * call's Unit result has the same effect as calling it.
     */
    @Composable
    override fun MainContent(@PreviewParameter(CreatePasswordActivityPreviewProvider::class) viewModelSupplier: @Composable () -> CreatePasswordViewModel) {
        return super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CreatePasswordViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(R.string.login_with_signup_password),
                    description = stringResource(R.string.login_with_signup_password_description),
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary
                        ),
                        onClick = { backPressed() }
                    ),
                    progressBarParams = ProgressBarParams(0.25f)
                ),
                modifier = Modifier.testTag(CreatePasswordActivity.EspressoTestTags.HEADER)
            )

            // remember keeps one FocusRequester across recompositions. A fresh one each time would
            // be a new effect key, restarting the collector, and would not be the instance
            // attached to the field.
            val passwordFocusRequester = remember { FocusRequester() }
            // Keyed on the requester, so the collector starts once and lives while this composable
            // stays in composition. collectLatest would cancel a running handler on a new value,
            // but requestFocus returns at once, so each emission simply refocuses the field. The
            // effect runs after composition, by which time the field below has attached the
            // requester, which requestFocus needs.
            LaunchedEffect(passwordFocusRequester) {
                viewModel.requestFocusPasswordFlow.collectLatest {
                    passwordFocusRequester.requestFocus()
                }
            }
            // Value and error are read from the view model on every composition, so
            // onPasswordChanged must update password for typed text to appear. The keyboard shows
            // a Next key whose action is built by ContinueKeyboardAction from the view model. The
            // NewPassword content type tells autofill services this field takes a new password
            // rather than an existing one.
            TextFieldPassword(
                params = TextFieldBaseParams(
                    value = viewModel.password,
                    label = stringResource(R.string.password),
                    validationState = FormLayoutParams.ValidationState.forError(viewModel.passwordError),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = ContinueKeyboardAction(viewModel),
                    ),
                    onValueChange = viewModel::onPasswordChanged,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .focusRequester(passwordFocusRequester)
                    .testTag(CreatePasswordActivity.EspressoTestTags.PASSWORD),
                autofillTypes = listOf(
                    ContentType.NewPassword,
                ),
            )

            Text(
                text = stringResource(R.string.login_with_signup_password_rules),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM
            )
            // One row per entry of ruleParams, in list order.
            viewModel.ruleParams.forEach {
                PasswordRule(
                    passwordRuleParams = it
                )
            }

            // The weighted spacer takes all free height, keeping Continue at the bottom however
            // many rule rows are shown.
            Spacer(modifier = Modifier.weight(1f))
            PrimaryButton(
                text = stringResource(R.string.continue_label),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(CreatePasswordActivity.EspressoTestTags.CONTINUE),
                enabled = viewModel.continueEnabled,
                onClick = viewModel::onContinueClicked,
            )
        }
    }
}

/**
 * Starts the view model, then feeds a password through onPasswordChanged, the same path that
 * typing in the field takes.
 */
private val passwordStartA: @Composable CreatePasswordViewModel.() -> Unit = {
    start(CreatePasswordViewModel.EntryDataObject())
    onPasswordChanged("1234567B")
}

/**
 * Starts the view model without entering a password.
 */
private val passwordStartB: @Composable CreatePasswordViewModel.() -> Unit = {
    start(CreatePasswordViewModel.EntryDataObject())
}

/**
 * Like the first setup but with different password text.
 */
private val passwordStartC: @Composable CreatePasswordViewModel.() -> Unit = {
    start(CreatePasswordViewModel.EntryDataObject())
    onPasswordChanged("password")
}

/**
 * Draws one rule as a tick icon followed by its text. Both take the colour returned by
 * passwordRuleParams.color(), so colour is the only thing that can differ between rules beyond
 * their text. The icon has no content description.
 */
@Composable
private fun PasswordRule(passwordRuleParams: CreatePasswordViewModel.PasswordRuleParams) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.control_tick_small),
            contentDescription = null,
            tint = passwordRuleParams.color()
        )
        Text(
            text = stringResource(passwordRuleParams.textId),
            modifier = Modifier.padding(start = 8.dp),
            color = passwordRuleParams.color(),
            style = QuameraTheme.typography.paragraphM
        )
    }
}
