/*
 * Builds the badge parameters for transaction search filters from four active-filter flags, their
 * click callbacks and a resolver for localized labels. The only way to build it is create. Each of
 * the four filter badges goes through createFiltersBadgeParams, which chooses Style.Black or
 * Style.White from its flag and adds a down chevron. The clear-all badge uses Style.Negative with
 * no icon and is left null when no filter is active. TransactionsSearchBadges reads that null to
 * decide whether to draw the clear-all badge.
 */
package net.quamera.business.views.compose.booksywallet

import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.textindicators.BadgeParams.Size
import net.quamera.common.ui.textindicators.BadgeParams.Style

/**
 * The private constructor routes every instance through create. That keeps
 * clearAllFiltersBadgeParams null exactly when all four flags are false.
 */
data class TransactionsSearchBadgesParams private constructor(
    val dateRangeBadgeParams: BadgeParams,
    val amountBadgeParams: BadgeParams,
    val transactionTypeBadgeParams: BadgeParams,
    val transactionStatusBadgeParams: BadgeParams,
    val clearAllFiltersBadgeParams: BadgeParams?,
) {
    companion object {
        /**
         * For example, if only hasAnyAmountFilters is true, the amount badge gets Style.Black, the
         * other three get Style.White, and clearAllFiltersBadgeParams is non-null.
         */
        fun create(
            hasAnyDateRangeFilter: Boolean,
            hasAnyAmountFilters: Boolean,
            hasAnyTransactionTypeFilters: Boolean,
            hasAnyTransactionStatusFilters: Boolean,
            onDateRangeClicked: () -> Unit,
            onAmountClicked: () -> Unit,
            onTransactionTypeClicked: () -> Unit,
            onTransactionStatusClicked: () -> Unit,
            onClearAllFiltersClicked: () -> Unit,
            resourcesResolver: ResourcesResolver,
        ): TransactionsSearchBadgesParams {
            val dateRangeBadgeParams = createFiltersBadgeParams(
                text = resourcesResolver.getString(R.string.quamera_wallet_date_range),
                hasAnyFilters = hasAnyDateRangeFilter,
                onClick = onDateRangeClicked,
            )
            val amountBadgeParams = createFiltersBadgeParams(
                text = resourcesResolver.getString(R.string.value),
                hasAnyFilters = hasAnyAmountFilters,
                onClick = onAmountClicked,
            )
            val transactionTypeBadgeParams = createFiltersBadgeParams(
                text = resourcesResolver.getString(R.string.quamera_wallet_type),
                hasAnyFilters = hasAnyTransactionTypeFilters,
                onClick = onTransactionTypeClicked,
            )
            val transactionStatusBadgeParams = createFiltersBadgeParams(
                text = resourcesResolver.getString(R.string.quamera_wallet_status),
                hasAnyFilters = hasAnyTransactionStatusFilters,
                onClick = onTransactionStatusClicked,
            )
            // Shown only when at least one filter is active
            val clearAllFiltersBadgeParams = BadgeParams(
                text = resourcesResolver.getString(R.string.quamera_wallet_clear_all),
                style = Style.Negative,
                size = Size.ExtraLarge(
                    onClick = onClearAllFiltersClicked,
                    endIcon = null,
                )
            ).takeIf {
                // The BadgeParams object is built in every case, and takeIf then returns it or
                // null depending on this condition.
                hasAnyDateRangeFilter || hasAnyAmountFilters || hasAnyTransactionTypeFilters || hasAnyTransactionStatusFilters
            }

            return TransactionsSearchBadgesParams(
                dateRangeBadgeParams = dateRangeBadgeParams,
                amountBadgeParams = amountBadgeParams,
                transactionTypeBadgeParams = transactionTypeBadgeParams,
                transactionStatusBadgeParams = transactionStatusBadgeParams,
                clearAllFiltersBadgeParams = clearAllFiltersBadgeParams,
            )
        }

        /**
         * Gives the four filter badges identical size, icon and style rules, so they differ only
         * in label, active flag and callback.
         */
        private fun createFiltersBadgeParams(
            text: String,
            hasAnyFilters: Boolean,
            onClick: () -> Unit,
        ): BadgeParams {
            return BadgeParams(
                text = text,
                style = if (hasAnyFilters) Style.Black else Style.White,
                size = Size.ExtraLarge(
                    onClick = onClick,
                    endIcon = R.drawable.control_chevron_down_small
                ),
            )
        }
    }
}
