/*
 * Bundles an app instance id, a page source and a list of customer ids into one Gson-mapped,
 * serializable payload.
 */
package net.quamera.business.lib.data.business.importinvite

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomersInviteParams(
    @SerializedName("app_instance_id")
    val appInstanceId: String,
    @SerializedName("page_source")
    val pageSource: String,
    @SerializedName("customers")
    val customers: List<Int>
) : Serializable
