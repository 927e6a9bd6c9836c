/*
 * Predicate that is true only for bookings flagged as a custom amount whose item price
 * DoubleUtils.isMoreThanZero rejects.
 */
package net.quamera.business.activities.pos

import net.quamera.business.lib.data.business.pos.PosBookingParams
import net.quamera.business.lib.utils.DoubleUtils

object CustomAmountBookingFilter : (PosBookingParams) -> Boolean {

    override fun invoke(bookingParams: PosBookingParams): Boolean =
        bookingParams.isCustomAmount() && !DoubleUtils.isMoreThanZero(bookingParams.itemPrice)

}
