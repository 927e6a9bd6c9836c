/*
 * Predicate that keeps add-on params with no service add-on use id, and otherwise only those with
 * a positive quantity.
 */
package net.quamera.business.activities.pos

import net.quamera.business.lib.data.business.pos.PosTransactionAddOnParams

object TransactionAddOnParamsFilter : (PosTransactionAddOnParams) -> Boolean {

    override fun invoke(addOnParams: PosTransactionAddOnParams): Boolean =
        addOnParams.serviceAddOnUseId == null || addOnParams.quantity > 0

}
