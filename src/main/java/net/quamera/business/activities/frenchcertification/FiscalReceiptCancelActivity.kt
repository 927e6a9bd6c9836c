/*
 * Shows a sheet where the user enters a reason and confirms cancelling a fiscal receipt. The UI
 * reads two state flows from FiscalReceiptCancelViewModel: the reason text and whether cancelling
 * is allowed. It collects them with lifecycle awareness, so updates pause while the activity is
 * below the started state. Each edit to the reason field goes to the view model, which owns the
 * text, and the field only shows the collected value back. The cancel button's enabled flag and
 * click handling both belong to the view model, while the other button runs the activity's own
 * back handling.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptCancelViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme

class FiscalReceiptCancelActivity : BaseComposeViewModelActivity<FiscalReceiptCancelViewModel>() {


    /**
     * This overload takes a view model supplier and is annotated so
     * FiscalReceiptCancelPreviewProvider can provide one for previews. It only forwards the
     * supplier to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(FiscalReceiptCancelPreviewProvider::class)
        viewModelSupplier: @Composable () -> FiscalReceiptCancelViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: FiscalReceiptCancelViewModel) {
        // The field is controlled: it displays this collected value, so typed characters appear
        // only after the view model publishes them through this flow.
        val reason by viewModel.reason.collectAsStateWithLifecycle()
        val cancelButtonEnabled by viewModel.cancelButtonEnabled.collectAsStateWithLifecycle()

        Sheet(
            SheetHeaderParams(SheetHeaderParams.Type.Empty)
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Text(
                    text = viewModel.title,
                    modifier = Modifier.padding(top = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL
                )
                Text(
                    text = stringResource(R.string.fiscal_receipt_cancel_paragraph),
                    modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM
                )
                // This is a multi-line field. The hint marks it as mandatory, but the validation
                // state stays Normal, so no error is drawn here; any effect of an empty reason
                // reaches the user only through cancelButtonEnabled.
                TextFieldBasic(
                    TextFieldBaseParams(
                        value = reason,
                        label = stringResource(R.string.fiscal_receipt_cancel_cancellation_reason),
                        validationState = FormLayoutParams.ValidationState.Normal(
                            bottomMessage = stringResource(R.string.french_certification_mandatory_field_hint)
                        ),
                        singleLine = false,
                        onValueChange = viewModel::onReasonTextChanged
                    )
                )
                Alert(
                    AlertParams(
                        text = stringResource(R.string.fiscal_receipt_cancel_alert),
                        type = AlertParams.Type.Warning
                    ),
                    modifier = Modifier.padding(top = 16.dp)
                )
                // The weighted spacer absorbs the height left in the column after the other
                // children are measured, pushing the two buttons to the bottom of the sheet.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                SecondaryButton(
                    text = stringResource(R.string.fiscal_receipt_cancel_button),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = ActionButtonParams.SecondaryColor.Cancel,
                    enabled = cancelButtonEnabled,
                    onClick = viewModel::cancelClicked
                )
                // Going back calls the activity's backPressed directly and does not pass through
                // the view model.
                SecondaryButton(
                    text = stringResource(R.string.go_back),
                    modifier = Modifier.padding(bottom = 12.dp),
                    onClick = ::backPressed
                )
            }
        }
    }
}
