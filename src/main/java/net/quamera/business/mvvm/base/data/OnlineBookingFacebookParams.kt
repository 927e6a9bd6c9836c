/*
 * Data class pairing an optional integration with an optional token, compared by value.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegration

data class OnlineBookingFacebookParams (
    val onlineBookingIntegration: OnlineBookingIntegration? = null,
    val token: String? = null
)
