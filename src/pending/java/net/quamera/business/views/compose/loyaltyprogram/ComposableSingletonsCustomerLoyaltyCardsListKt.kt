/*
 * Holds two composable item lambdas for the customer loyalty cards lazy list. One shows a medium
 * empty state with the zero-state header and element image. The other shows a loader. Both extend
 * LazyItemScope, so they can only run as items inside a lazy list.
 */
package net.quamera.business.views.compose.loyaltyprogram

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.Loader
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams

/**
 * Each lambda is stored as a val on a singleton, so one instance is created once and reused on
 * every recomposition instead of being rebuilt.
 */
object `ComposableSingletons$CustomerLoyaltyCardsListKt` {

    // Empty state shown when the customer has no loyalty cards
    internal val `lambda$688766060`: @Composable LazyItemScope.() -> Unit = {
        val mode = EmptyStateParams.Mode.Medium(
            EmptyStateParams.Texts.Header(stringResource(R.string.loyalty_cards_zero_state_label))
        )
        val emptyStateParams = EmptyStateParams(mode, EmptyStateParams.ImageType.Elements)
        EmptyState(emptyStateParams, Modifier.fillParentMaxSize())
    }

    // Loader item shown while more cards are being fetched
    internal val `lambda$-1383494109`: @Composable LazyItemScope.() -> Unit = {
        Loader(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .size(50.dp)
        )
    }
}
