/*
 * Shows and edits platform fee settings on a Compose screen driven by
 * PlatformFeeSettingsViewModel. The screen reads the model's listings flow, draws a header with a
 * back action, one listing row per element and a save button pinned to the bottom. Button clicks
 * go back to the model.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.PlatformFeeSettingsViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableItem

class PlatformFeeSettingsActivity : BaseComposeViewModelActivity<PlatformFeeSettingsViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(PlatformFeeSettingsPreviewProvider::class) viewModelSupplier: @Composable () -> PlatformFeeSettingsViewModel
    ) {
        // The override exists only so the parameter can carry @PreviewParameter, which lets
        // preview tooling pass in suppliers from PlatformFeeSettingsPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(model: PlatformFeeSettingsViewModel) {
        // Collection follows the lifecycle, and each new list emitted by listings recomposes the
        // rows below.
        val state = model.listings.collectAsStateWithLifecycle()
        Column(modifier = getDefaultRootModifier()) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.platform_fee_settings),
                    back = ClickableItem.Show(onClick = this@PlatformFeeSettingsActivity::backPressed),
                    description = stringResource(R.string.platform_fee_settings_description),
                )
            )
            // One row per element, in list order; an empty list leaves just the header and the
            // button.
            for (listing in state.value) {
                ListingBasic(
                    params = listing,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            // Inside a Column, weight(1f) takes all leftover height, which pushes the save button
            // to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Saving is fully delegated to the view model.
            PrimaryButton(
                text = stringResource(R.string.save),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                onClick = model::onSaveClicked
            )
        }
    }
}
