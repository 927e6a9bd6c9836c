/*
 * Gson-mapped pair of device identifiers, both optional and null by default, and
 * Java-serializable.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppsflyerKeys(
    @SerializedName("advertising_id")
    val advertisingId: String? = null,
    @SerializedName("appsflyer_device_id")
    val appsflyerDeviceId: String? = null
): Serializable
