/*
 * Matches booking params that are custom-amount rows whose item price is not above zero, so a
 * custom row priced 0 matches.
 */
package net.quamera.business.activities.pos.checkout

import net.quamera.business.lib.data.business.pos.PosBookingParams
import net.quamera.business.lib.utils.DoubleUtils

object CustomAmountBookingPredicate : (PosBookingParams) -> Boolean {

    override fun invoke(params: PosBookingParams) = params.isCustomAmount() && !DoubleUtils.isMoreThanZero(params.itemPrice)

}
