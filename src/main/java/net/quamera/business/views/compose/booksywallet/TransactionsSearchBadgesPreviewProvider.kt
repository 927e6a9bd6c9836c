/*
 * Feeds Compose previews with two badge-row parameter sets, each built by a composable lambda
 * rather than a plain value. Building it inside composition lets it read LocalContext.current for
 * the RealResourcesResolver.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * The type parameter is a composable lambda, not the params themselves, so a preview must invoke
 * it during composition to get a TransactionsSearchBadgesParams.
 */
internal class TransactionsSearchBadgesPreviewProvider :
    PreviewParameterProvider<@Composable () -> TransactionsSearchBadgesParams> {

    /**
     * Yields two states in order: no filters active, then a mix of active and inactive filters.
     */
    override val values = sequenceOf(
        @Composable {
            // All four filter flags are false, so every badge renders unselected, and each click
            // handler is an empty no-op.
            TransactionsSearchBadgesParams.create(
                hasAnyDateRangeFilter = false,
                hasAnyAmountFilters = false,
                hasAnyTransactionTypeFilters = false,
                hasAnyTransactionStatusFilters = false,
                onDateRangeClicked = { },
                onAmountClicked = { },
                onTransactionTypeClicked = { },
                onTransactionStatusClicked = { },
                onClearAllFiltersClicked = { },
                resourcesResolver = RealResourcesResolver(LocalContext.current)
            )
        },
        @Composable {
            // Mixes selected and unselected badges, leaving only the transaction type filter off.
            TransactionsSearchBadgesParams.create(
                hasAnyDateRangeFilter = true,
                hasAnyAmountFilters = true,
                hasAnyTransactionTypeFilters = false,
                hasAnyTransactionStatusFilters = true,
                onDateRangeClicked = { },
                onAmountClicked = { },
                onTransactionTypeClicked = { },
                onTransactionStatusClicked = { },
                onClearAllFiltersClicked = { },
                resourcesResolver = RealResourcesResolver(LocalContext.current)
            )
        }
    )
}
