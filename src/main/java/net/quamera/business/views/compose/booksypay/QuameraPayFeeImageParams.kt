/*
 * Holds the heading text and optional subtitle for QuameraPayFeeImage.
 */
package net.quamera.business.views.compose.booksypay

data class QuameraPayFeeImageParams(
    val promoText: String,
    val subtitle: String? = null
)
