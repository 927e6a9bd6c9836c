/*
 * Lists the review sort orders, each sent by Gson and printed by toString as its one-letter code.
 */
package net.quamera.business.lib.data.cust.review

import com.google.gson.annotations.SerializedName

enum class ReviewOrdering(private val order: String) {
    @SerializedName("D") DEFAULT("D"),
    @SerializedName("H") HIGHEST_RATING("H"),
    @SerializedName("L") LOWEST_RATING("L");

    override fun toString(): String = order
}
