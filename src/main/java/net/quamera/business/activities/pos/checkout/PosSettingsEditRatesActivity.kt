/*
 * Shows a form for editing one rate as a single column: a header with a back action, a decimal
 * text field and a save button pinned to the bottom. The screen keeps no state of its own: four
 * view-model flows are read as Compose state, and each user action is forwarded to the view model.
 * The current variant supplies the header, field label, input mode and button text, so one screen
 * can serve several kinds of rate.
 */
package net.quamera.business.activities.pos.checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.checkout.PosSettingsEditRatesViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class PosSettingsEditRatesActivity : BaseComposeViewModelActivity<PosSettingsEditRatesViewModel>() {

    /**
     * The preview annotation lets Compose tooling pass in suppliers from
     * PosSettingsEditRatesPreviewProvider, so previews get mocked view models instead of real
     * ones.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PosSettingsEditRatesPreviewProvider::class) viewModelSupplier: @Composable () -> PosSettingsEditRatesViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PosSettingsEditRatesViewModel) {

        // Each flow is collected only while the lifecycle is at least started, and any new value
        // recomposes the screen.
        val variant by viewModel.variant.collectAsStateWithLifecycle()
        val rateText by viewModel.rateText.collectAsStateWithLifecycle()
        val saveButtonEnabled by viewModel.saveButtonEnabled.collectAsStateWithLifecycle()
        val rateError by viewModel.rateError.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title follows the current variant, so it updates when the variant flow emits.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(variant.header),
                    back = ClickableItem.Show {
                        backPressed()
                    },
                ),
            )

            // The field shows the view model's rateText rather than its own state, so a typed
            // value appears only once onRateChange is reflected back through that flow.
            TextFieldDecimal(
                params = TextFieldDecimalParams(
                    text = rateText,
                    mode = variant.mode,
                    label = stringResource(variant.label),
                    validationState = FormLayoutParams.ValidationState.forError(
                        error = rateError,
                    ),
                    size = FormLayoutParams.Size.Large,
                    onValueChange = {
                        viewModel.onRateChange(
                            value = it,
                        )
                    },
                    onErrorCleared = {
                        viewModel.onErrorCleared()
                    },
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            // A weight of 1 takes up the column's leftover height, which pushes the save button to
            // the bottom.
            Spacer(
                modifier = Modifier.weight(1f),
            )

            PrimaryButton(
                text = stringResource(variant.button),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
                enabled = saveButtonEnabled,
                onClick = {
                    viewModel.onSaveClicked()
                },
            )
        }
    }
}
