/*
 * Draws a horizontally scrolling row of filter badges for transaction search from a prebuilt
 * TransactionsSearchBadgesParams. The four filter badges always appear in a fixed order, and the
 * clear-all badge is added at the end only when the params carry one.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.textindicators.Badge

@Composable
fun TransactionsSearchBadges(
    params: TransactionsSearchBadgesParams,
    modifier: Modifier = Modifier,
) {
    // The remembered scroll state keeps the scroll position across recompositions. spacedBy puts
    // 8dp between neighbouring children only.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The 16dp start inset sits inside the scrolled content, so it scrolls away with the
        // badges instead of staying as a fixed margin.
        Badge(
            params = params.dateRangeBadgeParams,
            modifier = Modifier.padding(start = 16.dp)
        )
        Badge(params = params.amountBadgeParams)
        Badge(params = params.transactionTypeBadgeParams)
        Badge(params = params.transactionStatusBadgeParams)
        params.clearAllFiltersBadgeParams?.let { clearAllFiltersBadgeParams ->
            Badge(params = clearAllFiltersBadgeParams)
        }
        // Because spacedBy also applies before this spacer, the trailing gap is 8dp plus 16dp, so
        // 24dp after the last badge.
        Spacer(Modifier.width(16.dp))
    }
}

@Composable
@Preview
private fun TransactionsSearchBadgesPreview(
    @PreviewParameter(TransactionsSearchBadgesPreviewProvider::class)
    params: @Composable () -> TransactionsSearchBadgesParams
) {
    // The provider supplies a composable lambda, so it must be called here during composition to
    // obtain the params.
    TransactionsSearchBadges(params = params(), modifier = Modifier.padding(vertical = 16.dp))
}
