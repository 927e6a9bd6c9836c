package net.quamera.business.activities.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.distinctUntilChanged

import net.quamera.business.R
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun YourBalanceCard(pendingBalance: String, description: String) {
    // The stacked paddings give 16dp on the sides and bottom and none on top, so consecutive cards
    // are spaced 16dp apart.
    CardLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        type = CardType.Outlined
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(id = R.string.payments_balance_your_balance),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = description,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM
            )
            // The pending label and amount are right-aligned, while the heading and description
            // stay left-aligned.
            Text(
                modifier = Modifier.align(Alignment.End).padding(top = 16.dp),
                text = stringResource(id = R.string.payout_pending_balance),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM
            )
            Text(
                modifier = Modifier.align(Alignment.End).padding(top = 4.dp),
                text = pendingBalance,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingXL
            )
        }
    }
}

@Composable
fun FastPayoutCard(onMakeFastPayoutClicked: () -> Unit) {
    MarketingBanner(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        params = MarketingBannerParams(
            title = stringResource(R.string.payments_balance_fast_payout_tile_title),
            description = stringResource(R.string.payments_balance_fast_payout_tile_description),
            size = MarketingBannerParams.Size.Small,
            imageRes = R.drawable.payments_balance_fast_payout_tile_image,
            secondaryActionButtonParams = ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text(stringResource(R.string.payments_balance_fast_payout_tile_button)),
                color = ActionButtonParams.SecondaryColor.White
            ) { onMakeFastPayoutClicked() },
        )
    )
}

// Reports the index of the last visible item whenever the first visible item index changes.
@Composable
fun CollectScrollPositionChangedToLastVisibleItem(
    listState: LazyListState,
    onScrollPositionChanged: (position: Int) -> Unit
) {
    val isScrolling = listState.isScrollInProgress

    // Keying on isScrolling restarts the collector whenever scrolling starts or stops. The fresh
    // snapshotFlow emits its current value again, so the callback also fires at both of those
    // moments, even when the index has not changed.
    LaunchedEffect(key1 = isScrolling) {
        // Only firstVisibleItemIndex is observed. A change in the last visible item alone, such as
        // a resize, reports nothing until the first index moves.
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect {
                // layoutInfo is read at emission time and not tracked. When no items are visible,
                // nothing is reported.
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let { lastVisibleItem ->
                    onScrollPositionChanged(lastVisibleItem.index)
                }
            }
    }
}
