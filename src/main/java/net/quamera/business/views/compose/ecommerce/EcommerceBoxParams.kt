/*
 * Carries the click callback that EcommerceBox hands to its card.
 */
package net.quamera.business.views.compose.ecommerce

import java.io.Serializable

data class EcommerceBoxParams(
    val onClick: () -> Unit,
) : Serializable
