/*
 * Carries last-minute discount settings for Gson: an hour count, the targeted service variant ids
 * and an integer rate.
 */
package net.quamera.business.lib.data.business.discounts

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Only the id list may be null, and the two Int fields always hold a number.
 */
data class DiscountLastMinuteParams(@SerializedName("last_minute_hours") var lastMinuteHours: Int,
                                    @SerializedName("service_variant_ids") var serviceVariantsIds: ArrayList<Int>?,
                                    @SerializedName("discount_rate") var discountRate: Int) : Serializable
