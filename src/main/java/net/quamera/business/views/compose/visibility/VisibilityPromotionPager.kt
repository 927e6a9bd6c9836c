/*
 * Shows a horizontal pager with one page per VisibilityPromotionPagerParams.Item entry, plus a dot
 * indicator below it. The pager and params.currentItem are kept in step both ways: a changed
 * currentItem animates the pager, and the page it settles on is passed back through onItemChanged.
 * The dots follow params.currentItem, not the pager, so they move only once the caller feeds the
 * reported item back in.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filter
import net.quamera.common.ui.swiper.Swiper
import net.quamera.common.ui.swiper.SwiperParams

@Composable
fun VisibilityPromotionPager(
    params: VisibilityPromotionPagerParams,
    modifier: Modifier = Modifier,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier,
) {
    // An Item's ordinal is its page index, so the order of the Item entries sets the page order.
    val pagerState = rememberPagerState(initialPage = params.currentItem.ordinal, pageCount = {
        VisibilityPromotionPagerParams.Item.entries.size
    })

    // Report the page the pager settled on once scrolling stops
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the first false value straight away, so onItemChanged also fires once
        // at start with the initial page, and again after each programmatic scroll.
        snapshotFlow { pagerState.isScrollInProgress }
            .filter { !it }
            .collect {
                params.onItemChanged(
                    VisibilityPromotionPagerParams.Item.getByIndex(
                        index = pagerState.currentPage,
                    )
                )
            }
    }

    // This reruns whenever params changes; the check skips scrolling when the user's own swipe has
    // already put the pager on that page.
    LaunchedEffect(params) {
        if (params.currentItem.ordinal != pagerState.currentPage) {
            pagerState.animateScrollToPage(params.currentItem.ordinal)
        }
    }

    HorizontalPager(
        state = pagerState,
    ) {
        // it is the page index, from 0 up to the number of Item entries minus one.
        VisibilityPromotionPagerItem(index = it)
    }

    Swiper(
        params = SwiperParams(
            style = SwiperParams.DotsStyle.Black,
            itemCount = VisibilityPromotionPagerParams.Item.entries.size,
            currentItemIndex = params.currentItem.ordinal,
        ),
        modifier = Modifier.padding(vertical = 16.dp),
    )
}


@Preview(showBackground = true, backgroundColor = 0xFFF0EEE6)
@Composable
private fun VisibilityPromotionPagerPreview(
    @PreviewParameter(VisibilityPromotionPagerPreviewProvider::class) paramsSupplier: @Composable () -> VisibilityPromotionPagerParams,
) = VisibilityPromotionPager(
    params = paramsSupplier(),
    modifier = Modifier.padding(16.dp),
)
