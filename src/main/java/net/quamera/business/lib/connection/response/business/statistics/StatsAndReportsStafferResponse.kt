/*
 * Gson splits a staffer statistics reply into two parts, the "data" body and its "metadata".
 */
package net.quamera.business.lib.connection.response.business.statistics

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferData
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferMetadata
import net.quamera.common.base.networking.response.BaseResponse

/**
 * The two properties are parsed independently, so either may be null while the other holds a
 * value, and callers must check each one.
 */
class StatsAndReportsStafferResponse(
    @SerializedName("data")
    val data: StatsAndReportsStafferData? = null,

    @SerializedName("metadata")
    val metadata: StatsAndReportsStafferMetadata? = null,
) : BaseResponse()
