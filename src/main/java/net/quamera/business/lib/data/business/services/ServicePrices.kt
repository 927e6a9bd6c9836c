/*
 * Wraps a list of ServicePrice entries, declared non-null, under the prices key.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ServicePrices(
    @SerializedName("prices")
    val prices: List<ServicePrice>) : Serializable
