/*
 * Holds the text pair for one summary row and whether it is the total.
 */
package net.quamera.business.views.compose.visibility

data class SummaryItemParams(
    val info: String,
    val value: String,
    val forTotal: Boolean = false,
)
