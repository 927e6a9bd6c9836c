/*
 * A password-reset request screen built with Jetpack Compose, showing a header with a back button,
 * an email field and a reset button, all bound to ForgotPasswordViewModel. The email text and its
 * validation state come from view-model flows collected into Compose state. User edits, error
 * dismissal, back presses and the reset click are forwarded straight to view-model methods. The
 * screen holds no state of its own. The EspressoTestTags constants label the composables for UI
 * tests.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.ForgotPasswordViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

internal class ForgotPasswordActivity : BaseComposeViewModelActivity<ForgotPasswordViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ForgotPasswordPreviewProvider::class)
        viewModelSupplier: @Composable () -> ForgotPasswordViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ForgotPasswordViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // each new emission of email or emailValidationState recomposes the screen.
        val email by viewModel.email.collectAsStateWithLifecycle()
        val emailValidationState by viewModel.emailValidationState.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.forgot_password_title),
                    backButtonIcon = ClickableItem.Show(viewModel::backPressed),
                    subtitle = stringResource(R.string.forgot_password_description),
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER)
            )
            // The field shows only the collected email, so typed text appears only once
            // onEmailChanged causes the view model to emit it back through its email flow.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    value = email,
                    labelText = stringResource(R.string.email_address),
                    validationState = emailValidationState,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    onValueChange = viewModel::onEmailChanged,
                    onErrorClear = viewModel::onEmailErrorCleared,
                ),
                autofillTypes = listOf(AutofillType.EmailAddress),
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.EMAIL)
            )
            // No enabled flag is passed, so the button stays clickable whatever the email
            // contains; any check on the address belongs to onResetPasswordButtonClicked.
            PrimaryButton(
                buttonText = stringResource(R.string.forgot_password_reset),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.RESET_PASSWORD_BUTTON),
                onClick = viewModel::onResetPasswordButtonClicked,
            )
        }
    }

    /**
     * Tag strings for UI tests, applied through Modifier.testTag; changing a value breaks any test
     * that finds a node by it.
     */
    object EspressoTestTags {
        const val HEADER = "forgot_password_header"
        const val DESCRIPTION = "forgot_password_description"
        const val EMAIL = "forgot_password_email"
        const val RESET_PASSWORD_BUTTON = "forgot_password_reset_password_button"
    }

}
