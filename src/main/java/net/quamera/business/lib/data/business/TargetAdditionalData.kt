/*
 * Wraps extra target data whose one field holds digital flyer details from the JSON key
 * digital_flyer, or null when none are set.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerTargetAdditionalData

data class TargetAdditionalData(
        @SerializedName("digital_flyer")
        val digitalFlyerAdditionalData: DigitalFlyerTargetAdditionalData? = null
) : Serializable
