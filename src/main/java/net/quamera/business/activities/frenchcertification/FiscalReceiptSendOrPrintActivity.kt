/*
 * Renders a sheet that shows a receipt number, a subheader and a paragraph taken from the view
 * model, then up to two text fields and two buttons. Field visibility, the entered email and
 * reason, and the primary button's enabled state come from view model flows collected here. Edits
 * go back to the view model through onEmailTextChanged and onReasonTextChanged, and the primary
 * button calls primaryButtonClicked. The secondary button leaves the screen through the activity's
 * backPressed.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptSendOrPrintViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The activity holds no state of its own; everything it displays or enables is read from
 * FiscalReceiptSendOrPrintViewModel.
 */
class FiscalReceiptSendOrPrintActivity : BaseComposeViewModelActivity<FiscalReceiptSendOrPrintViewModel>() {

    /**
     * The preview parameter lets tooling supply a view model for previews, while the body only
     * hands the supplier to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(FiscalReceiptSendOrPrintPreviewProvider::class)
        viewModelSupplier: @Composable() () -> FiscalReceiptSendOrPrintViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: FiscalReceiptSendOrPrintViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each new value recomposes the content below.
        val emailTextFieldVisible by viewModel.emailTextFieldVisible.collectAsStateWithLifecycle()
        val reasonTextFieldVisible by viewModel.reasonTextFieldVisible.collectAsStateWithLifecycle()
        val email by viewModel.email.collectAsStateWithLifecycle()
        val reason by viewModel.reason.collectAsStateWithLifecycle()
        val primaryButtonEnabled by viewModel.primaryButtonEnabled.collectAsStateWithLifecycle()

        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Empty,
            ),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
            ) {
                // receiptNumber, subheader, paragraph, reasonHint and buttonText are read as plain
                // properties, so a change to them alone does not trigger recomposition the way the
                // collected flows do.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = viewModel.receiptNumber,
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                )
                Text(
                    modifier = Modifier.padding(vertical = 12.dp),
                    text = viewModel.subheader,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary,
                )
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = viewModel.paragraph,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                )
                // The email field's IME action depends on the reason field: with both fields
                // shown, the keyboard offers Next so the user can move on to the reason field, and
                // with the email field alone it offers Done.
                if (emailTextFieldVisible) {
                    TextFieldBasic(
                        params = TextFieldBaseParams(
                            value = email,
                            label = stringResource(id = R.string.french_certification_send_receipt_text_field_label),
                            onValueChange = viewModel::onEmailTextChanged,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Email,
                                imeAction = if (reasonTextFieldVisible) ImeAction.Next else ImeAction.Done,
                            ),
                        ),
                    )
                }
                // The reason field always shows the mandatory-field text in the Normal validation
                // state, so it appears as a plain hint rather than an error, whatever the field
                // holds.
                if (reasonTextFieldVisible) {
                    TextFieldBasic(
                        params = TextFieldBaseParams(
                            value = reason,
                            label = viewModel.reasonHint,
                            validationState = FormLayoutParams.ValidationState.Normal(bottomMessage = stringResource(id = R.string.french_certification_mandatory_field_hint)),
                            onValueChange = viewModel::onReasonTextChanged,
                        ),
                    )
                }
                // The weighted spacer takes the Column's leftover height, which pushes both
                // buttons to the bottom of the sheet when the sheet gives the Column a bounded
                // height.
                Spacer(modifier = Modifier.weight(1F))
                // The button's enabled state follows the collected primaryButtonEnabled flow, so
                // the rule for when it is clickable is the view model's, not this screen's.
                PrimaryButton(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = viewModel.buttonText,
                    enabled = primaryButtonEnabled,
                    onClick = viewModel::primaryButtonClicked,
                )
                // Going back uses the activity's own backPressed rather than the view model, so
                // this button works even while the primary button is disabled.
                SecondaryButton(
                    modifier = Modifier.padding(bottom = 12.dp),
                    text = stringResource(id = R.string.go_back),
                    onClick = ::backPressed,
                )
            }
        }
    }
}
