/*
 * Shows a Compose screen for entering one decimal rate and saving it, with all of its state read
 * from PosSettingsEditRatesViewModel. Four view-model flows (variant, rate text, save-enabled flag
 * and error) are collected as state, so each new value recomposes the screen. User actions go back
 * to the view model: edits go to onRateChange, field state changes clear the error, and the button
 * calls onSaveClicked. The variant supplies the header, label and button string ids and the field
 * mode, so the same layout shows different texts and input modes.
 */
package net.quamera.business.activities.pos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.pos.PosSettingsEditRatesViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldDecimal
import net.quamera.common.ui.forms.TextFieldDecimalParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem

class PosSettingsEditRatesActivity : BaseComposeViewModelActivity<PosSettingsEditRatesViewModel>() {

    /**
     * This overload only forwards to the base class; the PreviewParameter annotation lets preview
     * tooling pass in mocked view-model suppliers from PosSettingsEditRatesPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            PosSettingsEditRatesPreviewProvider::class,
        ) viewModelSupplier: @Composable () -> PosSettingsEditRatesViewModel,
    ) = super.MainContent(viewModelSupplier)

    /**
     * These strings are set as testTag values below, so any test that finds the field or the
     * button must use the same values.
     */
    object EspressoTestTags {
        const val RATE_INPUT = "pos_settings_edit_rates_rate_input"
        const val SAVE_RATE = "pos_settings_edit_rates_save_rate"
    }

    @Composable
    override fun MainContent(viewModel: PosSettingsEditRatesViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // nothing is collected while the screen is in the background.
        val variant by viewModel.variant.collectAsStateWithLifecycle()
        val rateText by viewModel.rateText.collectAsStateWithLifecycle()
        val saveButtonEnabled by viewModel.saveButtonEnabled.collectAsStateWithLifecycle()
        val rateError by viewModel.rateError.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = variant.header),
                    navigationItem = ClickableItem.Show { backPressed() },
                ),
            )
            TextFieldDecimal(
                params = TextFieldDecimalParams(
                    value = rateText,
                    mode = variant.mode,
                    description = stringResource(id = variant.label),
                    validationState = FormLayoutParams.ValidationState.forError(rateError),
                    size = FormLayoutParams.Size.Large,
                    onValueChanged = viewModel::onRateChange,
                    onFieldStateChanged = { viewModel.onErrorCleared() },
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag(EspressoTestTags.RATE_INPUT),
            )
            // A weighted spacer takes all leftover height in the Column, which pushes the save
            // button to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            // The enabled state comes from the view model, so clicks reach onSaveClicked only
            // while saveButtonEnabled is true.
            PrimaryButton(
                text = stringResource(id = variant.button),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .testTag(EspressoTestTags.SAVE_RATE),
                enabled = saveButtonEnabled,
                onClickAction = viewModel::onSaveClicked,
            )
        }
    }
}
