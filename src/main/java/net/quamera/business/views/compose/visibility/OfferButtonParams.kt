/*
 * Holds the display strings, selection state and click callback for one offer button.
 */
package net.quamera.business.views.compose.visibility

data class OfferButtonParams(
    val name: String,
    val price: String,
    val pricePerDay: String,
    val isSelected: Boolean = false,
    val onClick: () -> Unit,
)
