/*
 * Holds a last-minute discount setup: a count of last-minute hours, the discount rate, the
 * targeted service variant ids and an optional blast message or template.
 */
package net.quamera.business.lib.connection.response.business.discounts

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails
import net.quamera.common.base.networking.response.BaseResponse

/**
 * The Int fields default to 0 and the rest to null.
 */
data class GetDiscountLastMinuteResponse(
        @SerializedName("last_minute_hours")
        val lastMinuteHours: Int = 0,

        @SerializedName("service_variant_ids")
        val serviceVariantsIds: ArrayList<Int>? = null,

        @SerializedName("discount_rate")
        val discountRate: Int = 0,

        @SerializedName("blast_message")
        val blastMessage: String? = null,

        @SerializedName("blast_template")
        val blastTemplate: MessageBlastTemplateDetails? = null

) : BaseResponse()
