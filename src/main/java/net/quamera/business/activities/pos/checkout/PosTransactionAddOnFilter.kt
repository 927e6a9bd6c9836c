/*
 * Keeps add-ons not tied to a service add-on use, and keeps tied ones only when their quantity is
 * above zero.
 */
package net.quamera.business.activities.pos.checkout

import net.quamera.business.lib.data.business.pos.PosTransactionAddOnParams

object PosTransactionAddOnFilter : (PosTransactionAddOnParams) -> Boolean {

    override fun invoke(addOn: PosTransactionAddOnParams) = addOn.serviceAddOnUseId == null || addOn.quantity > 0

}
