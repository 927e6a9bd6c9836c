/*
 * Wraps any no-argument function so that calling this object simply calls it.
 */
package net.quamera.business.activities.profile.statistics

private class CommissionDataPreviewClickAction(
    private val onCommissionClicked: () -> Unit
) : () -> Unit {
    override fun invoke() = onCommissionClicked()
}
