/*
 * Caller-held state and callbacks for the PrepaymentRequired row; help icon shown unless
 * iconVisible is false.
 */
package net.quamera.business.views.compose.payments

data class PrepaymentRequiredParams(
    val checked: Boolean,
    val onCheckedChange: ((Boolean) -> Unit),
    val enabled: Boolean,
    val iconClicked: () -> Unit,
    val iconVisible: Boolean = true,
)
