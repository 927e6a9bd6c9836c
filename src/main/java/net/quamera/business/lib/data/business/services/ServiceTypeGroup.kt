/*
 * Groups service types, each an IdAndName pair, under one label; both fields may be null.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.IdAndName

class ServiceTypeGroup(
    @SerializedName("label")
    val label: String? = null,

    @SerializedName("service_types")
    val serviceTypes: List<IdAndName>? = null) : Serializable
