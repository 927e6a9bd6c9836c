/*
 * Four notify and cancellation flags, all defaulting to false, so callers pass only those they
 * need.
 */
package net.quamera.business.mvvm.base.data

class AppointmentCancelOrUpdateParams(
	val showNotify: Boolean = false,
	val forceNotify: Boolean = false,
	val defaultNotifyCheck: Boolean = false,
	val isCancellation: Boolean = false,
)
