/*
 * Shows an elevated card with a horizontal pager over the BoostPagerParams.Item entries, an
 * optional secondary button and a dot indicator. The pager and the caller stay in step both ways:
 * each settled scroll is reported through onItemChanged, and a new params.currentItem scrolls the
 * pager to that item. The dots read params.currentItem instead of the pager state, so they move
 * only after the caller passes a new item back in.
 */
package net.quamera.business.views.compose.boost

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filter
import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.swiper.Swiper
import net.quamera.common.ui.swiper.SwiperParams
import net.quamera.common.ui.utils.ClickableItem

@Composable
fun BoostPager(
    params: BoostPagerParams,
    modifier: Modifier = Modifier,
) {
    CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The page count is the number of Item entries, the same count the Swiper is given, so
            // pages and dots line up.
            val pagerState = rememberPagerState(initialPage = params.currentItem.index) {
                BoostPagerParams.Item.entries.size
            }

            // Report the current page once the user stops scrolling
            LaunchedEffect(pagerState) {
                // snapshotFlow emits the current value first and then only changes, so
                // onItemChanged fires once at launch with the initial page and again each time
                // scrolling goes from true to false.
                snapshotFlow { pagerState.isScrollInProgress }
                    .filter { !it }
                    .collect {
                        params.onItemChanged(BoostPagerParams.Item.getByIndex(pagerState.currentPage))
                    }
            }
            // Keep the pager in sync with the item selected from outside
            LaunchedEffect(params) {
                // The effect restarts whenever params is no longer equal to the previous value;
                // the check skips the animation when the pager already shows that item, such as
                // right after reporting it.
                if (params.currentItem.index != pagerState.currentPage) {
                    pagerState.animateScrollToPage(params.currentItem.index)
                }
            }

            HorizontalPager(
                state = pagerState
            ) {
            }

            if (params.button is ClickableItem.Show) {
                // The smart cast from the Show check above is what makes button.onClick reachable
                // here.
                SecondaryButton(
                    text = stringResource(R.string.find_out_more),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    size = ActionButtonParams.Size.Medium,
                    onClick = params.button.onClick,
                )
            }

            Swiper(
                params = SwiperParams(
                    style = SwiperParams.DotsStyle.Black,
                    itemCount = BoostPagerParams.Item.entries.size,
                    currentItemIndex = params.currentItem.index
                ),
                modifier = Modifier
                    .padding(vertical = 32.dp)
            )
        }
    }
}

/**
 * The provider supplies a composable lambda, so the params are built inside composition.
 */
@Composable
private fun BoostPagerPreview(
    @PreviewParameter(BoostPagerPreviewProvider::class)
    paramsSupplier: @Composable () -> BoostPagerParams
) {
    BoostPager(
        params = paramsSupplier(),
        modifier = Modifier
            .padding(16.dp)
    )
}
