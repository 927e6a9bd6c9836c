/*
 * Bundles a working hours screen state with optional hours, staffer id and staffer name, each of
 * which is null when omitted.
 */
package net.quamera.business.mvvm.base.data.viewparams

import net.quamera.business.activities.schedulemanagement.WorkingHoursActivityOld
import net.quamera.business.lib.data.business.HoursWithDay

data class WorkingHoursParams(
    val state: WorkingHoursActivityOld.State,
    val hours: List<HoursWithDay>? = null,
    val stafferId: Int? = null,
    val stafferName: String? = null,
)
