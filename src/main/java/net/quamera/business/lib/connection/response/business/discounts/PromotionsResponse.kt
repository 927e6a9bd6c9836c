/*
 * Groups the last-minute, happy-hours and flash-sale promotions, each a nullable PromotionData,
 * with the service discount categories read from the keys shown.
 */
package net.quamera.business.lib.connection.response.business.discounts

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.discounts.DiscountCategory
import net.quamera.business.lib.data.business.featuresstatus.PromotionData
import net.quamera.common.base.networking.response.BaseResponse

/**
 * It is a plain class, so unlike the discount data classes it has no generated equals or copy.
 */
class PromotionsResponse(

        @SerializedName("last_minute")
        val lastMinute: PromotionData? = null,

        @SerializedName("happy_hours")
        val happyHours: PromotionData? = null,

        @SerializedName("flash_sale")
        val flashSale: PromotionData? = null,

        @SerializedName("service_categories")
        val serviceCategories: List<DiscountCategory>? = null

) : BaseResponse()
