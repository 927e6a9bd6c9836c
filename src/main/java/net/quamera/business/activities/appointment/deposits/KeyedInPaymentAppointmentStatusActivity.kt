/*
 * Adds no behaviour of its own; everything comes from BasePaymentStatusActivity, typed with
 * KeyedInPaymentAppointmentStatusViewModel.
 */
package net.quamera.business.activities.appointment.deposits

import net.quamera.business.activities.pos.BasePaymentStatusActivity
import net.quamera.business.mvvm.appointment.deposits.KeyedInPaymentAppointmentStatusViewModel

class KeyedInPaymentAppointmentStatusActivity : BasePaymentStatusActivity<KeyedInPaymentAppointmentStatusViewModel>()
