/*
 * Counts reviews per star rank, read from JSON keys "1" to "5"; any missing key defaults to 0.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReviewNumPerRank(
        @SerializedName("1")
        val rank1: Int = 0,
        @SerializedName("2")
        val rank2: Int = 0,
        @SerializedName("3")
        val rank3: Int = 0,
        @SerializedName("4")
        val rank4: Int = 0,
        @SerializedName("5")
        val rank5: Int = 0
) : Serializable
