/*
 * Shows customer loyalty cards in a vertically scrolling Compose list, with an empty-state message
 * and a trailing loader. The params object supplies the cards, the loader flag and two callbacks.
 * Scrolling toward the end calls onScrolledToEnd, and tapping a card passes that card to
 * onCardClicked.
 */
package net.quamera.business.views.compose.loyaltyprogram

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.business.R as Resources
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.common.ui.Loader
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd

@Composable
fun CustomerLoyaltyCardsList(
    params: CustomerLoyaltyCardsListParams,
    modifier: Modifier = Modifier,
) {
    // The remembered list state runs this callback when scrolling reaches the end of the list, so
    // the caller can load the next page.
    val lazyListState = rememberLazyListStateWithOnScrolledToEnd(2, {
        params.onScrolledToEnd()
    })

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(vertical = 24.dp)
    ) {
        // The empty-state text appears only when there are no cards and nothing is loading. During
        // the first load, only the loader shows.
        if (params.loyaltyCards.isEmpty() && !params.showLoader) {
            item(key = "empty_state") {
                Text(
                    text = stringResource(Resources.string.loyalty_filters_empty_state_text).uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }

        // Each card is keyed by its id. A card without an id falls back to its hashCode.
        items(
            items = params.loyaltyCards,
            key = { it.id ?: it.hashCode() }
        ) { card ->
            LoyaltyCardItem(
                card = card,
                resourcesResolver = RealResourcesResolver(LocalContext.current),
                onClick = { params.onCardClicked(card) },
                modifier = Modifier.fillMaxWidth()
            )
        }

        // The loader comes after the cards, so while a page loads it sits below the cards already
        // shown.
        if (params.showLoader) {
            item(key = "loader") {
                Loader(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .size(50.dp)
                )
            }
        }
    }
}
