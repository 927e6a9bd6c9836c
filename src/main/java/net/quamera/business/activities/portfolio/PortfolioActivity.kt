/*
 * Builds a portfolio screen as a Compose column driven by a PortfolioViewModel: a header with a
 * back action, an optional tip, a weighted area showing a photo grid, an empty placeholder or
 * nothing, then optional upload, continue and confirm buttons, a minimum-count warning and a
 * bottom spacer. Each element's visibility and enabled flag is read from view model properties,
 * and clicks are forwarded to view model methods, so the activity keeps no screen state of its
 * own. Elements stack top to bottom in the order they are declared.
 */
package net.quamera.business.activities.portfolio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.portfolio.BaseImagesViewModel
import net.quamera.business.mvvm.portfolio.PortfolioViewModel
import net.quamera.business.views.compose.photosgrid.PhotosGrid
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Binds the base Compose activity to PortfolioViewModel and supplies the screen layout through the
 * two MainContent overloads.
 */
class PortfolioActivity : BaseComposeViewModelActivity<PortfolioViewModel>() {

    /**
     * UI tests find the header by this tag, so renaming the string breaks any test that looks it
     * up.
     */
    object EspressoTestTags {
        const val HEADER = "portfolio_header"
    }

    /**
     * This overload only attaches PortfolioPreviewProvider as a preview parameter and passes the
     * supplier to the base implementation unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PortfolioPreviewProvider::class) viewModelSupplier: @Composable () -> PortfolioViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Receives the resolved view model and lays out the whole screen; the root modifier comes from
     * the base class so this screen matches the others.
     */
    @Composable
    override fun MainContent(viewModel: PortfolioViewModel) = Column(
        modifier = getDefaultRootModifier(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The left header icon takes its image from the view model, and tapping it calls the
        // activity's own backPressed rather than a view model method.
        Header(
            params = HeaderParams.createComplex(
                title = stringResource(R.string.menu_my_work),
                leftIcon = ClickableContent(
                    content = IconParams(viewModel.headerLeftImage, QuameraColor.ContentPrimary),
                    onClick = ::backPressed
                ),
            ),
            modifier = Modifier.testTag(EspressoTestTags.HEADER),
        )

        // The tip only appears while tipVisible is true, and tapping it is reported through
        // onTipTagClicked.
        if (viewModel.tipVisible) {
            Alert(
                params = AlertParams(
                    text = stringResource(R.string.portfolio_hint),
                    type = AlertParams.Type.TipsAndTricks,
                    withIcon = false,
                    alertClickHandler = viewModel::onTipTagClicked
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp)
            )
        }

        // weight(1f) gives this box all the height left after the header, tip and bottom controls,
        // which keeps the buttons pinned below the content however many photos there are.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            when (val state = viewModel.state) {
                // Init leaves the box blank, so nothing flashes before the first real state
                // arrives.
                BaseImagesViewModel.State.Init -> {
                    //nothing to show
                }
                is BaseImagesViewModel.State.Grid -> {
                    PhotosGrid(
                        params = state.photosGridParams,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
                // The empty placeholder is centred in the weighted box with 60dp side padding,
                // unlike the grid, which starts at the top left with 16dp.
                BaseImagesViewModel.State.Empty -> {
                    EmptyState(params = EmptyStateParams(
                        mode = EmptyStateParams.Mode.Medium(
                            texts = EmptyStateParams.Texts.Header(
                                header = stringResource(R.string.portfolio_empty)
                            )
                        ),
                        imageType = EmptyStateParams.ImageType.Photos
                    ), modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 60.dp))
                }
            }
        }

        // One modifier shared by all four buttons, so each gets 16dp side padding and 8dp above
        // it.
        val buttonsModifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)

        // The Instagram button passes QuameraColor.Unspecified as the icon tint instead of a
        // content colour like the header icon.
        if (viewModel.uploadInstagramButtonVisible) {
            SecondaryButton(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = stringResource(R.string.portfolio_instagram_upload),
                    icon = IconParams(
                        iconId = R.drawable.brands_instagram,
                        iconTint = QuameraColor.Unspecified
                    )
                ),
                modifier = buttonsModifier,
                onClick = { viewModel.uploadFromInstagramClicked() }
            )
        }

        if (viewModel.uploadDeviceButtonVisible) {
            SecondaryButton(
                text = stringResource(R.string.account_photo_phone),
                modifier = buttonsModifier,
                onClick = { viewModel.uploadFromPhoneClicked() }
            )
        }

        // Continue can be shown but disabled through continueButtonEnabled; confirm has no enabled
        // flag and is always tappable when visible.
        if (viewModel.continueButtonVisible) {
            PrimaryButton(
                text = stringResource(R.string.continue_label),
                modifier = buttonsModifier,
                onClick = viewModel::onContinueClicked,
                enabled = viewModel.continueButtonEnabled
            )
        }

        if (viewModel.confirmButtonVisible) {
            PrimaryButton(
                text = stringResource(R.string.confirm),
                modifier = buttonsModifier,
                onClick = viewModel::onConfirmClicked
            )
        }

        // The minimum-count warning uses the small alert size and 16dp top padding, twice the gap
        // used between buttons.
        if (viewModel.minPhotosNumberWarningVisible) {
            Alert(
                params = AlertParams(
                    text = stringResource(R.string.portfolio_min_number),
                    size = AlertParams.Size.Small
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            )
        }

        // Adds 12dp of blank space at the very bottom only when showBottomMargin is set.
        if (viewModel.showBottomMargin) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
            )
        }
    }
}
