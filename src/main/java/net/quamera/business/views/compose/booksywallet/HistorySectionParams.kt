/*
 * Holds the title and the ordered rows that HistorySection renders.
 */
package net.quamera.business.views.compose.booksywallet

import net.quamera.common.ui.listings.ListingBasicParams

data class HistorySectionParams(
    val label: String,
    val items: List<ListingBasicParams>
)
