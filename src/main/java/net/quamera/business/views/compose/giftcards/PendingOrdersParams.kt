package net.quamera.business.views.compose.giftcards

/** Involves information needed to draw pending gift card orders button */
data class PendingOrdersParams(
    val text: String,
    val onClick: () -> Unit
)
