/*
 * Flags whether to show a banner and counts assigned versus total services, defaulting to false
 * and zero.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ServiceTypeCategoryMarketing(
    @SerializedName("show_banner")
    val showBanner: Boolean = false,

    @SerializedName("assigned_services_count")
    val assignedServicesCount: Int = 0,

    @SerializedName("total_services_count")
    val totalServicesCount: Int = 0) : Serializable
