/*
 * Shows a screen where the user types a numeric verification code for a business profile, with a
 * countdown line, an optional resend action, a way to change the verification option and a
 * continue button. The activity holds no state of its own. Every shown value is collected from
 * view model flows, and every user action goes back to the view model as a method call. The
 * override that takes a supplier only hands it to the base class, while the override that takes a
 * view model builds the layout. Data flows one way, state in and events out, so changes to
 * behaviour belong in the view model.
 */
package net.quamera.business.activities.googlebusinessprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileManualVerificationCodeViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldVerificationCode
import net.quamera.common.ui.forms.TextFieldVerificationCodeParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.parseBold

/**
 * The type argument fixes which view model class the base activity passes to the MainContent
 * override below.
 */
class GoogleBusinessProfileManualVerificationCodeActivity :
    BaseComposeViewModelActivity<GoogleBusinessProfileManualVerificationCodeViewModel>() {

    /**
     * The PreviewParameter annotation lets the preview tooling supply a view model through the
     * named provider. Otherwise this override just delegates to the base implementation with the
     * same supplier.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = GoogleBusinessProfileManualVerificationCodePreviewProvider::class)
        viewModelSupplier: @Composable () -> GoogleBusinessProfileManualVerificationCodeViewModel
    ) {
        super.MainContent(
            viewModelSupplier = viewModelSupplier
        )
    }

    @Composable
    override fun MainContent(
        viewModel: GoogleBusinessProfileManualVerificationCodeViewModel
    ) {
        // Each call turns a view model flow into Compose state that collects only while the
        // lifecycle is active. A new value recomposes whatever reads it.
        val descriptionText by viewModel.descriptionText.collectAsStateWithLifecycle()
        val code by viewModel.code.collectAsStateWithLifecycle()
        val codeErrorVisible by viewModel.codeErrorVisible.collectAsStateWithLifecycle()
        val codeTimerText by viewModel.codeTimerText.collectAsStateWithLifecycle()
        val resendVisible by viewModel.resendVisible.collectAsStateWithLifecycle()
        val buttonEnabled by viewModel.buttonEnabled.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // The empty title leaves only the back icon and a cancel text button. Back goes to the
            // activity's own backPressed, while cancel is routed to the view model, so the two
            // exits can act differently.
            Header(
                params = HeaderParams.createComplex(
                    title = "",
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary
                        ),
                        onClick = ::backPressed
                    ),
                    button = ClickableContent(
                        content = ActionButtonParams.Content.Text(
                            text = stringResource(R.string.cancel)
                        ),
                        onClick = viewModel::onCancelClicked
                    )
                )
            )
            // weight(1f) gives this scrolling column the height left over after the header and the
            // primary button, which keeps continue pinned at the bottom. verticalScroll keeps the
            // content reachable when the keyboard or a small screen leaves too little room.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.google_business_profile_manual_verification_code_title),
                    modifier = Modifier
                        .padding(bottom = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL
                )
                // The description arrives from the view model as marked-up text, which parseBold
                // turns into styled text.
                Text(
                    text = descriptionText.parseBold(),
                    modifier = Modifier
                        .padding(bottom = 64.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL
                )
                // The error string is passed only while codeErrorVisible is true; otherwise takeIf
                // gives null. The field shows whatever code the view model emits after
                // onCodeChanged, so the view model decides what the field holds. It also handles
                // the keyboard's Done action.
                TextFieldVerificationCode(
                    params = TextFieldVerificationCodeParams(
                        value = code,
                        validationState = FormLayoutParams.ValidationState.forError(
                            stringResource(R.string.google_business_profile_manual_verification_code_error)
                                .takeIf { codeErrorVisible }
                        ),
                        autoFocus = false,
                        keyboardOptions = KeyboardOptions(
                            autoCorrectEnabled = false,
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { viewModel.onKeyboardDoneClicked() }
                        ),
                        onValueChange = viewModel::onCodeChanged
                    )
                )
                // The countdown text is shown exactly as given, because the view model computes
                // and formats it.
                Text(
                    modifier = Modifier.padding(top = 8.dp, bottom = 64.dp),
                    text = codeTimerText,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.labelL
                )
                // While resendVisible is false the resend button is left out of the layout
                // entirely rather than disabled.
                if (resendVisible) {
                    TertiaryButton(
                        modifier = Modifier.padding(bottom = 8.dp),
                        text = stringResource(R.string.google_business_profile_manual_verification_code_resend),
                        color = ActionButtonParams.TertiaryColor.Black,
                        onClick = viewModel::onResendClicked
                    )
                }
                // The change-option button is always shown and has no enabled flag.
                TertiaryButton(
                    text = stringResource(R.string.google_business_profile_manual_verification_code_change),
                    color = ActionButtonParams.TertiaryColor.Black,
                    onClick = viewModel::onChangeOptionClicked
                )
            }
            // Whether continue can be pressed depends only on buttonEnabled. The activity does not
            // check the code itself before calling onContinueClicked.
            PrimaryButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                text = stringResource(R.string.continue_label),
                enabled = buttonEnabled,
                onClick = viewModel::onContinueClicked
            )
        }
    }
}
