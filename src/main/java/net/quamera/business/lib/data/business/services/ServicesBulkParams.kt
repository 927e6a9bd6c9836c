/*
 * Wraps the list of per-service parameters for a bulk request; the SERVICES constant matches that
 * list's JSON key.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ServicesBulkParams(
    @SerializedName("services")
    val services: List<ServicesBulkSingleParams>? = null) : Serializable {

    companion object {
        const val SERVICES = "services"
    }
}
