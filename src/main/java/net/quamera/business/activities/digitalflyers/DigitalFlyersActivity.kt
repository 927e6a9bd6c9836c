/*
 * Shows digital flyers as a two-column grid of tappable image tiles below a header with back and
 * hint actions. The supplier overload of MainContent only forwards to the base class. The
 * view-model overload reads viewVisibility and digitalFlyers from DigitalFlyersViewModel and
 * passes each entry to DigitalFlyersItem. That function layers the flyer image, a dark overlay and
 * the centred name. A preview renders single tiles with names of increasing length.
 */
package net.quamera.business.activities.digitalflyers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.CustomFontScalePreviews
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource

class DigitalFlyersActivity : BaseComposeViewModelActivity<DigitalFlyersViewModel>() {

    companion object {
        /**
         * Tiles have a width-to-height ratio of 1.5, so height follows width: a 180dp-wide column
         * gives a tile 120dp tall.
         */
        private const val COLUMNS = 2
        private const val ITEM_ASPECT_RATIO = 1.5f
    }

    /**
     * The PreviewParameter annotation lets preview tooling supply the view model through
     * DigitalFlyersPreviewProvider, and the body defers to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(DigitalFlyersPreviewProvider::class)
        viewModelSupplier: @Composable () -> DigitalFlyersViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: DigitalFlyersViewModel) {
        // When viewVisibility is false, nothing is emitted, not even the header.
        if (!viewModel.viewVisibility) return

        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // Back uses the activity's own backPressed, while the hint tap is handed to the view
            // model.
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.promotion_share_title_2),
                    back = ClickableItem.Show(::backPressed),
                    hint = ClickableItem.Show(viewModel::onShowHintClicked)
                )
            )
            // The 3dp gaps apply between columns and between rows, so with two columns each tile
            // is (grid width − 3dp) / 2 wide.
            LazyVerticalGrid(
                columns = GridCells.Fixed(COLUMNS),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                // Each entry carries its own name, image URL and click handler, so the grid holds
                // no selection logic of its own.
                items(viewModel.digitalFlyers) { item ->
                    DigitalFlyersItem(item)
                }
            }
        }
    }

    @Composable
    private fun DigitalFlyersItem(
        params: DigitalFlyersViewModel.DigitalFlyersItemParams
    ) {
        // A Box draws children in order: the image at the bottom, then the overlay, then the text.
        // The whole tile, not just the text, reacts to taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ITEM_ASPECT_RATIO)
                .clickable(onClick = params.onClick),
            contentAlignment = Alignment.Center
        ) {
            // The image string is always treated as a URL. A drawable placeholder is passed for
            // ImageFromSource to show in place of the image. Crop fills the tile and trims
            // whatever does not fit the 1.5 ratio.
            ImageFromSource(
                source = ImageSource.Url(params.image),
                modifier = Modifier.fillMaxSize(),
                placeholder = { Image(painterResource(R.drawable.example_gift_card_background), contentDescription = null) },
                contentScale = ContentScale.Crop,
            )
            // Dims the image so the white name stays readable on bright flyers.
            Box(Modifier
                .fillMaxSize()
                .background(QuameraTheme.colors.backgroundBlackOverlayLight))
            // There is no maxLines, so the ellipsis appears only when the text outgrows the height
            // left inside the 16dp padding. The blurred shadow further separates the letters from
            // the image.
            Text(
                modifier = Modifier.padding(16.dp),
                text = params.name,
                color = QuameraTheme.colors.contentWhite,
                style = QuameraTheme.typography.labelL.copy(
                    shadow = Shadow(
                        color = QuameraTheme.colors.backgroundBlackOverlay,
                        blurRadius = 4f
                    )
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

    /**
     * Four tiles with an empty, a short, a one-sentence and a two-sentence name check wrapping and
     * truncation under each font scale the annotation renders.
     */
    @CustomFontScalePreviews
    @Composable
    private fun DigitalFlyersItemPreview() {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            DigitalFlyersItem(
                params = DigitalFlyersViewModel.DigitalFlyersItemParams(
                    name = "",
                    image = "",
                    onClick = {}
                )
            )
            DigitalFlyersItem(
                params = DigitalFlyersViewModel.DigitalFlyersItemParams(
                    name = "Lorem ipsum",
                    image = "",
                    onClick = {}
                )
            )
            DigitalFlyersItem(
                params = DigitalFlyersViewModel.DigitalFlyersItemParams(
                    name = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                    image = "",
                    onClick = {}
                )
            )
            DigitalFlyersItem(
                params = DigitalFlyersViewModel.DigitalFlyersItemParams(
                    name = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. " +
                            "Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.",
                    image = "",
                    onClick = {}
                )
            )
        }
    }

}
