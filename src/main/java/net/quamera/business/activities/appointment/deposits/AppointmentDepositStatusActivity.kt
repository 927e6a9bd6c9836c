/*
 * Binds the shared payment status screen to the appointment deposit status view model and adds
 * nothing else.
 */
package net.quamera.business.activities.appointment.deposits

import net.quamera.business.activities.pos.BasePaymentStatusActivity
import net.quamera.business.mvvm.appointment.deposits.AppointmentDepositStatusViewModel

class AppointmentDepositStatusActivity : BasePaymentStatusActivity<AppointmentDepositStatusViewModel>()
