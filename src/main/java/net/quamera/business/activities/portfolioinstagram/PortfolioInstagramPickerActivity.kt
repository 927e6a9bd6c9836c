/*
 * Renders a photo-picking sheet whose content comes from PortfolioInstagramPickerViewModel. Top to
 * bottom, the sheet holds a weighted area that switches on the view model's state between nothing,
 * an empty-state message and a photo grid. Below it sits a primary button whose text, enabled flag
 * and click come from the view model, then the Instagram username. Both the header's dismiss
 * control and dismissing the sheet call backPressed().
 */
package net.quamera.business.activities.portfolioinstagram

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramPickerViewModel
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramPickerViewModel.State
import net.quamera.business.views.compose.photosgrid.PhotosGrid
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.theme.QuameraTheme

class PortfolioInstagramPickerActivity : BaseComposeViewModelActivity<PortfolioInstagramPickerViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(PortfolioInstagramPickerPreviewProvider::class)
        viewModelSupplier: @Composable () -> PortfolioInstagramPickerViewModel,
    ) {
        // The override only adds @PreviewParameter, so previews take their view model from
        // PortfolioInstagramPickerPreviewProvider. The supplier is passed to the base
        // implementation unchanged.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PortfolioInstagramPickerViewModel) {
        val headerParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Dismiss(
                title = stringResource(R.string.portfolio_instagram_picker_header),
                listener = {
                    backPressed()
                }
            )
        )
        // Header dismiss and sheet dismissal both route to backPressed(), so closing behaves the
        // same whichever way the user leaves.
        Sheet(
            headerParams = headerParams,
            onDismiss = {
                backPressed()
            }
        ) {
            // weight(1F) gives this area the space left after the button and username text, so
            // those stay below it whatever the state shows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F)
            ) {
                // Bound to a local so the Grid branch can read photosGridParams through the smart
                // cast.
                when (val state = viewModel.state) {
                    // Init draws nothing, so the area stays blank until the view model reports
                    // another state.
                    State.Init -> {
                    }
                    State.Empty -> {
                        // Centered in the weighted area, with 60dp side padding narrowing the
                        // header and description text.
                        EmptyState(
                            params = EmptyStateParams(
                                mode = EmptyStateParams.Mode.Medium(
                                    EmptyStateParams.Texts.HeaderAndDescription(
                                        header = stringResource(R.string.portfolio_instagram_picker_empty_header),
                                        description = stringResource(R.string.portfolio_instagram_picker_empty_description),
                                    )
                                ),
                                imageType = EmptyStateParams.ImageType.Photos,
                            ),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 60.dp),
                        )
                    }
                    is State.Grid -> {
                        PhotosGrid(params = state.photosGridParams)
                    }
                }
            }

            // Text, enabled flag and click handling all belong to the view model; this screen only
            // forwards the tap.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                text = viewModel.buttonText,
                enabled = viewModel.buttonEnabled,
                onClick = { viewModel.buttonClicked() },
            )

            // Centered secondary-style line under the button, showing the Instagram username
            // supplied by the view model.
            Text(
                text = viewModel.instagramUsername,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
                textAlign = TextAlign.Center,
            )
        }
    }
}
