/*
 * Holds the discount offers that Gson reads for a business: per-category service discounts and
 * three separate promotion blocks, one each for flash sales, happy hours and last-minute deals.
 */
package net.quamera.business.lib.connection.response.business.discounts

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.discounts.DiscountCategory
import net.quamera.business.lib.data.business.featuresstatus.PromotionData

/**
 * Getting discounts offer response
 */
class GetDiscountsResponse : BaseResponse(), Serializable {

    /**
     * The private setters make these fields read-only outside the class. Gson still assigns them
     * reflectively while parsing, and any absent key leaves its field null.
     */
    @SerializedName("service_categories")
    var serviceCategories: ArrayList<DiscountCategory>? = null
        private set
    @SerializedName("flash_sale")
    var flashSale: PromotionData? = null
        private set
    @SerializedName("happy_hours")
    var happyHours: PromotionData? = null
        private set
    @SerializedName("last_minute")
    var lastMinute: PromotionData? = null
        private set

}
