/*
 * Gson-mapped page of boost client data: the count, page and per_page fields, revenue and total
 * revenue, new, returning and claimed client counts, and a list of BoostClient entries.
 */
package net.quamera.business.lib.connection.response.business.boost

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.boost.BoostClient
import net.quamera.common.base.networking.response.BaseResponse

class BoostDetailsResponse(
        @SerializedName("count") val count: Int? = null,
        @SerializedName("page") val page: Int? = null,
        @SerializedName("per_page") val perPage: Int? = null,
        @SerializedName("revenue") val revenue: Double? = null,
        @SerializedName("total_revenue") val totalRevenue: Double? = null,
        @SerializedName("clients_new_count") val clientsNewCount: Int? = null,
        @SerializedName("clients_returning_count") val clientsReturningCount: Int? = null,
        @SerializedName("clients_claimed_count") val clientsClaimedCount: Int? = null,
        @SerializedName("clients") val clients: List<BoostClient>? = null
) : BaseResponse()
