/*
 * Shows a sheet where the user picks a gift card background from a two-column grid built from the
 * view model's list of background items. Tapping an image calls that item's onClick, and each tile
 * shows its own checkbox drawable in the top-right corner. The sheet's cancel header calls
 * backPressed. The protected MainContent passes a view model supplier to the base class, while the
 * overload taking a view model builds the sheet, the grid, its heading row from ListTitleText and
 * the tiles from BackgroundItem.
 */
package net.quamera.business.activities.giftcards

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.giftcards.GiftCardBackgroundSelectionViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor

class GiftCardBackgroundSelectionActivity : BaseComposeViewModelActivity<GiftCardBackgroundSelectionViewModel>() {

    /**
     * Hands the supplier straight to the base class; the PreviewParameter annotation lets
     * GiftCardBackgroundSelectionPreviewProvider supply the view model when this is rendered as a
     * preview.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(GiftCardBackgroundSelectionPreviewProvider::class)
        viewModelSupplier: @Composable () -> GiftCardBackgroundSelectionViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GiftCardBackgroundSelectionViewModel) {
        // The Cancel header's listener calls backPressed, so cancelling the sheet behaves like
        // pressing back.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Cancel(listener = { backPressed() })
            ),
        ) {
            Column(modifier = getDefaultRootModifier()) {
                // Remembered so the grid keeps its scroll position across recompositions.
                val gridState = rememberLazyGridState()
                // With two fixed columns, 20dp padding on each side and a 16dp gap, each tile is
                // (width − 56dp) / 2 wide. For example, a 360dp screen gives 152dp tiles, and the
                // 1.6 aspect ratio makes them 95dp tall.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    state = gridState,
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Header spans the whole row
                    item(
                        span = { GridItemSpan(maxLineSpan) }
                    ) {
                        // Spanning maxLineSpan (both columns) puts the heading on its own row
                        // above the first pair of tiles.
                        ListTitleText(R.string.giftcard_add_background_choose)
                    }
                    // One tile per entry, in list order. No key is given, so tiles are identified
                    // by their position in the list.
                    items(viewModel.backgroundItemsParams) { params ->
                        BackgroundItem(params)
                    }
                }
            }
        }
    }

    @Composable
    fun BackgroundItem(params: GiftCardBackgroundSelectionViewModel.BackgroundItemParams) {
        val shape = RoundedCornerShape(8.dp)
        // The width comes from the grid cell and the height is width / 1.6.
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(1.6f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The image is clipped before it is made clickable, so the press indication stays
            // inside the rounded corners. While the image loads, a rounded box filled with
            // contentPrimary stands in its place.
            ImageFromSource(
                source = ImageSource.Url(params.backgroundUrl),
                modifier = Modifier.fillMaxSize().clip(shape).clickable { params.onClick() },
                placeholder = {
                    Box(modifier = Modifier.fillMaxSize().background(QuameraTheme.colors.contentPrimary, shape))
                },
                animatedPlaceholderVisibility = false,
            )
            // Purely decorative, so contentDescription is null. Because it is aligned after
            // padding, the 20dp icon sits 8dp in from the tile's top and right edges.
            Icon(
                painter = painterResource(params.checkboxDrawableId),
                contentDescription = null,
                modifier = Modifier.padding(top = 8.dp, end = 8.dp).align(Alignment.TopEnd).size(20.dp),
                tint = QuameraColor.Unspecified(),
            )
        }
    }
}

/**
 * Title row above the background grid.
 */
@Composable
private fun ListTitleText(@StringRes textResId: Int) {
    Text(
        text = stringResource(textResId),
        modifier = Modifier.padding(vertical = 8.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.headingS,
    )
}
