/*
 * A shared callback that does nothing, for loyalty slots that need no action.
 */
package net.quamera.business.activities.customers

internal object LoyaltyNoOpAction : () -> Unit {
    override fun invoke() {}
}
