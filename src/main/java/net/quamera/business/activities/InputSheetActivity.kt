/*
 * Shows a bottom sheet with a title, an optional description, one text field, a confirm button and
 * an optional footer, all of whose content comes from InputSheetViewModel. The view model's value,
 * validation state and button-enabled flag are collected as lifecycle-aware state, so each new
 * emission recomposes the sheet. User input goes back through the view model's onValueChanged and
 * onConfirmClicked, and the close button in the header calls backPressed.
 */
package net.quamera.business.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.InputSheetViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.composableLetNotEmpty

class InputSheetActivity : BaseComposeViewModelActivity<InputSheetViewModel>() {

    /**
     * Passes the supplier to the base implementation unchanged; the PreviewParameter annotation
     * lets a preview supply the view model through InputSheetPreviewProvider.
     */
    @Composable
    override fun MainContent(@PreviewParameter(InputSheetPreviewProvider::class) viewModelSupplier: @Composable () -> InputSheetViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: InputSheetViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // the flows are not read while the screen is in the background.
        val value by viewModel.value.collectAsStateWithLifecycle()
        val validationState by viewModel.validationState.collectAsStateWithLifecycle()
        val isButtonEnabled by viewModel.buttonEnabled.collectAsStateWithLifecycle()
        // The header's Close type sends its tap to backPressed, so closing the sheet behaves like
        // the back action.
        Sheet(SheetHeaderParams(SheetHeaderParams.Type.Close(listener = this::backPressed))) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = viewModel.title,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM,
                    textAlign = TextAlign.Center
                )

                // The safe call skips the description when it is null; the lambda receives the
                // text as this.
                viewModel.description?.composableLetNotEmpty {
                    inputSheetMessageText(this)
                }

                // The field is controlled: it shows only the value the view model emits, so typed
                // text appears after onValueChanged updates that flow.
                TextFieldBasic(
                    modifier = Modifier.padding(top = 40.dp),
                    params = TextFieldBaseParams(
                        value = value,
                        label = viewModel.label,
                        validationState = validationState,
                        keyboardOptions = viewModel.keyboardOptions,
                        onValueChange = viewModel::onValueChanged
                    ),
                )
                PrimaryButton(
                    text = viewModel.buttonText,
                    enabled = isButtonEnabled,
                    modifier = Modifier.padding(top = 40.dp),
                    onClick = viewModel::onConfirmClicked
                )
                // The footer follows the same null-skipping pattern as the description.
                viewModel.footerText?.composableLetNotEmpty {
                    inputSheetHintText(this)
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
