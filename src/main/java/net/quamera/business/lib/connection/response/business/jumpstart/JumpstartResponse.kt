/*
 * Describes jumpstart progress as a nullable status, booking counts, days remaining and viewed
 * flags.
 */
package net.quamera.business.lib.connection.response.business.jumpstart

import net.quamera.business.lib.data.business.jumpstart.JumpstartStatus
import net.quamera.business.lib.data.business.jumpstart.JumpstartViewedFlag
import net.quamera.common.base.networking.response.BaseResponse

data class JumpstartResponse(val status: JumpstartStatus? = null,
                             val currentBookings: Int? = null,
                             val goalBookings: Int? = null,
                             val daysRemaining: Int? = null,
                             val viewedFlags: List<JumpstartViewedFlag>? = null) : BaseResponse()
