/*
 * Shows the shared code-verification screen, and each concrete subclass supplies its own view
 * model. MainContent collects the view model's title, description, code, error, resend chips and
 * button-enabled flows as state. It then builds a header, a numeric code field, optional resend
 * chips and a verify button from those values. The view model holds the screen state. Typing goes
 * back through onCodeChanged, and both the keyboard Done action and the button call
 * onVerifyClicked.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.BaseCodeVerificationViewModel
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldVerificationCode
import net.quamera.common.ui.forms.TextFieldVerificationCodeParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.focusRequesterIfNotNull

/**
 * VM is bounded by a star-projected BaseCodeVerificationViewModel, so this screen can only use
 * members whose types do not depend on that type argument.
 */
abstract class BaseCodeVerificationActivity<VM : BaseCodeVerificationViewModel<*>>: BaseComposeViewModelActivity<VM>() {

    /**
     * These values are set as test tags on the header, the code field and the verify button below.
     * Any UI test that looks up one of these strings breaks if the value changes.
     */
    object EspressoTestTags {
        const val HEADER = "code_verification_header"
        const val INPUT = "code_verification_input"
        const val VERIFY_BUTTON = "code_verification_verify_button"
    }

    @Composable
    override fun MainContent(viewModel: VM) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED by
        // default, so the screen stops updating in the background. Each `by` read sets up
        // recomposition when its flow emits.
        val title by viewModel.title.collectAsStateWithLifecycle()
        val description by viewModel.description.collectAsStateWithLifecycle()
        val code by viewModel.code.collectAsStateWithLifecycle()
        val codeError by viewModel.codeError.collectAsStateWithLifecycle()
        val resendChipsParams by viewModel.resendChipsParams.collectAsStateWithLifecycle()
        val continueButtonEnabled by viewModel.continueButtonEnabled.collectAsStateWithLifecycle()
        // The content lambda receives a focusRequester from the theme, which is attached to the
        // code field below. The meaning of the `true` argument belongs to QuameraBizTheme.
        QuameraBizTheme(true) { focusRequester ->
            Column(modifier = getDefaultRootModifier()) {
                // The title is plain text. The description is spanned, so its bold parts use the
                // LabelM style with the primary color and the rest use ParagraphM with the
                // secondary color. The back icon calls backPressed, and the progress bar is given
                // a fixed 0.25f.
                Header(
                    modifier = Modifier.testTag(EspressoTestTags.HEADER),
                    params = HeaderParams(
                        title = TextParams.Basic(title, QuameraTextStyle.HeadingM, QuameraColor.ContentPrimary),
                        description = TextParams.Spanned(
                            SpannedTextParams(
                                text = description,
                                textProperties = SpannedTextParams.TextProperties(
                                    color = QuameraColor.ContentSecondary,
                                    textStyle = QuameraTextStyle.ParagraphM,
                                ),
                                boldTextProperties = SpannedTextParams.TextProperties(
                                    color = QuameraColor.ContentPrimary,
                                    textStyle = QuameraTextStyle.LabelM,
                                ),
                                textAlign = TextAlign.Left,
                            )
                        ),
                        leftIcon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.control_back,
                                QuameraColor.ContentPrimary,
                            ),
                            onClick = ::backPressed
                        ),
                        progressBarParams = ProgressBarParams(0.25f)
                    ),
                )
                // This inner column adds 16dp of horizontal padding and 12dp of bottom padding.
                // The header above sits outside it, so the header is not padded.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp)
                ) {
                    // The NumberPassword keyboard type asks for a numeric keypad and hides the
                    // input. The validation state is derived from codeError through forError. The
                    // Done action calls onVerifyClicked directly, so it is not gated by
                    // continueButtonEnabled the way the button is.
                    TextFieldVerificationCode(
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .focusRequesterIfNotNull(focusRequester)
                            .testTag(EspressoTestTags.INPUT),
                        params = TextFieldVerificationCodeParams(
                            value = code,
                            validationState = FormLayoutParams.ValidationState.forError(codeError),
                            enabled = true,
                            keyboardOptions = KeyboardOptions(
                                autoCorrectEnabled = false,
                                keyboardType = KeyboardType.NumberPassword,
                                imeAction = ImeAction.Done,
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                viewModel.onVerifyClicked()
                            }),
                            onValueChange = viewModel::onCodeChanged,
                        ),
                    )
                    // The resend chips appear only while resendChipsParams is non-null, so the
                    // view model hides them by emitting null.
                    resendChipsParams?.let {
                        Chips(
                            modifier = Modifier.padding(top = 12.dp),
                            params = it,
                        )
                    }
                    // A weight of 1f makes this spacer take up the inner column's leftover height,
                    // which pushes the verify button below it toward the bottom.
                    Spacer(modifier = Modifier.weight(1f))
                    // The button's enabled state follows continueButtonEnabled on every emission,
                    // and a click calls the same onVerifyClicked as the keyboard Done action.
                    PrimaryButton(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .testTag(EspressoTestTags.VERIFY_BUTTON),
                        text = stringResource(id = R.string.verify),
                        enabled = continueButtonEnabled,
                        onClick = viewModel::onVerifyClicked,
                    )
                }
            }
        }
    }
}
