/*
 * Shows a screen for choosing peak-hours days: a header with a back action, a scrollable list of
 * rows, and a save button. The list rows come from the view model's peak hours days listing params
 * state, and each emitted value recomposes the list. Back goes to the activity's backPressed, and
 * save goes to the view model's onSaveClicked.
 */
package net.quamera.business.activities.premiumservices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.premiumservices.PeakHoursDaysSelectionViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.utils.ClickableItem

class PeakHoursDaysSelectionActivity : BaseComposeViewModelActivity<PeakHoursDaysSelectionViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(PeakHoursDaysSelectionPreviewProvider::class)
        viewModelSupplier: @Composable () -> PeakHoursDaysSelectionViewModel,
    ) {
        // This override only adds @PreviewParameter, so preview tooling can get a view model from
        // PeakHoursDaysSelectionPreviewProvider; runtime behavior stays with the base class.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PeakHoursDaysSelectionViewModel) {
        // Collection pauses while the lifecycle is below STARTED, so list updates only arrive
        // while the screen is visible.
        val peakHoursDaysListingParams by viewModel.peakHoursDaysListingParams.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.peak_hours_days_selection_header),
                    back = ClickableItem.Show(::backPressed),
                )
            )

            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
            ) {
                // No key is given, so rows are identified by position.
                items(peakHoursDaysListingParams) {
                    ListingBasic(params = it)
                }
            }

            PrimaryButton(
                text = stringResource(R.string.save),
                modifier = Modifier
                    .padding(16.dp),
                onClick = viewModel::onSaveClicked,
            )
        }
    }
}
