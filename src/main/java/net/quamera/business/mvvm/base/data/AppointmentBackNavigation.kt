/*
 * Sealed, serializable set of back-navigation targets, so a when over it can cover every case:
 * calendar, setup, or a retry.
 */
package net.quamera.business.mvvm.base.data

import java.io.Serializable

import net.quamera.business.lib.data.business.appointment.AppointmentDetails

sealed class AppointmentBackNavigation : Serializable {

	data class GoToCalendar(val appointmentDetails: AppointmentDetails?, val openDetails: Boolean) : AppointmentBackNavigation()

	data object GoToSetup : AppointmentBackNavigation()

	/**
	 * Retry carries the transaction id to retry and optional appointment details.
	 */
	data class Retry(val transactionId: Int, val appointmentDetails: AppointmentDetails?) : AppointmentBackNavigation()
}
