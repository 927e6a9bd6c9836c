/*
 * Renders a multi-choice bottom sheet whose header text and checkbox rows both come from view
 * model flows. The sheet's two header buttons call back into the view model: "clear" goes to
 * onClearClicked and "done" goes to onDoneClicked. The supplier overload only hands its supplier
 * to the base class implementation.
 */
package net.quamera.business.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import net.quamera.business.mvvm.MultiChoiceSelectorViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.theme.QuameraTheme

class MultiChoiceSelectorActivity : BaseComposeViewModelActivity<MultiChoiceSelectorViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(MultiChoiceSelectorPreviewProvider::class)
        viewModelSupplier: @Composable () -> MultiChoiceSelectorViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: MultiChoiceSelectorViewModel) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
        // each new emission recomposes the sheet.
        val headerText by viewModel.headerText.collectAsStateWithLifecycle()
        val listingParams by viewModel.listingParams.collectAsStateWithLifecycle()

        // The cancel slot is labelled "clear" and calls onClearClicked, so it is not wired to a
        // plain dismiss.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.CancelAndConfirm(
                    confirmLabel = stringResource(R.string.done),
                    cancelLabel = stringResource(R.string.clear),
                    cancelListener = viewModel::onClearClicked,
                    confirmListener = viewModel::onDoneClicked,
                )
            ),
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 12.dp),
                text = headerText,
                style = QuameraTheme.typography.labelXL,
                color = QuameraTheme.colors.contentPrimary,
            )
            // Only this column scrolls, so the header text stays in place above a long list.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                // Draws one checkbox row per entry, in list order; an empty list leaves just the
                // header and the spacer.
                listingParams.forEach { singleListingParams ->
                    ListingBasicCheckbox(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        params = singleListingParams,
                    )
                }
                // Adds 80 dp of blank space after the last row, which extends the scrollable
                // height.
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }

}
