/*
 * Holds one non-null Int under JSON key duration, and is Serializable for Java serialization.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TrialExtensionParams(
    @SerializedName("duration")
    val duration: Int,
) : Serializable
