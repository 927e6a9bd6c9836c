/*
 * Wraps one integer rate, read and written by Gson as the JSON field rate.
 */
package net.quamera.business.lib.data.business.calendarsplash

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PromoteDepositValueSplashParams(
    @SerializedName("rate")
        val rate: Int
    ): Serializable
