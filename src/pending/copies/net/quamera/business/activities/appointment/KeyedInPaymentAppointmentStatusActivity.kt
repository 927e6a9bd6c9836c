/*
 * Binds the base payment activity to the keyed-in payment appointment status view model, adding
 * nothing of its own.
 */
package net.quamera.business.activities.appointment

import net.quamera.business.activities.payments.BasePaymentActivity
import net.quamera.business.mvvm.appointment.KeyedInPaymentAppointmentStatusViewModel

class KeyedInPaymentAppointmentStatusActivity :
    BasePaymentActivity<KeyedInPaymentAppointmentStatusViewModel>()
