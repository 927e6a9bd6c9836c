/*
 * Renders the forgot-password screen in Compose as a header with a back action and description, an
 * email field, and a reset button. Email text and its validation state are read from the view
 * model as lifecycle-aware state, so each change recomposes the field. Typing, clearing an error,
 * going back and pressing reset are all forwarded to view-model methods, so the activity holds no
 * logic of its own. Test tags let UI tests locate each element.
 */
package net.quamera.business.activities.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.login.ForgotPasswordViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class ForgotPasswordActivity :
    BaseComposeViewModelActivity<ForgotPasswordViewModel>() {

    /**
     * UI tests match these strings through Modifier.testTag, so changing a value breaks any test
     * that looks it up.
     */
    object EspressoTestTags {
        const val HEADER = "forgot_password_header"
        const val DESCRIPTION = "forgot_password_description"
        const val EMAIL = "forgot_password_email"
        const val RESET_PASSWORD_BUTTON = "forgot_password_reset_password_button"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = ForgotPasswordPreviewProvider::class
        ) viewModelSupplier: @Composable () -> ForgotPasswordViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ForgotPasswordViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // flow updates are not gathered while the screen is in the background.
        val email by viewModel.email.collectAsStateWithLifecycle()
        val emailValidationState by viewModel.emailValidationState.collectAsStateWithLifecycle()

        // Children stack vertically in declaration order (header, then email field, then button)
        // inside the root modifier supplied by the base class.
        Column(modifier = getDefaultRootModifier()) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(R.string.forgot_password_title),
                    back = ClickableItem.Show(viewModel::backPressed),
                    description = stringResource(R.string.forgot_password_description)
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER)
            )
            // The field is controlled: its value comes from viewModel.email, so typed text appears
            // only after onEmailChanged updates the flow and recomposition passes the new value
            // back in.
            TextFieldBasic(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.EMAIL),
                autofillTypes = listOf(ContentType.EmailAddress),
                params = TextFieldBaseParams(
                    value = email,
                    label = stringResource(R.string.email_address),
                    validationState = emailValidationState,
                    onValueChange = viewModel::onEmailChanged,
                    onErrorCleared = viewModel::onEmailErrorCleared,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email
                    )
                )
            )
            // The click goes straight to the view model; nothing here checks the email's
            // validation state before calling it.
            PrimaryButton(
                text = stringResource(R.string.forgot_password_reset),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.RESET_PASSWORD_BUTTON),
                onClick = viewModel::onResetPasswordButtonClicked
            )
        }
    }
}
