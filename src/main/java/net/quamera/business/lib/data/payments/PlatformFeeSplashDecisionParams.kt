/*
 * Wraps a single PlatformFeeSplashDecision so Gson writes it under the "decision" key.
 */
package net.quamera.business.lib.data.payments

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PlatformFeeSplashDecisionParams(
    @SerializedName("decision")
    val decision: PlatformFeeSplashDecision
) : Serializable
