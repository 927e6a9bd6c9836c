/*
 * Carries the single webpage URL parameter for a bulk services request.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ServicesBulkFromUrlParams(
    @SerializedName("services_webpage_url")
    val servicesWebpageUrl: String) : Serializable
