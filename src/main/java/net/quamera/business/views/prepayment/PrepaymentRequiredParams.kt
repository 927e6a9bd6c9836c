/*
 * Holds the toggle's shown state and the callback for each change.
 */
package net.quamera.business.views.prepayment

data class PrepaymentRequiredParams(
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
)
