/*
 * Bundles a day's hours, the default hours and a flag marking whether they belong to a resource.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.lib.data.business.HoursWithDay

data class WorkingHoursDayParams(val forResource: Boolean,
                                 val hoursWithDay: HoursWithDay,
                                 val defaultHours: HoursWithDay)
