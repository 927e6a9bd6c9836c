/*
 * Shows a sheet where the user enters a numeric two-factor code, and hands every input and button
 * press to TwoFactorAuthorizationViewModel. The view model's title, description, code, error, code
 * length and resend-button state are collected as lifecycle-aware state, so each new value
 * recomposes the sheet. Typing goes to onCodeChange. The keyboard's Done action and the confirm
 * button both call onConfirmCode, the resend button calls onResendCode, and cancel calls
 * backPressed. On first composition the code field takes focus and the soft keyboard is asked to
 * open.
 */
package net.quamera.business.activities.twofactorauth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.android.awaitFrame
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.twofactorauth.TwoFactorAuthorizationViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.theme.QuameraTheme

class TwoFactorAuthorizationActivity : BaseComposeViewModelActivity<TwoFactorAuthorizationViewModel>() {
    /**
     * This overload only forwards to the base implementation. Its PreviewParameter annotation lets
     * a Compose preview supply a view model from TwoFactorAuthorizationPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(TwoFactorAuthorizationPreviewProvider::class)
        viewModelSupplier: @Composable () -> TwoFactorAuthorizationViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: TwoFactorAuthorizationViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // the flows are not read while the activity is in the background.
        val error by viewModel.error.collectAsStateWithLifecycle()
        val code by viewModel.code.collectAsStateWithLifecycle()
        val codeLength by viewModel.codeLength.collectAsStateWithLifecycle()
        val resendButtonEnabled by viewModel.resendButtonEnabled.collectAsStateWithLifecycle()
        val resendButtonText by viewModel.resendButtonText.collectAsStateWithLifecycle()
        val title by viewModel.title.collectAsStateWithLifecycle()
        val description by viewModel.description.collectAsStateWithLifecycle()
        // Remembered so that the modifier on the text field and the launched effect share one
        // FocusRequester across recompositions.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // Keyed on Unit, this runs once when the content enters composition, not on each
        // recomposition. awaitFrame delays focus until the first frame, after the focusRequester
        // modifier has been attached to the text field. Requesting focus earlier can fail. When no
        // keyboard controller is available, show is skipped.
        LaunchedEffect(Unit) {
            awaitFrame()
            focusRequester.requestFocus()
            keyboardController?.show()
        }
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Cancel {
                    viewModel.backPressed()
                },
            ),
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .testTag(EspressoTestTags.HEADER),
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentPrimary,
                )
                Text(
                    text = description,
                    modifier = Modifier.testTag(EspressoTestTags.DESCRIPTION),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                )
                // The field's validation state comes from error, and onErrorCleared lets the field
                // ask the view model to clear it. maxLength takes the current codeLength, so the
                // allowed input length follows the view model. The number-password keyboard with
                // autocorrect off brings up a digit pad and avoids suggestions.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = code,
                        label = stringResource(id = R.string.two_factor_authorization_input_label),
                        validationState = FormLayoutParams.ValidationState.forError(error),
                        onValueChange = viewModel::onCodeChange,
                        onErrorCleared = viewModel::clearError,
                        keyboardOptions = KeyboardOptions(
                            autoCorrect = false,
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { viewModel.onConfirmCode() },
                        ),
                        maxLength = codeLength,
                    ),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .focusRequester(focusRequester)
                        .testTag(EspressoTestTags.TEXT_FIELD)
                )
                // The weighted spacer fills the Column's leftover height, so the two buttons are
                // pushed below it instead of directly under the field.
                Spacer(modifier = Modifier.weight(1f))
                PrimaryButton(
                    text = stringResource(id = R.string.confirm),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .testTag(EspressoTestTags.CONFIRM),
                    onClick = viewModel::onConfirmCode,
                )
                // The label and the enabled flag both come from view model flows, so the view
                // model alone decides when a resend is allowed and what the button says.
                SecondaryButton(
                    text = resendButtonText,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .testTag(EspressoTestTags.RESEND),
                    enabled = resendButtonEnabled,
                    onClick = viewModel::onResendCode,
                )
            }
        }
    }

    /**
     * Tags are attached with testTag so UI tests can find these nodes. Renaming a value breaks any
     * test that looks it up by that string.
     */
    object EspressoTestTags {
        const val HEADER = "two_factor_code_header"
        const val DESCRIPTION = "two_factor_code_description"
        const val TEXT_FIELD = "two_factor_code_text_field"
        const val CONFIRM = "two_factor_code_confirm_button"
        const val RESEND = "two_factor_code_resend_button"
    }
}
