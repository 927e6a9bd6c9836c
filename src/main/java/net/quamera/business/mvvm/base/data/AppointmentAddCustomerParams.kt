/*
 * Bundles customer inputs; only allowManualOrWalkIn is required, and the rest default to null.
 */
package net.quamera.business.mvvm.base.data

class AppointmentAddCustomerParams(
    val allowManualOrWalkIn: Boolean,
    val nameEmailOrPhone: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
)
